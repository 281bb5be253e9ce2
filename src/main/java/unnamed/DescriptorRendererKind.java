/*
 * Renders a classifier's name in one of three styles, selected by an int value: the full FQ name,
 * a list of names gathered up through enclosing classes, or a dotted name built by qualifiedName.
 * render dispatches on value, and qualifiedName recurses up through enclosing classes until it
 * reaches a package. Type parameters are rendered by their own short name in every style.
 */
package unnamed;

import java.util.ArrayList;

public final class DescriptorRendererKind {

    public static final DescriptorRendererKind FULLY_QUALIFIED = new DescriptorRendererKind(0);
    public static final DescriptorRendererKind PATH = new DescriptorRendererKind(1);
    public static final DescriptorRendererKind SIMPLE = new DescriptorRendererKind(2);
    public final int value;

    public DescriptorRendererKind(int value) {
        this.value = value;
    }

    public static String qualifiedName(Classifier descriptor) {
        Name descriptorName = descriptor.getName();
        descriptorName.getClass();
        String escapedName = CommonUtils.escapeName(descriptorName);
        // Type parameters keep only their own escaped name; other classifiers may get a parent
        // prefix.
        if (!(descriptor instanceof TypeParameter)) {
            DeclarationNode parentDescriptor = descriptor.getContainingDeclaration();
            parentDescriptor.getClass();
            String parentName;
            // Nested classes recurse, so each enclosing class adds one segment; a package adds its
            // dotted FQ name, and any other container adds nothing.
            if (parentDescriptor instanceof ClassDescriptor) {
                parentName = qualifiedName((Classifier) parentDescriptor);
            } else if (parentDescriptor instanceof PackageFragment) {
                parentName = CommonUtils.toDottedName(((PackageFragmentImpl) (PackageFragment) parentDescriptor).fqName.unsafe);
            } else {
                parentName = null;
            }
            // An empty parent name adds no prefix, so no leading dot appears; e.g. Inner inside
            // Outer inside package a.b yields a.b.Outer.Inner.
            if (parentName != null && !parentName.equals("")) {
                escapedName = parentName + "." + escapedName;
            }
        }
        return escapedName;
    }

    public final String render(Classifier classifier, DescriptorRenderers renderer) {
        switch (this.value) {
            case 0:
                if (classifier instanceof TypeParameter) {
                    Name name = ((TypeParameter) classifier).getName();
                    name.getClass();
                    return renderer.render(name, false);
                } else {
                    // Non-type-parameter classifiers are rendered from their full FQ name through
                    // the renderer.
                    FqNameSource classifierFqName = DescriptorUtils.getFqName(classifier);
                    classifierFqName.getClass();
                    return ((kotlin.reflect.jvm.internal.impl.renderer.a)renderer).n(ScopeVisitor.renderFqName(FqNameSource.toSafe(classifierFqName)));
                }
            case 1:
                if (classifier instanceof TypeParameter) {
                    Name name = ((TypeParameter) classifier).getName();
                    name.getClass();
                    return renderer.render(name, false);
                } else {
                    ArrayList pathStrings = new ArrayList();
                    DeclarationNode declaration = classifier;
                    // Names are collected innermost first while the container is a class, so the
                    // package is left out; the do-while always adds the classifier's own name. For
                    // example, Inner in Outer in package a.b collects [Inner, Outer].
                    do {
                        pathStrings.add(declaration.getName());
                        declaration = declaration.getContainingDeclaration();
                    } while (declaration instanceof ClassDescriptor);
                    return ScopeVisitor.renderFqName(new ListWrapper(pathStrings));
                }
            default:
                // Value 2 and any unknown value fall back to qualifiedName.
                return qualifiedName(classifier);
        }
    }
}
