/*
 * Wraps a Kotlin class's header data and works out its JVM internal name and, for multifile class
 * parts only, the internal name of the facade class. getClassId splits the internal name at the
 * last slash into a package name and a short name. getDescription and toString build readable
 * labels from those names. The constructor reads everything it needs from classHeaderData and the
 * package proto, so the fields are final and set once.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;

public final class ClassMetadataReader implements PreferenceStore {
    public final InternalName className;

    public final InternalName multifileClassName;

    public final DescriptorContext binaryClass;

    public ClassMetadataReader(DescriptorContext classHeaderData, ProtoBuf.Package packageFragment,
                               ByteStringOutput nameResolver, boolean isScript,
                               DeserializedContainerAbiStability portToDescriptor) {
        ClassId annotations2 = ClassIdUtils.classIdOf(classHeaderData.klass);
        InternalName internalName = new InternalName(InternalName.fromClassId(annotations2));
        String str = classHeaderData.header.multifileClassName;

        InternalName internalName2 = null;
        // Only multifile class parts carry a facade class name
        if (classHeaderData.header.kind != KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) {
            str = null;
        }
        // An empty facade name is treated like a missing one, so multifileClassName stays null.
        if (str != null && str.length() > 0) {
            internalName2 = new InternalName(str);
        }
        new PreReleaseInfo(isScript);

        this.className = internalName;
        this.multifileClassName = internalName2;
        this.binaryClass = classHeaderData;
        ProtoExtension supportedFavoritesGet1 = ProtoPackageExtensions.moduleName;

        Integer num = (Integer) ProtoExtensions.getOrNull(packageFragment, supportedFavoritesGet1);
        String string = num != null ? nameResolver.getString(num.intValue()) : null;
    }

    public final ClassId getClassId() {
        String internalName = this.className.value;
        PathNode packageFqName;
        String substring;
        // Internal names use '/' between packages. For example "a/b/C" gives package a.b and short
        // name C, while "C" with no slash falls into the root package.
        int slashIndex = internalName.lastIndexOf("/");
        if (slashIndex == -1) {
            packageFqName = PathNode.ROOT;
        } else {
            substring = internalName.substring(0, slashIndex);
            packageFqName = new PathNode(substring.replace('/', '.'));
        }
        String internalName2 = this.className.value;
        // The name itself is passed as the fallback value for when no slash is found, which
        // matches the root-package branch above.
        return new ClassId(packageFqName, Name.of(StringExtensions.substringAfterLast('/', internalName2, internalName2)));
    }

    @Override
    public final String getDescription() {
        // Yields a label such as Class 'a.b.C', built from the fully qualified name that
        // getClassId derives.
        return CommunityRefUtils.appendStringAndChar(new StringBuilder("Class '"), getClassId().asFqName().unsafe.value, '\'');
    }

    @Override
    public final String toString() {
        return ClassMetadataReader.class.getSimpleName() + ": " + this.className;
    }
}
