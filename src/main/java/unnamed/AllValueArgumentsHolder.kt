/*
 * A Request aimed at target c06.m whose allValueArguments map is delegated to a kj3 built from
 * context.d.a and yx.C.
 */
package unnamed

class AllValueArgumentsHolder(source: z25, context: Context2) : Request(
    context = context,
    source = source,
    target = c06.m
) {
    private val allValueArgumentsLazy = kj3(context.d.a, yx.C)
    override val allValueArguments: Map<k06<Any>, Any> by allValueArgumentsLazy
}
