/*
 * Renders a built-in class descriptor to text on demand, choosing it by the kind fixed at
 * construction: kind 0 renders the Collection class and any other kind the Array class. Both
 * branches render through the renderer's kind renderer and pass the result to
 * StringUtils.formatRendered along with the class's plain name.
 */
package unnamed;

public final class CollectionTypeProvider implements ValueSupplier {
    public final int kind;
    public final kotlin.reflect.jvm.internal.impl.renderer.a renderer;
    public final BuiltInsBase classifierResolver;

    public CollectionTypeProvider(kotlin.reflect.jvm.internal.impl.renderer.a rendererImpl, BuiltInsBase builtInsBase,
                                  int i) {
        this.kind = i;
        this.renderer = rendererImpl;
        this.classifierResolver = builtInsBase;
    }

    @Override // unnamed.ValueSupplier
    public final Object compute() {
        int i = kind;
        BuiltInsBase builtInsBase = classifierResolver;
        kotlin.reflect.jvm.internal.impl.renderer.a rendererImpl = renderer;
        switch (i) {
            case 0:
                {
                    DescriptorRendererKind kindRenderer = rendererImpl.d.o();
                    ClassDescriptor collection = builtInsBase.getClassDescriptor(BuiltInNames.collection);
                    if (collection == null) {
                        // A missing Collection descriptor is reported with code 35, and throw null
                        // then raises a NullPointerException.
                        BuiltInsBase.reportNull(35);
                        throw null;
                    }
                    return StringUtils.formatRendered(kindRenderer.render(collection, rendererImpl), "Collection");
                }
            default:
                // Every kind except 0 lands here, so 1, 2 or -1 all give the Array rendering.
                return StringUtils.formatRendered(
                        rendererImpl.d.o().render(builtInsBase.getClassByName("Array"), rendererImpl), "Array");
        }
    }
}
