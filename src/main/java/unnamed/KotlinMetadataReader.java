/*
 * Turns the metadata header of a binary class file into a deserialized package scope or class
 * data. Both read paths pick the header's data array or its fallback and accept it only for
 * matching header kinds. They parse it together with the strings array, then wrap the name table
 * and proto with pre-release and ABI stability information taken from header flags. A parse
 * failure is rethrown when the file's metadata version counts as supported and becomes a null
 * result otherwise. components must be assigned before use, since every helper calls
 * getComponents.
 */
package unnamed;

import java.util.Set;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;

public final class KotlinMetadataReader {
    /**
     * Header kinds accepted by readClass; FILE_KINDS lists the kinds accepted by
     * createPackageFragment.
     */
    public static final Set CLASS_KINDS = SetHelpers.setOf(KotlinClassHeader.Kind.CLASS);

    public static final Set FILE_KINDS = ArrayHelpers.toSet(
            new KotlinClassHeader.Kind[]{
                    KotlinClassHeader.Kind.FILE_FACADE,
                    KotlinClassHeader.Kind.MULTIFILE_CLASS_PART
            }
    );

    /**
     * Compared by equals in hasPreReleaseFlag, so only exactly this version can report the
     * pre-release flag.
     */
    public static final MetadataVersion SINCE_1_1_11;

    public static final MetadataVersion SINCE_1_1_13;

    public MetadataComponents components;

    static {
        new MetadataVersion(new int[]{1, 1, 2}, false);
        SINCE_1_1_11 = new MetadataVersion(new int[]{1, 1, 11}, false);
        SINCE_1_1_13 = new MetadataVersion(new int[]{1, 1, 13}, false);
    }

    public final PackageScope createPackageFragment(
            PackageDescriptor packageDescriptor,
            BinaryClassFile classFile
    ) {
        classFile.getClass();
        // metadataVersion is read before parsing because the catch block needs it to decide
        // whether to rethrow.
        ClassFileHeader header = classFile.header;

        MetadataVersion metadataVersion = header.metadataVersion;

        String[] data = header.data;
        // Prefers data and falls back to fallbackData. Any result is dropped unless the header
        // kind is a file facade or a multifile class part.
        if (data == null) {
            data = header.fallbackData;
        }
        if (data != null) {
            KotlinClassHeader.Kind kind = header.kind;
            if (!KotlinMetadataReader.FILE_KINDS.contains(kind)) {
                data = null;
            }
        } else {
            data = null;
        }
        // Without usable data or a strings array, null is returned without parsing.
        if (data == null) {
            return null;
        }
        String[] strings = header.strings;
        if (strings == null) {
            return null;
        }
        Pair pair;
        try {
            try {
                // the reader may throw this without declaring it
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                pair = MetadataProtoReader.readPackageData(data, strings);
            } catch (InvalidProtocolBufferException e) {
                String string = "Could not read data from ".concat(classFile.getLocation());
                throw new IllegalStateException(string, e);
            }
        } catch (Throwable th) {
            // Decides whether to rethrow. The effective latest version is the larger of
            // getLatestVersion and CURRENT or NEXT, chosen by the strict flag, comparing major and
            // then minor only.
            getComponents().configuration.getClass();
            BinaryVersion latest = getLatestVersion();
            latest.getClass();
            BinaryVersion candidate;
            if (metadataVersion.strict) {
                candidate = MetadataVersion.CURRENT;
            } else {
                candidate = MetadataVersion.NEXT;
            }
            if (candidate.major > latest.major || candidate.major >= latest.major && candidate.minor > latest.minor) {
                latest = candidate;
            }
            int minor = metadataVersion.minor;
            int major = metadataVersion.major;
            int compatible = 0;
            // Versions 1.0 and any 0.x count as unsupported. Otherwise compatible ends as 1 only
            // when the file's version is not newer than latest. Example: with latest at 1.4,
            // version 1.5 sets 1 and flips to 0, so the error is swallowed and null is returned;
            // version 1.3 ends at 1 and the error is rethrown.
            if ((major != 1 || minor != 0) && major != 0) {
                if (major > latest.major || major >= latest.major && minor > latest.minor) {
                    compatible = 1;
                }
                compatible ^= 1;
            }
            // read errors are only reported for supported metadata versions
            if (compatible != 0) {
                throw th;
            }
            pair = null;
        }
        if (pair == null) {
            return null;
        }
        NameTable nameTable = (NameTable) pair.getFirst();
        ProtoBuf.Package packageProto = (ProtoBuf.Package) pair.getSecond();
        getCompatibilityInfo(classFile);
        // The source carries the file, proto, name table, pre-release flag and ABI stability. Its
        // string form is also embedded in the description string passed to PackageScope.
        ClassMetadataReader source = new ClassMetadataReader(
                classFile,
                packageProto,
                nameTable,
                hasPreReleaseFlag(classFile),
                getAbiStability(classFile)
        );
        return new PackageScope(
                packageDescriptor,
                packageProto,
                nameTable,
                metadataVersion,

                source,

                getComponents(),
                "scope for " + source + " in " + packageDescriptor,

                ClassNameSuppliers.EMPTY
        );
    }

    /**
     * STABLE when flag bit 16 is clear or bit 32 is set; UNSTABLE only when 16 is set and 32 is
     * clear. Example: flags 48 give STABLE, flags 16 give UNSTABLE.
     */
    public final DeserializedContainerAbiStability getAbiStability(BinaryClassFile classFile) {
        getComponents().configuration.getClass();
        int i = classFile.header.flags;

        if ((i & 16) == 0 || (32 & i) != 0) {
            return DeserializedContainerAbiStability.STABLE;
        } else {
            return DeserializedContainerAbiStability.UNSTABLE;
        }
    }

    /**
     * Fails through Equality.throwUninitialized when components was never assigned; every other
     * helper here calls this first.
     */
    public final MetadataComponents getComponents() {
        MetadataComponents metadataComponents = this.components;

        if (metadataComponents != null) {
            return metadataComponents;
        }

        Equality.throwUninitialized("components");
        throw null;
    }

    // Returns null when the metadata version is supported.
    public final IncompatibleVersionInfo getCompatibilityInfo(BinaryClassFile classFile) {
        getComponents().configuration.getClass();
        ClassFileHeader header = classFile.header;

        MetadataVersion metadataVersion = header.metadataVersion;

        BinaryVersion latest = getLatestVersion();
        latest.getClass();
        BinaryVersion candidate;
        if (metadataVersion.strict) {
            candidate = MetadataVersion.CURRENT;
        } else {
            candidate = MetadataVersion.NEXT;
        }
        if (candidate.major > latest.major || candidate.major >= latest.major && candidate.minor > latest.minor) {
            latest = candidate;
        }
        int minor = metadataVersion.minor;
        int major = metadataVersion.major;
        int compatible = 0;
        // Same support test as the catch blocks: 1.0 and 0.x are unsupported, as is any version
        // newer than the effective latest by major and then minor.
        if ((major != 1 || minor != 0) && major != 0) {
            if (major > latest.major || major >= latest.major && minor > latest.minor) {
                compatible = 1;
            }
            compatible ^= 1;
        }
        if (compatible != 0) {
            return null;
        }

        // For an unsupported version the info records the file's version, CURRENT as expected,
        // getLatestVersion as current, and the larger of latest and the strict-chosen candidate as
        // newest, plus the file location.
        MetadataVersion expectedVersion = MetadataVersion.CURRENT;
        MetadataVersion currentVersion = getLatestVersion();
        MetadataVersion latestVersion = getLatestVersion();
        boolean strict = metadataVersion.strict;
        latestVersion.getClass();
        MetadataVersion strictVersion;
        if (strict) {
            strictVersion = expectedVersion;
        } else {
            strictVersion = MetadataVersion.NEXT;
        }
        MetadataVersion newestVersion =
                strictVersion.major > latestVersion.major
                        || strictVersion.major >= latestVersion.major && strictVersion.minor > latestVersion.minor
                        ? strictVersion
                        : latestVersion;

        return new IncompatibleVersionInfo(
                metadataVersion,
                expectedVersion,
                currentVersion,
                newestVersion,
                classFile.getLocation()
        );
    }

    /**
     * Always CURRENT; the configuration lookup only requires components to be set.
     */
    public final MetadataVersion getLatestVersion() {
        getComponents().configuration.getClass();
        return MetadataVersion.CURRENT;
    }

    public final boolean hasPreReleaseFlag(BinaryClassFile classFile) {
        getComponents().configuration.getClass();
        getComponents().configuration.getClass();
        ClassFileHeader header = classFile.header;
        // True only when flag bit 2 is set and the version equals exactly 1.1.11. Example: flags 3
        // with 1.1.11 give true, while flags 2 with 1.1.13 give false.
        return (header.flags & 2) != 0 && header.metadataVersion.equals(SINCE_1_1_11);
    }

    /**
     * Class counterpart of createPackageFragment: it uses the same data selection, parse error
     * handling and version test, but is limited to CLASS headers and returns ClassData with a
     * ClassSource.
     */
    public final ClassData readClass(BinaryClassFile classFile) {
        Pair pair;

        ClassFileHeader header = classFile.header;
        MetadataVersion metadataVersion = header.metadataVersion;

        String[] data = header.data;
        if (data == null) {
            data = header.fallbackData;
        }
        if (data != null) {
            KotlinClassHeader.Kind kind = header.kind;
            if (!KotlinMetadataReader.CLASS_KINDS.contains(kind)) {
                data = null;
            }
        } else {
            data = null;
        }
        if (data == null) {
            return null;
        }
        String[] strings = header.strings;
        if (strings == null) {
            return null;
        }

        try {
            try {
                // the reader may throw this without declaring it
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                pair = MetadataProtoReader.readClassData(data, strings);
            } catch (InvalidProtocolBufferException e) {
                String str = "Could not read data from ".concat(classFile.getLocation());
                throw new IllegalStateException(str, e);
            }
        } catch (Throwable th) {
            getComponents().configuration.getClass();
            BinaryVersion latest = getLatestVersion();
            latest.getClass();
            BinaryVersion candidate;
            if (metadataVersion.strict) {
                candidate = MetadataVersion.CURRENT;
            } else {
                candidate = MetadataVersion.NEXT;
            }
            if (candidate.major > latest.major || candidate.major >= latest.major && candidate.minor > latest.minor) {
                latest = candidate;
            }
            int minor = metadataVersion.minor;
            int major = metadataVersion.major;
            int compatible = 0;
            if ((major != 1 || minor != 0) && major != 0) {
                if (major > latest.major || major >= latest.major && minor > latest.minor) {
                    compatible = 1;
                }
                compatible ^= 1;
            }
            // read errors are only reported for supported metadata versions
            if (compatible != 0) {
                throw th;
            }
            pair = null;
        }

        if (pair == null) {
            return null;
        }

        NameTable nameTable = (NameTable) pair.getFirst();
        ProtoBuf.Class classProto = (ProtoBuf.Class) pair.getSecond();
        getCompatibilityInfo(classFile);
        // Here the pre-release flag is wrapped in PreReleaseInfo, while the package path passes it
        // as a plain boolean.
        return new ClassData(
                nameTable,
                classProto,
                metadataVersion,

                new ClassSource(
                        classFile,
                        new PreReleaseInfo(hasPreReleaseFlag(classFile)),
                        getAbiStability(classFile)
                )
            );
    }
}
