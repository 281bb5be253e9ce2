/*
 * Implements a four-argument callback that unpacks its arguments in one of six layouts, picked by
 * a selector fixed at construction, so one class can serve several call sites.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import com.quarerix.summit.links.LinkContext;
import com.quarerix.summit.preview.VideoType;
import com.quarerix.summit.video.VideoState;

/**
 * Four-argument function whose behaviour is chosen by $arity. Every branch only casts and
 * null-checks its arguments and returns Unit.INSTANCE.
 */
public final class ActionFunction implements QuadFunction {
   /**
    * Set once by the constructor. Values 0 through 4 pick the explicit cases, and any other value,
    * negative ones included, falls through to the default layout.
    */
   public final int $arity;

   public ActionFunction(int selector) {
      this.$arity = selector;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth) {
      // A wrong argument type fails at the cast with ClassCastException. Each getClass() call
      // throws NullPointerException when its argument is null, so only the arguments passed to
      // getClass(), or unboxed, must be non-null.
      switch(this.$arity) {
         case 0:
            ShareContent content0 = (ShareContent)first;
            String url0 = (String)second;
            VideoType videoType0 = (VideoType)third;
            VideoState videoState0 = (VideoState)fourth;
            url0.getClass();
            videoType0.getClass();
            return Unit.INSTANCE;
         case 1:
            ShareContent content1 = (ShareContent)first;
            String url1 = (String)second;
            VideoType videoType1 = (VideoType)third;
            VideoState videoState1 = (VideoState)fourth;
            url1.getClass();
            videoType1.getClass();
            return Unit.INSTANCE;
         // Case 2 takes a View and a Boolean where the other cases take a type and a state.
         // Unboxing the fourth argument throws NullPointerException when it is null.
         case 2:
            ShareContent content2 = (ShareContent)first;
            View view = (View)second;
            String url2 = (String)third;
            boolean flag = ((Boolean)fourth).booleanValue();
            content2.getClass();
            url2.getClass();
            return Unit.INSTANCE;
         case 3:
            ShareContent content3 = (ShareContent)first;
            String url3 = (String)second;
            VideoType videoType3 = (VideoType)third;
            VideoState videoState3 = (VideoState)fourth;
            content3.getClass();
            url3.getClass();
            videoType3.getClass();
            return Unit.INSTANCE;
         case 4:
            ShareContent content4 = (ShareContent)first;
            String url4 = (String)second;
            VideoType videoType4 = (VideoType)third;
            VideoState videoState4 = (VideoState)fourth;
            content4.getClass();
            url4.getClass();
            videoType4.getClass();
            return Unit.INSTANCE;
         // Any selector outside 0 to 4 expects a Long, two Strings and a LinkContext, and only the
         // first String and the LinkContext must be non-null.
         default:
            Long id = (Long)first;
            String url = (String)second;
            String text = (String)third;
            LinkContext linkContext = (LinkContext)fourth;
            url.getClass();
            linkContext.getClass();
            return Unit.INSTANCE;
      }
   }
}
