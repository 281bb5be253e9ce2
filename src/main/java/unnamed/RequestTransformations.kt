/*
 * Builds transformation settings for an image request builder. The transformations are stored as a
 * parameter, and a cache-key string is written into the builder's extras under
 * "coil#transformations".
 */
package unnamed

import kotlin.jvm.internal.Ref

abstract class RequestTransformations {
    companion object {
        /**
         * The key for the list of transformations applied to an image.
         */
        val emptyListOption = Option(emptyList<ne6>())

        /**
         * Default size of 4096 by 4096, built through CursorUtil.
         */
        val sizeOption = Option<Size>(CursorUtil.createSize(4096, 4096))

        val falseOption = Option<Boolean>(false)

        val trueOption = Option<Boolean>(true)

        /**
         * Apply a set of transformations to this request.
         */
        fun applyTransformations(builder: ImageRequestBuilder, vararg transformations: ne6) {
            var list = transformations.toList()
            builder.mutableParameters().set<List<ne6>>(
                emptyListOption,
                Parameter.of(list)
            )
            // The counter prefixes each entry with its position, so transformations A and B give
            // the key "0:A, 1:B" through joinToString's default ", " separator.
            val counter = Ref.IntRef()
            val key = list.joinToString { transformation ->
                "${counter.element++}:$transformation"
            }

            // copy the extras before the first write so a shared map is never changed
            var extras = builder.cacheKeyExtras
            if (!ExtrasMaps.isWritable(extras, builder.cacheKeyExtrasCopied)) {
                if (!MapChecks.isCopyable(extras)) {
                    // A map that can be neither written nor copied stops the call with an
                    // AssertionError before anything is put into the extras.
                    throw AssertionError()
                }
                val copy = LinkedHashMap(extras)
                // Marking the copy lets later calls write to it directly instead of copying again.
                builder.cacheKeyExtras = copy
                builder.cacheKeyExtrasCopied = true
                extras = copy
            }
            (extras as MutableMap<String, String>)["coil#transformations"] = key
        }
    }

}
