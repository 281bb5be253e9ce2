/*
 * Plugs link rendering into a markdown-to-spannable pipeline. It registers span factories and node
 * visitors with a PluginRegistry, and it gives a TextView a link movement method when the view has
 * none. After each text change it measures the width of each MeasuredTextSpan and re-attaches one
 * TextViewSpan covering the whole text. The static appendLinkText writes a link's text into the
 * shared SpannableTextBuilder: a non-breaking space and a newline come first and a closing
 * non-breaking space comes last. It then stores the url through NodeProps.urlProp before closing
 * the node.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import java.util.ArrayList;

public final class MarkdownLinkPlugin extends TextViewCallbacks {
    public final ArrayList items = new ArrayList(0);

    /**
     * startIndex is taken before anything is appended, so the range handed to restoreState with t
     * starts at the leading non-breaking space and includes the newline, link text and trailing
     * space.
     */
    public static void appendLinkText(Context2 context2, String url, String linkText, MarkdownNode t) {
        context2.pushState();
        int startIndex = context2.currentIndex();

        SpannableTextBuilder builder = (SpannableTextBuilder) context2.textBuilder;
        StringBuilder stringBuilder = builder.text;

        stringBuilder.append('\u00A0');
        stringBuilder.append('\n');

        ((VisitorConfiguration) context2.parent).options.getClass();
        // copySpans gets the current length, which is the offset where linkText is about to land,
        // so it has to run before the append; after the append the length would point past the
        // link text.
        builder.copySpans(stringBuilder.length(), linkText);

        stringBuilder.append(linkText);

        context2.pushState();

        builder.appendChar('\u00A0');

        // The url is stored on the registry before restoreState and finish are called for t.
        NodeProps.urlProp.set((PluginRegistry) context2.registry, url);

        context2.restoreState(t, startIndex);

        context2.finish(t);
    }

    @Override
    public final void onViewAttached(TextView tv) {
        MovementMethod movementMethod = tv.getMovementMethod();
        // A movement method already set on the view is kept. Only a view with none gets the shared
        // LinkMovementMethod instance, which is what lets link spans respond to taps.
        if (movementMethod == null) {
            MovementMethod linkMovementMethod = LinkMovementMethod.getInstance();
            tv.setMovementMethod(linkMovementMethod);
        }
    }

    @Override
    public final void onTextChanged(TextView tv, SpannableStringBuilder sp) {
        int spanEnd = sp.length();
        MeasuredTextSpan[] measuredSpans = sp.getSpans(0, spanEnd, MeasuredTextSpan.class);
        if (measuredSpans != null) {
            Paint p = tv.getPaint();
            // Store the rounded rendered width of each span's text
            for (MeasuredTextSpan span : measuredSpans) {
                // Adding 0.5 before the int cast rounds non-negative widths to the nearest pixel,
                // so 12.6 becomes 13 and 12.4 becomes 12.
                span.width = (int) (p.measureText(span.text) + 0.5f);
            }
        }
        // Earlier TextViewSpan instances are removed first, so exactly one spans the text after
        // each change.
        spanEnd = sp.length();
        TextViewSpan[] viewSpans = sp.getSpans(0, spanEnd, TextViewSpan.class);
        if (viewSpans != null) {
            for (TextViewSpan span : viewSpans) {
                sp.removeSpan(span);
            }
        }
        // SPAN_INCLUSIVE_INCLUSIVE lets the span grow when text is inserted at either end.
        sp.setSpan(
                new TextViewSpan(tv),
                0,
                sp.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
    }

    @Override
    public final void onMedia(PluginRegistry registry) {
        CoreSpanFactory codeBlockFactory = new CoreSpanFactory(1);
        CoreSpanFactory visitableFactory = new CoreSpanFactory(9);
        CoreSpanFactory blockVisitorFactory = new CoreSpanFactory(3);
        CoreSpanFactory quoteFactory = new CoreSpanFactory(0);
        CoreSpanFactory codeFactory = new CoreSpanFactory(2);
        // Fenced and indented code share one factory instance, so both node types get spans from
        // the same kind 1 factory.
        CoreSpanFactory indentedCodeFactory = codeBlockFactory;
        CoreSpanFactory listItemFactory = new CoreSpanFactory(7);
        CoreSpanFactory scrollStateFactory = new CoreSpanFactory(4);
        CoreSpanFactory linkFactory = new CoreSpanFactory(6);

        CoreSpanFactory breakFactory = new CoreSpanFactory(10);

        registry.registerFactory(VisitableNode.class, visitableFactory);
        registry.registerFactory(BlockVisitor.class, blockVisitorFactory);
        registry.registerFactory(QuoteNode.class, quoteFactory);
        registry.registerFactory(CodeNode.class, codeFactory);
        registry.registerFactory(FencedCodeNode.class, codeBlockFactory);
        registry.registerFactory(IndentedCodeNode.class, indentedCodeFactory);
        registry.registerFactory(ListItemNode.class, listItemFactory);
        registry.registerFactory(ScrollStateHolder2.class, scrollStateFactory);
        registry.registerFactory(LinkNode.class, linkFactory);

        registry.registerFactory(BreakNode.class, breakFactory);
    }

    @Override
    public final void onRecycle(PluginRegistry registry) {
        // Only the LiteralNode visitor is bound to this plugin; the other visitors are built from
        // a kind number alone.
        registry.registerVisitor(LiteralNode.class, new BoundNodeVisitor(4, this));

        CoreNodeVisitor visitableVisitor = new CoreNodeVisitor(7);
        CoreNodeVisitor blockNodeVisitor = new CoreNodeVisitor(8);
        CoreNodeVisitor quoteVisitor = new CoreNodeVisitor(9);
        CoreNodeVisitor codeVisitor = new CoreNodeVisitor(10);
        CoreNodeVisitor fencedCodeVisitor = new CoreNodeVisitor(11);
        CoreNodeVisitor indentedCodeVisitor = new CoreNodeVisitor(12);
        CoreNodeVisitor imageVisitor = new CoreNodeVisitor(13);
        CoreNodeVisitor bulletListVisitor = new CoreNodeVisitor(15);
        // Bullet and ordered lists get separate visitor instances of the same kind 15.
        CoreNodeVisitor orderedListVisitor = new CoreNodeVisitor(15);
        CoreNodeVisitor listItemVisitor = new CoreNodeVisitor(14);
        CoreNodeVisitor breakVisitor = new CoreNodeVisitor(1);
        CoreNodeVisitor scrollStateVisitor = new CoreNodeVisitor(2);
        CoreNodeVisitor softBreakVisitor = new CoreNodeVisitor(3);
        CoreNodeVisitor hardBreakVisitor = new CoreNodeVisitor(4);
        CoreNodeVisitor paragraphVisitor = new CoreNodeVisitor(5);
        CoreNodeVisitor linkVisitor = new CoreNodeVisitor(6);

        registry.registerVisitor(VisitableNode.class, visitableVisitor);
        registry.registerVisitor(BlockVisitor.class, blockNodeVisitor);
        registry.registerVisitor(QuoteNode.class, quoteVisitor);
        registry.registerVisitor(CodeNode.class, codeVisitor);
        registry.registerVisitor(FencedCodeNode.class, fencedCodeVisitor);
        registry.registerVisitor(IndentedCodeNode.class, indentedCodeVisitor);
        registry.registerVisitor(ImageNode.class, imageVisitor);
        registry.registerVisitor(BulletListNode.class, bulletListVisitor);
        registry.registerVisitor(OrderedListNode.class, orderedListVisitor);
        registry.registerVisitor(ListItemNode.class, listItemVisitor);

        registry.registerVisitor(BreakNode.class, breakVisitor);
        registry.registerVisitor(ScrollStateHolder2.class, scrollStateVisitor);


        registry.registerVisitor(SoftBreakNode.class, softBreakVisitor);
        registry.registerVisitor(HardBreakNode.class, hardBreakVisitor);
        registry.registerVisitor(ParagraphNode.class, paragraphVisitor);
        registry.registerVisitor(LinkNode.class, linkVisitor);
    }

}
