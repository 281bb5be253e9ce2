/*
 * Holds the default option keys and records an image request's transformations.
 * recordTransformations saves the list in the builder's extras and writes a joined string form
 * into cacheKeyExtras under "coil#transformations".
 */
package unnamed

import kotlin.jvm.internal.Ref.IntRef

object ImageTransformations {
    @JvmField
    val noTransformations = Encoder(emptyList<Transformation>())

    @JvmField
    val defaultMaxSize = Encoder(CommonUtils.createSize(4096, 4096))

    @JvmField
    val disabledFlag = Encoder(false)

    @JvmField
    val enabledFlag = Encoder(true)

    @JvmStatic
    fun recordTransformations(builder: ImageBuilder, vararg transformations: Transformation) {
        val list = ArrayHelpers.toList(transformations)
        builder.extras().set(noTransformations, ImageUtils.toImmutableList(list))

        val transformationIndex = IntRef()
        val key = CollectionHelpers.joinToString(
            list,
            null,
            null,
            null,
            IndexedKeyFormatter(0, transformationIndex),
            31
        )
        // The LinkedHashMap copy is stored back on the builder and marked with extrasCopied before
        // the put. An extras map that isn't mutable raises AssertionError instead of being copied.
        var extras = builder.cacheKeyExtras
        // Copy the extras map before the first write.
        if (!Checks.areEqual(extras, builder.extrasCopied)) {
            if (!TypeChecks.isMutableMap(extras)) {
                throw AssertionError()
            }
            val copy = LinkedHashMap(extras)
            builder.cacheKeyExtras = copy
            builder.extrasCopied = true
            extras = copy
        }
        TypeCasts.asMutableMap(extras).put("coil#transformations", key)
    }
}
