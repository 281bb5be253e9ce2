/*
 * Defers revealing one post item in a PostAdapter. Invoking it records the key as revealed and
 * then refreshes the row at the view holder's position. Both kinds run exactly the same steps.
 */
package unnamed;

import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;
import com.quarerix.summit.lemmy.post.PostAdapter;

public final class LemmyPostAddTask implements ValueProvider {
    public final int kind;
    public final PostAdapter adapter;
    public final String key;
    public final RecyclerView.ViewHolder viewHolder;

    public LemmyPostAddTask(PostAdapter adapter, String key, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.key = key;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PostAdapter postAdapter = this.adapter;
                RecyclerView.ViewHolder holder = this.viewHolder;
                // The key goes into revealedKeys before the refresh, so the row is rebound with
                // the key already marked as revealed. The position is read from the holder when
                // invoke runs, not when the task is built.
                postAdapter.revealedKeys.add(this.key);
                postAdapter.refreshItem(holder.position());
                return Unit.INSTANCE;
            default:
                PostAdapter postAdapter2 = this.adapter;
                RecyclerView.ViewHolder holder2 = this.viewHolder;
                postAdapter2.revealedKeys.add(this.key);
                postAdapter2.refreshItem(holder2.position());
                return Unit.INSTANCE;
        }
    }
}
