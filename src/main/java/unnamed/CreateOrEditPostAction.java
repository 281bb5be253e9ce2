/*
 * Adapts a CreateOrEditPostViewModel into a three-argument Kotlin function, and the selector fixed
 * at construction decides what each call does. Selector 0 forwards the arguments to the view
 * model's static bindItem for post edit items. Any other selector binds an image entry row
 * directly. Both paths return Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;
import com.quarerix.summit.lemmy.createOrEditPost.CreateOrEditPostViewModel;

public final class CreateOrEditPostAction implements Function3 {
    public final int selector;
    public final CreateOrEditPostViewModel owner;

    public CreateOrEditPostAction(CreateOrEditPostViewModel createOrEditPostViewModel, int i) {
        this.selector = i;
        this.owner = createOrEditPostViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.selector;
        Unit unit = Unit.INSTANCE;
        CreateOrEditPostViewModel createOrEditPostViewModel = this.owner;
        switch (i) {
            case 0:
                CreateOrEditPostViewModel.bindItem(createOrEditPostViewModel, (PostEditEvent) obj, (PostEditBinding) obj2, (RecyclerView.ViewHolder) obj3);
                return unit;
            default:
                // These casts throw ClassCastException if the caller passes arguments of other
                // types, and the getClass calls below throw NullPointerException on a null
                // argument before any view is touched.
                ImageEntry entry = (ImageEntry) obj;
                ImageEntryBinding binding = (ImageEntryBinding) obj2;
                RecyclerView.ViewHolder clickableViewHolder = (RecyclerView.ViewHolder) obj3;
                entry.getClass();
                binding.getClass();
                clickableViewHolder.getClass();
                // The image loads through the owner's imageLoader into binding.image, using the
                // entry's URL and options.
                createOrEditPostViewModel.imageLoader.load(binding.image, entry.imageUrl, entry.imageOptions);
                binding.title.setText(entry.label);
                // The two listeners wrap the same entry and differ only by mode: 0 for the inner
                // container and 1 for the whole row root.
                binding.container.setOnClickListener(new ImageEntryClickListener(createOrEditPostViewModel, entry, 0));
                clickableViewHolder.root.setOnClickListener(new ImageEntryClickListener(createOrEditPostViewModel, entry, 1));
                return unit;
        }
    }
}
