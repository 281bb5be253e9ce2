/*
 * Immutable bundle of image-loader configuration with value-style equality. equals compares
 * context and componentRegistry through ArrayUtils.equal and defaults with equals. The three lazy
 * holders are compared by reference, so two options with distinct but equivalent holders are
 * unequal. hashCode and toString also fold in the shared DefaultEventListenerFactory instance,
 * which is not a field, and toString always reports the logger as null.
 */
package unnamed;

import android.content.Context;

public final class ImageLoaderOptions {
   public final Context context;
   public final RequestDefaults defaults;
   public final LazyHolder mainCoroutineContextLazy;
   public final LazyHolder memoryCacheLazy;
   public final LazyHolder diskCacheLazy;
   public final ComponentRegistry componentRegistry;

   public ImageLoaderOptions(Context context, RequestDefaults defaults, LazyHolder mainCoroutineContextLazy, LazyHolder memoryCacheLazy, LazyHolder diskCacheLazy, ComponentRegistry componentRegistry) {
      this.context = context;
      this.defaults = defaults;
      this.mainCoroutineContextLazy = mainCoroutineContextLazy;
      this.memoryCacheLazy = memoryCacheLazy;
      this.diskCacheLazy = diskCacheLazy;
      this.componentRegistry = componentRegistry;
   }

   @Override
   public final boolean equals(Object other) {
      // Same reference returns true without comparing fields.
      if (this != other) {
         if (other instanceof ImageLoaderOptions) {
            ImageLoaderOptions options = (ImageLoaderOptions)other;
            // The lazy holders use != rather than equals, so only the very same holder instances
            // count as equal.
            if (!Equality.areEqual(this.context, options.context) || !this.defaults.equals(options.defaults) || this.mainCoroutineContextLazy != options.mainCoroutineContextLazy || this.memoryCacheLazy != options.memoryCacheLazy || this.diskCacheLazy != options.diskCacheLazy || !Equality.areEqual(this.componentRegistry, options.componentRegistry)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int contextHash = this.context.hashCode();
      int defaultsHash = this.defaults.hashCode();
      int mainHash = this.mainCoroutineContextLazy.hashCode();
      int memoryHash = this.memoryCacheLazy.hashCode();
      int diskHash = this.diskCacheLazy.hashCode();
      // This comes from a singleton, so it adds the same amount for every instance, which stays
      // consistent with equals ignoring it.
      int listenerHash = DefaultEventListenerFactory.INSTANCE.hashCode();
      return (((diskHash + ((memoryHash + (((contextHash * 31 + defaultsHash) * 31 + mainHash) * 31)) * 31)) * 31 + listenerHash) * 31 + this.componentRegistry.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      DefaultEventListenerFactory eventListenerFactory = DefaultEventListenerFactory.INSTANCE;
      return "Options(application=" + this.context + ", defaults=" + this.defaults + ", mainCoroutineContextLazy=" + this.mainCoroutineContextLazy + ", memoryCacheLazy=" + this.memoryCacheLazy + ", diskCacheLazy=" + this.diskCacheLazy + ", eventListenerFactory=" + eventListenerFactory + ", componentRegistry=" + this.componentRegistry + ", logger=null)";
   }
}
