/*
 * Holds the views of a conversation screen: a title, a message list, a loading indicator, and the
 * message field with its send button. inflate creates the tree, and bind collects the five
 * required children through RequiredViews.require. getRoot returns the LinearLayout that holds
 * them all.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

public final class ConversationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;
    public final EditText messageEditText;
    public final Button sendButton;

    public ConversationBinding(LinearLayout root, TextView titleText, RecyclerView recyclerView, LoadingView loadingView, EditText messageEditText, Button sendButton) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.messageEditText = messageEditText;
        this.sendButton = sendButton;
    }

    /**
     * The root is inflated detached and added to parent only when asked. attachToParent true with
     * a null parent throws at addView.
     */
    public static ConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.conversation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The require calls are evaluated in the listed order. The cast means the layout's root has to
     * be a LinearLayout, or ClassCastException follows.
     */
    public static ConversationBinding bind(View view) {
        return new ConversationBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.title_text),
                RequiredViews.require(view, R.id.recycler_view),
                RequiredViews.require(view, R.id.loading_view),
                RequiredViews.require(view, R.id.message_edit_text),
                RequiredViews.require(view, R.id.send_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
