package unnamed;

import android.content.pm.ResolveInfo;

import com.quarerix.summit.settings.defaultApps.DefaultAppsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Binds a row of the default app chooser (DefaultAppsAdapter): kind 0 an app, with its icon and
 * name, kind 1 the footer. A tap on either passes the row's item to the adapter's callback.
 */
public final class AdapterCallback implements Function3 {
    public final DefaultAppsAdapter adapter;
    public final int kind;

    public AdapterCallback(DefaultAppsAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object binding, Object holder) {
        if (this.kind == 0) {
            ResolveInfo info = ((ResolveInfoItem) item).resolveInfo;
            ResolveItemViewHolder row = (ResolveItemViewHolder) binding;
            row.icon.setImageDrawable(info.loadIcon(this.adapter.packageManager));
            row.title.setText(info.loadLabel(this.adapter.packageManager));
            row.root.setOnClickListener(view -> this.adapter.callback.invoke(item));
        } else {
            ResolveFooterViewHolder footer = (ResolveFooterViewHolder) binding;
            footer.root.setOnClickListener(view -> this.adapter.callback.invoke(item));
        }
        return Unit.INSTANCE;
    }
}
