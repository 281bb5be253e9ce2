package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

/**
 * Kind 10: keeps a bottom menu's list clear of the navigation bar by padding its bottom with the
 * host window's bottom system-bar inset (0 while the window has no insets).
 */
public final class RecyclerBinder implements ActionSupplier {
    public final HostActivity activity;
    public final RecyclerView recyclerView;
    public final byte kind;

    public RecyclerBinder(HostActivity activity, RecyclerView recyclerView, byte kind) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    public void invoke() {
        get();
    }

    @Override
    public Object get() {
        View decorView = ((Activity) activity).getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        int bottom = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottom);
        return Unit.INSTANCE;
    }
}
