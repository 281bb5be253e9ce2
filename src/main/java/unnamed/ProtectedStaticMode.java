/*
 * Tab singleton for protected static members; it converts to the plain protected tab and labels
 * itself with an inline marker comment.
 */
package unnamed;

public final class ProtectedStaticMode extends Tab {
    public static final ProtectedStaticMode PROTECTED_STATIC = new ProtectedStaticMode("protected_static", true);

    public ProtectedStaticMode(String str, boolean z) {
        super(str, z);
    }

    @Override // unnamed.Tab
    public final Tab toTab() {
        return ProtectedTab.INSTANCE;
    }

    @Override // unnamed.Tab
    public final String getLabel() {
        return "protected/*protected static*/";
    }
}
