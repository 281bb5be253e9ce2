/*
 * Returns one shared TypeInfo built from its own class and carries a mutable binding.
 */
package unnamed;

public final class ProviderHolder implements TypeInfoProvider {
    public static final TypeInfo TYPE_INFO =
            new TypeInfo(Reflection.FACTORY.getKClass(ProviderHolder.class));
    public BindingTarget binding;

    @Override
    public final TypeInfo getTypeInfo() {
        return TYPE_INFO;
    }
}
