/*
 * Acts as a Markwon hook that scans each added text run with the given pattern and turns
 * qualifying matches into link spans. A match qualifies when group 1 is absent, groups 2 to 4 are
 * present, and neither the name nor the instance contains ']'. Group 2, lowercased, selects the
 * kind: user prefixes link to the instance's /u/ path, and community prefixes link through
 * LinkResolver. Matches that lie wholly inside a URLSpan are skipped.
 */
package unnamed;

import android.text.style.URLSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.SpannableBuilder;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.CorePlugin;

import org.commonmark.node.Link;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.LinkResolver;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MentionLinkifier implements CorePlugin.OnTextAddedListener {

    public final Pattern patterns;

    public MentionLinkifier(Pattern patterns) {
        this.patterns = patterns;
    }

    @Override
    public final void onTextAdded(MarkwonVisitor visitor, String text, int preProcessedStart) {
        Prop<String> linkDestination = CoreProps.LINK_DESTINATION;
        SpannableBuilder builder = visitor.builder();
        MarkwonConfiguration configuration = visitor.configuration();
        MarkwonSpansFactory context = configuration.spansFactory();
        RenderProps node = visitor.renderProps();
        text.getClass();
        // Each find() continues after the previous match, so matches never overlap within one text
        // run.
        Matcher regex = this.patterns.matcher(text);

        int start;
        int end;
        label67:
        while (regex.find()) {
            String prefix = regex.group(1);
            String type = regex.group(2);
            String name = regex.group(3);
            String instance = regex.group(4);
            // A match with group 1 present is never linked.
            if (prefix == null) {
                if (type != null && name != null && instance != null && !name.contains("]") && !instance.contains("]")) {
                    // Offsets are shifted from the run into the builder; e.g. a match at 3..10 in
                    // a run added at preProcessedStart 20 is spanned at 23..30.
                    start = regex.start() + preProcessedStart;
                    end = regex.end() + preProcessedStart;
                    List<SpannableBuilder.Span> spans = builder.getSpans(start, end);
                    spans.getClass();
                    Iterator<SpannableBuilder.Span> iterator;
                    SpannableBuilder.Span span;
                    if (!spans.isEmpty()) {
                        iterator = spans.iterator();

                        while (iterator.hasNext()) {
                            span = iterator.next();
                            // Only full containment skips the match; a partial overlap with a
                            // URLSpan still gets a link.
                            if (span.what instanceof URLSpan && start >= span.start && end <= span.end) {
                                continue label67;
                            }
                        }
                    }

                    CommunityRef.CommunityRefByName communityRef;
                    SpanFactory factory;
                    Locale locale = Locale.US;
                    locale.getClass();
                    String lowerType = type.toLowerCase(locale);
                    lowerType.getClass();
                    // Each case number is the String hashCode of the literal it then confirms with
                    // equals; e.g. "c/" is 99 * 31 + 47 = 3116. Community kinds ("!", "c/", "/c/")
                    // break to the shared code after the switch, and user kinds ("@", "u/", "/u/")
                    // link in place.
                    switch(lowerType.hashCode()) {
                        case 33:
                            if (!lowerType.equals("!")) {
                                continue;
                            }
                            break;
                        case 64:
                            if (lowerType.equals("@")) {
                                linkDestination.set(node, "https://" + instance + "/u/" + name);
                                // With no Link span factory, Errors.fail is called, and
                                // should it return, no further matches are processed.
                                factory = context.get(Link.class);
                                if (factory == null) {
                                    Errors.fail(Link.class.getName());
                                    break label67;
                                }

                                SpannableBuilder.setSpans(builder, factory.getSpans(configuration, node), start, end);
                            }
                            continue;
                        case 3116:
                            if (!lowerType.equals("c/")) {
                                continue;
                            }
                            break;
                        case 3674:
                            if (!lowerType.equals("u/")) {
                                continue;
                            }

                            // The destination goes into the render props that are then passed to
                            // the Link span factory.
                            linkDestination.set(node, "https://" + instance + "/u/" + name);
                            factory = context.get(Link.class);
                            if (factory == null) {
                                Errors.fail(Link.class.getName());
                                break label67;
                            }

                            SpannableBuilder.setSpans(builder, factory.getSpans(configuration, node), start, end);
                            continue;
                        case 48283:
                            if (!lowerType.equals("/c/")) {
                                continue;
                            }
                            break;
                        case 48841:
                            if (!lowerType.equals("/u/")) {
                                continue;
                            }

                            linkDestination.set(node, "https://" + instance + "/u/" + name);
                            factory = context.get(Link.class);
                            if (factory == null) {
                                Errors.fail(Link.class.getName());
                                break label67;
                            }

                            SpannableBuilder.setSpans(builder, factory.getSpans(configuration, node), start, end);
                            continue;
                        default:
                            // An unknown kind leaves the match unlinked.
                            continue;
                    }

                    communityRef = new CommunityRef.CommunityRefByName(name, instance);
                    // Community links use LinkResolver.toUrl with a CommunityRefByName and
                    // "lemmy.world" as the second argument.
                    linkDestination.set(node, LinkResolver.toUrl(communityRef, "lemmy.world"));
                    factory = context.get(Link.class);
                    if (factory == null) {
                        Errors.fail(Link.class.getName());
                        // The switch has already ended, so this plain break leaves the match loop,
                        // just as break label67 does in the user branches.
                        break;
                    }

                    SpannableBuilder.setSpans(builder, factory.getSpans(configuration, node), start, end);
                }
            }
        }

    }
}
