package unnamed;

import android.text.style.URLSpan;

import android.view.MotionEvent;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LinkifyTextView;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.image.AsyncDrawableScheduler;
import io.noties.markwon.image.AsyncDrawableSpan;
import io.noties.markwon.image.ImageProps;

import org.commonmark.node.Image;
import org.commonmark.node.Link;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders the text of posts and comments: markdown, mentions of communities and people
 * ("!name@instance", "@name@instance") as links, images (loaded through the app's image loader;
 * a custom emoji, an image titled "emoji ...", at the size of an emoji) that also link to the
 * picture, and spoiler blocks ("::: spoiler title" up to a line ":::") as their title, which shows the hidden text when
 * tapped. Taps on links go to the listener the text was bound with.
 */
public final class LemmyTextHelper {

    /** Told when a link in a rendered text is tapped. */
    public interface LinkListener {
        void onLinkClick(String url);

        /** Told when a link is long-pressed; true when that was handled (the release then opens nothing). */
        default boolean onLinkLongClick(String url) {
            return false;
        }
    }

    /**
     * A mention: an optional "](" (the mention is a link's target, left alone), the type ("!",
     * "c/", "/c/", "@", "u/" or "/u/"), the name and the instance.
     */
    public static final Pattern MENTION_PATTERN = Pattern.compile("(]\\()?(!|/?[cC]/|@|/?[uU]/)([^@\\s]+)@([^@\\s]+\\.[^@\\s)]*\\w)");

    private static final Pattern SPOILER_START = Pattern.compile("^\\s*:::\\s*spoiler\\s+(.+)$");
    private static final Pattern SPOILER_END = Pattern.compile("^\\s*:::\\s*$");
    /** A line opening or closing a fenced code block: its marker and what follows it (never a backtick after backticks). */
    private static final Pattern FENCE = Pattern.compile("^ {0,3}(`{3,}(?=[^`]*$)|~{3,})(.*)$");

    /** The title of an image ("emoji :shortcode:" for a custom emoji), for its drawable. */
    static final Prop<String> IMAGE_TITLE = Prop.of("lemmy-image-title");

    private final Markwon markwon;

    public LemmyTextHelper(Context context) {
        DrawableRequestLoader imageLoader = ((DaggerAppComponent) ((GeneratedComponentManagerHolder) context.getApplicationContext())
                .generatedComponent()).drawableRequestLoaderProvider.get();
        this.markwon = Markwon.builder(context).usePlugin(new AbstractMarkwonPlugin() {
            @Override
            public void configure(@NonNull Registry registry) {
                registry.require(CorePlugin.class, core -> core.addOnTextAddedListener(new MentionLinkifier(MENTION_PATTERN)));
            }

            @Override
            public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                builder.asyncDrawableLoader(imageLoader);
                builder.linkResolver((view, link) -> {
                    Object listener = view.getTag(R.id.lemmy_text_link_listener);
                    if (listener instanceof LinkListener) {
                        ((LinkListener) listener).onLinkClick(link);
                    }
                });
            }

            @Override
            public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                builder.setFactory(Image.class, (configuration, props) -> new AsyncDrawableSpan(
                        configuration.theme(),
                        new AsyncImageDrawable(ImageProps.DESTINATION.require(props), IMAGE_TITLE.get(props), imageLoader,
                                configuration.imageSizeResolver(), ImageProps.IMAGE_SIZE.get(props)),
                        AsyncDrawableSpan.ALIGN_BOTTOM,
                        ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false)));
            }

            @Override
            public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
                // An image shows as its alt text (or its address) linking to the picture until the
                // picture is loaded, then as the picture, still linking to it.
                builder.on(Image.class, (visitor, image) -> {
                    int start = visitor.length();
                    visitor.visitChildren(image);
                    if (visitor.length() == start) {
                        visitor.builder().append(image.getDestination());
                    }
                    RenderProps props = visitor.renderProps();
                    ImageProps.DESTINATION.set(props, image.getDestination());
                    ImageProps.REPLACEMENT_TEXT_IS_LINK.set(props, true);
                    ImageProps.IMAGE_SIZE.set(props, null);
                    IMAGE_TITLE.set(props, image.getTitle());
                    visitor.setSpansForNode(Image.class, start);
                    CoreProps.LINK_DESTINATION.set(props, image.getDestination());
                    visitor.setSpansForNode(Link.class, start);
                });
            }

            @Override
            public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {
                // The images of the text shown before stop loading into this view.
                AsyncDrawableScheduler.unschedule(textView);
            }

            @Override
            public void afterSetText(@NonNull TextView textView) {
                AsyncDrawableScheduler.schedule(textView);
            }
        }).build();
    }

    /** Shows markdown in textView; links tapped there go to listener. */
    public void bindText(TextView textView, String markdown, LinkListener listener) {
        textView.setTag(R.id.lemmy_text_link_listener, listener);
        textView.setTag(R.id.lemmy_text_markdown, markdown);
        textView.setTag(R.id.lemmy_text_revealed_spoilers, new HashSet<Integer>());
        textView.setOnTouchListener(LemmyTextHelper::onTouch);
        textView.setOnClickListener(LemmyTextHelper::onClick);
        textView.setOnLongClickListener(LemmyTextHelper::onLongClick);
        show(textView);
    }

    /** Keeps where the text is pressed; after a long press on a link, its release opens nothing. */
    private static boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.setTag(R.id.lemmy_text_touch, new float[] {event.getX(), event.getY()});
            view.setTag(R.id.lemmy_text_link_long_pressed, null);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && view.getTag(R.id.lemmy_text_link_long_pressed) != null) {
            view.setTag(R.id.lemmy_text_link_long_pressed, null);
            return true;
        }
        return false;
    }

    /**
     * A tap beside the links and spoilers goes to what holds the text (a comment's row), as a tap
     * beside the text does: the text takes every tap, as it has links.
     */
    private static void onClick(View view) {
        if (spansAtTouch((TextView) view, ClickableSpan.class).length == 0) {
            View holder = holder(view, true);
            if (holder != null) {
                holder.performClick();
            }
        }
    }

    /** A long press on a link goes to the text's listener; one elsewhere, to what holds the text. */
    private static boolean onLongClick(View view) {
        URLSpan[] links = spansAtTouch((TextView) view, URLSpan.class);
        Object listener = view.getTag(R.id.lemmy_text_link_listener);
        if (links.length == 0 || !(listener instanceof LinkListener) || !((LinkListener) listener).onLinkLongClick(links[0].getURL())) {
            View holder = holder(view, false);
            boolean handled = holder != null && holder.performLongClick();
            // Taken on a link or a spoiler, the long press leaves its release opening nothing, as the listener's does.
            if (!handled || spansAtTouch((TextView) view, ClickableSpan.class).length == 0) {
                return handled;
            }
        }
        view.setTag(R.id.lemmy_text_link_long_pressed, Boolean.TRUE);
        return true;
    }

    /** The spans of this kind where the text was last pressed. */
    private static <T> T[] spansAtTouch(TextView textView, Class<T> kind) {
        float[] at = (float[]) textView.getTag(R.id.lemmy_text_touch);
        CharSequence text = textView.getText();
        Spanned spanned = text instanceof Spanned ? (Spanned) text : new SpannableString(text);
        // Past either end of its line, the touch is beside the text, as LinkifyTextView takes it.
        int offset = at == null ? -1 : LinkifyTextView.offsetAt(textView, at[0], at[1]);
        return spanned.getSpans(offset, offset, kind);
    }

    /** The nearest view around this one that takes taps (or long presses), if any. */
    private static View holder(View view, boolean tap) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View holder = (View) parent;
            if (tap ? holder.hasOnClickListeners() : holder.isLongClickable()) {
                return holder;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void show(TextView textView) {
        String markdown = (String) textView.getTag(R.id.lemmy_text_markdown);
        HashSet<Integer> revealed = (HashSet<Integer>) textView.getTag(R.id.lemmy_text_revealed_spoilers);
        markwon.setParsedMarkdown(textView, render(markdown == null ? "" : markdown, revealed, spoiler -> {
            if (!revealed.remove(spoiler)) {
                revealed.add(spoiler);
            }
            show(textView);
        }));
    }

    /** Told when the title of the spoiler with this index is tapped. */
    interface SpoilerToggle {
        void onToggle(int spoiler);
    }

    /**
     * The rendered text: the markdown outside spoilers as it is, each spoiler as its title and,
     * when its index is in revealed, its content. A spoiler without its closing line runs to the
     * end of the text.
     */
    Spanned render(String markdown, java.util.Set<Integer> revealed, SpoilerToggle toggle) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        StringBuilder plain = new StringBuilder();
        StringBuilder hidden = null;
        String title = null;
        int spoiler = 0;
        String fence = null;
        for (String line : markdown.split("\n", -1)) {
            Matcher code = FENCE.matcher(line);
            if (hidden == null && (fence != null || code.matches())) {
                // The lines of a code block are code, never the start of a spoiler.
                if (fence == null) {
                    fence = code.group(1);
                } else if (code.matches() && code.group(1).charAt(0) == fence.charAt(0)
                        && code.group(1).length() >= fence.length() && code.group(2).trim().isEmpty()) {
                    fence = null;
                }
                plain.append(line).append('\n');
            } else if (hidden == null) {
                Matcher start = SPOILER_START.matcher(line);
                if (start.matches()) {
                    appendMarkdown(out, plain.toString());
                    plain.setLength(0);
                    title = start.group(1).trim();
                    hidden = new StringBuilder();
                } else {
                    plain.append(line).append('\n');
                }
            } else if (SPOILER_END.matcher(line).matches()) {
                appendSpoiler(out, spoiler, title, hidden.toString(), revealed.contains(spoiler), toggle);
                spoiler++;
                hidden = null;
            } else {
                hidden.append(line).append('\n');
            }
        }
        if (hidden != null) {
            appendSpoiler(out, spoiler, title, hidden.toString(), revealed.contains(spoiler), toggle);
        }
        appendMarkdown(out, plain.toString());
        // The rendered blocks each end in a line break; the last one is not needed.
        while (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
            out.delete(out.length() - 1, out.length());
        }
        return out;
    }

    private void appendMarkdown(SpannableStringBuilder out, String markdown) {
        if (markdown.trim().isEmpty()) {
            return;
        }
        out.append(markwon.toMarkdown(markdown)).append('\n');
    }

    private void appendSpoiler(SpannableStringBuilder out, int spoiler, String title, String content, boolean isRevealed, SpoilerToggle toggle) {
        SpannableString titleText = new SpannableString((isRevealed ? "\u25be " : "\u25b8 ") + title);
        titleText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle.onToggle(spoiler);
            }
        }, 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.append(titleText).append('\n');
        if (isRevealed) {
            appendMarkdown(out, content);
        }
    }
}
