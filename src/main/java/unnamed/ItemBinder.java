/*
 * Binds a list model to its view binding, with the constructor's kind choosing the row type. Kind
 * 0 fills a header row; any other kind fills a link row with its icon hidden. Each row gets a
 * click listener tied to the host fragment, and the call returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ItemBinder implements Function3 {
    public final int kind;
    public final com.quarerix.summit.main.ItemHost fragment;

    public ItemBinder(com.quarerix.summit.main.ItemHost fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object model, final Object rawHolder, final Object clickable) {
        final int kind = this.kind;
        final Unit a = Unit.INSTANCE;
        final com.quarerix.summit.main.ItemHost fragment = this.fragment;
        switch (kind) {
            case 0: {
                final HeaderItem obj = (HeaderItem)model;
                final HeaderViewBinding binding = (HeaderViewBinding)rawHolder;
                binding.title.setText(obj.title);
                binding.root.setOnClickListener(new ItemClickListener(fragment, 1));
                return a;
            }
            default: {
                final LinkItem obj2 = (LinkItem)model;
                final LinkViewBinding binding2 = (LinkViewBinding)rawHolder;
                binding2.title.setText(obj2.title);
                // 8 is View.GONE, so the icon takes no space in the link row.
                binding2.icon.setVisibility(8);
                binding2.root.setOnClickListener(new ItemClickListener(fragment, 0));
                return a;
            }
        }
    }
}
