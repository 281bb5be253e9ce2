/*
 * Holds a card view and the button inside it, with the card serving as the root view of the
 * binding.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final Button button;

    public CardBinding(MaterialCardView cardView, Button button) {
        this.cardView = cardView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }
}
