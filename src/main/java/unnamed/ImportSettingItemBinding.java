/*
 * Binds one import-setting row layout to typed view references. inflate builds the layout,
 * verifies that every required child exists, and returns a binding whose getRoot gives the row's
 * ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.fdroid.R;

/**
 * Holds direct references to the row's views so callers avoid repeated ID lookups; every field is
 * final and set only by the constructor.
 */
public final class ImportSettingItemBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView icon;
   public final ImageView remove;
   public final TextView settingKey;
   public final MaterialSwitch settingSwitch;
   public final TextView settingTitle;
   public final TextView settingValue;

   public ImportSettingItemBinding(
      ConstraintLayout rootView,
      ImageView icon,
      ImageView remove,
      TextView settingKey,
      MaterialSwitch settingSwitch,
      TextView settingTitle,
      TextView settingValue
   ) {
      this.rootView = rootView;
      this.icon = icon;
      this.remove = remove;
      this.settingKey = settingKey;
      this.settingSwitch = settingSwitch;
      this.settingTitle = settingTitle;
      this.settingValue = settingValue;
   }

   /**
    * Inflates without attaching and adds the root by hand when attachToParent is true. In that
    * case the root is added before any child is checked, so it stays in parent even if this method
    * then throws.
    */
   public static ImportSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.import_setting_item, parent, false);
      if (attachToParent) {
         parent.addView(rootView);
      }

      // missingId always holds the ID about to be looked up, so the first lookup that fails in
      // this order stops the search and its ID goes into the exception.
      int missingId = R.id.end_barrier;
      // The end barrier must be present for inflation to succeed, although the binding keeps no
      // reference to it.
      Barrier endBarrier = (Barrier)ViewBindings.findChildViewById(rootView, R.id.end_barrier);
      if (endBarrier != null) {
         missingId = R.id.icon;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon);
         if (icon != null) {
            missingId = R.id.remove;
            ImageView remove = (ImageView)ViewBindings.findChildViewById(rootView, R.id.remove);
            if (remove != null) {
               missingId = R.id.setting_key;
               TextView settingKey = (TextView)ViewBindings.findChildViewById(rootView, R.id.setting_key);
               if (settingKey != null) {
                  missingId = R.id.setting_switch;
                  MaterialSwitch settingSwitch = (MaterialSwitch)ViewBindings.findChildViewById(rootView, R.id.setting_switch);
                  if (settingSwitch != null) {
                     missingId = R.id.setting_title;
                     TextView settingTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.setting_title);
                     if (settingTitle != null) {
                        missingId = R.id.setting_value;
                        TextView settingValue = (TextView)ViewBindings.findChildViewById(rootView, R.id.setting_value);
                        if (settingValue != null) {
                           // The root is cast to ConstraintLayout, so a layout with a different
                           // root type throws ClassCastException here.
                           return new ImportSettingItemBinding((ConstraintLayout)rootView, icon, remove, settingKey, settingSwitch, settingTitle, settingValue);
                        }
                     }
                  }
               }
            }
         }
      }

      // Turns the numeric ID into its resource name so the message names the missing view instead
      // of giving a bare number.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
