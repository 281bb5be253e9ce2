/*
 * One plugin class whose kind field selects the behaviour of every callback, with state holding
 * the object that kind needs. Kind 0 wraps an emoji image loader: it sets that loader on targets,
 * registers a renderer factory, and calls SetUtils attach and detach on the view. Kind 1 only adds
 * a plugin callback. Kind 2 copies stored delimiter processors into the builder once and registers
 * an extension node factory. Kind 3 wires table spans to a texture pool. A callback whose switch
 * has no case for the current kind does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class MarkdownPlugin extends TextViewCallbacks {

   /**
    * Set to 0 or 3 by the config constructors and to any given value by the int constructor;
    * values other than 0 to 3 match no case.
    */
   public final int kind;
   /**
    * An EmojiImageLoader for kind 0, a TexturePool for kind 3, a FrameProcessorWrapper for kind 2,
    * and the compiled Pattern for any other value given to the int constructor.
    */
   public final Object state;

   public MarkdownPlugin(ImageLoaderConfig config, Context context, coil3.ImageLoader coil, AppPreferences appPreferences) {
      super();
      this.kind = 0;
      // Null preferences fail here before the loader is created.
      appPreferences.getClass();
      this.state = new EmojiImageLoader(config, context, coil, appPreferences);
   }

   public MarkdownPlugin(TexturePoolConfig poolConfig) {
      super();
      this.kind = 3;
      this.state = new TexturePool(poolConfig);
   }


   public MarkdownPlugin(int kind) {
      super();
      this.kind = kind;
      switch (kind) {
         case 2:
            this.state = new FrameProcessorWrapper(9);
            break;
         default:
            // Matches !, @, c/ or u/ (letter in either case, optional leading slash), then a run
            // without @ or spaces, an @, and a dotted host ending in a word character; a preceding
            // ]( is optionally captured first.
            this.state = Pattern.compile("(]\\()?(!|/?[cC]/|@|/?[uU]/)([^@\\s]+)@([^@\\s]+\\.[^@\\s)]*\\w)");
      }
   }

   @Override
   public void onEvent(Target target) {

      switch (kind) {
         case 0:
            // Targets receive the shared emoji loader, and other kinds leave them unchanged.
            target.imageLoader = (EmojiImageLoader) state;
         default:
            break;
      }
   }

   @Override
   public void onViewAttached(TextView view) {
      switch (kind) {
         case 0:
            view.getClass();
            SetUtils.attach(view);
            return;
         case 3:
            CharSequence text = view.getText();
            Object[] spans;
            // Only non-empty Spanned text can carry MultiColumnSpan spans; any other text is
            // treated as having none.
            if (!TextUtils.isEmpty(text) && (text instanceof Spanned)) {
               spans = ((Spanned) text).getSpans(0, text.length(), MultiColumnSpan.class);
            } else {
               spans = null;
            }

            if (spans != null && spans.length > 0) {
               // The scheduler listener is attached only once per view.
               if (view.getTag(R.id.markwon_tables_scheduler) == null) {
                  AttachStateListener listener = new AttachStateListener(view, 2);
                  view.addOnAttachStateChangeListener(listener);
                  view.setTag(R.id.markwon_tables_scheduler, listener);
               }
               // Every table span on this view shares one invalidator bound to the view.
               ViewInvalidator invalidator = new ViewInvalidator(view);
               for (int i = 0, length = spans.length; i < length; i++) {
                  ((MultiColumnSpan) spans[i]).updateCallback = invalidator;
               }
            }
            return;
         default:
            return;
      }
   }

   @Override
   public void onAction(ExtensionBuilder builder) {
      switch (kind) {
         case 2:
            // The processors are copied into the builder only on the first call; any later call
            // reaches the illegal-state error below.
            if (!((FrameProcessorWrapper) state).built) {
               ((FrameProcessorWrapper) state).built = true;
               for (DelimiterProcessor processor : (ArrayList<DelimiterProcessor>) ((FrameProcessorWrapper) state).delimiterProcessors) {
                  if (processor != null) {
                     ((ArrayList) builder.delimiterProcessors).add(processor);
                     continue;
                  }
                  // A null processor ends the loop through throwNullPointer, after any processors
                  // before it have already been added.
                  ValueConverter.throwNullPointer("delimiterProcessor must not be null");
                  return;
               }

               return;
            }

            CompatibilityHelper.throwIllegalState("SimpleExtBuilder is already built, do not mutate SimpleExtPlugin after configuration is finished");
            return;
         case 3:
            builder.addFactory(Collections.singleton(new ParserFactory(1)));
            return;
         default:
            break;
      }
   }

   @Override
   public void onRecycle(Registry registry) {

      switch (kind) {
         case 2:
            registry.registerType(ExtNode.class, new SlotFactory(16));
            return;
         case 3:
            registry.registerType(ReservedSlot.class, new SlotFactory(18));
            // The four table node types share this plugin's texture pool and are told apart by the
            // first factory argument, 3 down to 0.
            registry.registerType(TableNode.class, new TableSpanFactory(3, (TexturePool) state));
            registry.registerType(TableRowNode.class, new TableSpanFactory(2, (TexturePool) state));
            registry.registerType(TableCellNode.class, new TableSpanFactory(1, (TexturePool) state));
            registry.registerType(TableSpanNode.class, new TableSpanFactory(0, (TexturePool) state));
            return;
         default:
            break;
      }
   }

   @Override
   public void onReset() {
      switch (kind) {
         // Clears the pool's owner, scheduled flag and capacity so nothing from the previous use
         // remains.
         case 3:
            ((TexturePool) state).owner = null;
            ((TexturePool) state).scheduled = false;
            ((TexturePool) state).capacity = 0;
         default:
            break;
      }
   }

   @Override
   public void configure(PluginRegistry registry) {
      switch (kind) {
         case 1:
            // Kind 1's only work is registering a callback that refers back to this plugin.
            registry.addCallback(new PluginCallback(6, this));
            return;
         default:
            return;
      }
   }

   @Override
   public void onRegister(Registry registry) {
      switch (kind) {
         case 0:
            registry.register(RenderedNode.class, new RendererFactory(5));
      }
   }

   @Override
   public void onTextChanged(TextView view, SpannableStringBuilder markdown) {
      switch (kind) {
         case 0:
            // Undoes the SetUtils.attach call made in onViewAttached for kind 0.
            view.getClass();
            SetUtils.detach(view);
            return;
         case 3:
            CharSequence text = view.getText();
            Object[] spans;
            if (!TextUtils.isEmpty(text) && (text instanceof Spanned)) {
               spans = ((Spanned) text).getSpans(0, text.length(), MultiColumnSpan.class);
            } else {
               spans = null;
            }

            // Clearing each span's callback undoes the invalidator set in onViewAttached; the
            // attach-state listener and its tag stay on the view.
            if (spans != null && spans.length > 0) {
               for (int i = 0, length = spans.length; i < length; i++) {
                  ((MultiColumnSpan) spans[i]).updateCallback = null;
               }
            }
            return;
         default:
            return;
      }
   }
}
