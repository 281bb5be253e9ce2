/*
 * View binding that keeps references to a card view and an image view, both fixed at construction;
 * getRoot returns the card, never the image, so code needing the image reads the image field.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

public final class CardImageViewHolder implements ViewBinding {
    public final MaterialCardView card;
    public final ImageView image;

    public CardImageViewHolder(MaterialCardView materialCardView, ImageView imageView) {
        this.card = materialCardView;
        this.image = imageView;
    }
    @Override
    public final View getRoot() {
        return this.card;
    }
}
