/*
 * Opens a popup menu of watermark choices when clicked, anchored to the settings binding's
 * watermark icon. Four items are added with fixed ids and icons tinted with one color, and the
 * fragment handles the chosen item.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotSettingsDialogFragment;

public final class ScreenshotMenuClickListener
        implements View.OnClickListener {

    public final Context context;
    public final ScreenshotSettingsBinding binding;
    /**
     * Color applied to every menu icon; all four icons are tinted with it before being set.
     */
    public final int tintColor;
    public final ScreenshotSettingsDialogFragment fragment;

    public ScreenshotMenuClickListener(
            Context context,
            ScreenshotSettingsBinding binding,
            int tintColor,
            ScreenshotSettingsDialogFragment fragment) {
        super();
        this.context = context;
        this.binding = binding;
        this.tintColor = tintColor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // the popup is anchored to the binding's watermark icon, not to the clicked view
        final ShapeableImageView anchor = binding.watermarkIcon;
        // Gravity 0 and style attribute 0 leave the overflow popup style resource as the only
        // style source.
        final PopupMenu popup = new PopupMenu(context, anchor, 0, 0, R.style.Theme_App_Widget_Material3_PopupMenu_Overflow);
        final Menu menu = popup.getMenu();

        // Item ids are 1, 2 and 3 here and 0 for the no-watermark item. All use order 0, so they
        // show in the order added, and the fragment tells them apart by id.
        final MenuItem lemmyItem = menu.add(0, 1, 0, R.string.lemmy);
        final Drawable lemmyIcon = ContextCompat.getDrawable(context, R.drawable.ic_lemmy_24);
        // getDrawable can return null. In that case the tint is skipped and setIcon receives null,
        // leaving the item without an icon.
        if (lemmyIcon != null) lemmyIcon.setTint(tintColor);
        lemmyItem.setIcon(lemmyIcon);

        final MenuItem summitItem = menu.add(0, 2, 0, R.string.summit);
        final Drawable summitIcon = ContextCompat.getDrawable(context, R.drawable.ic_logo_mono_24);
        if (summitIcon != null) summitIcon.setTint(tintColor);
        summitItem.setIcon(summitIcon);

        final MenuItem piefedItem = menu.add(0, 3, 0, R.string.piefed);
        final Drawable piefedIcon = ContextCompat.getDrawable(context, R.drawable.ic_piefed_24);
        if (piefedIcon != null) piefedIcon.setTint(tintColor);
        piefedItem.setIcon(piefedIcon);

        final MenuItem noWatermarkItem = menu.add(0, 0, 0, R.string.no_watermark);
        final Drawable noWatermarkIcon = ContextCompat.getDrawable(context, R.drawable.baseline_block_24);
        if (noWatermarkIcon != null) noWatermarkIcon.setTint(tintColor);
        noWatermarkItem.setIcon(noWatermarkIcon);

        // Popup menus hide icons by default. The flag is set on the popup's helper and also on its
        // popup window if one already exists, since that window may be null at this point.
        popup.setForceShowIcon(true);
        // The fragment is the click listener, so it must implement
        // PopupMenu.OnMenuItemClickListener and react to the item ids set above.
        popup.setOnMenuItemClickListener(fragment);

        // Show the popup
        popup.show();
    }
}
