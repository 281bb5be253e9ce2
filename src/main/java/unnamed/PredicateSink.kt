/*
 * Wraps a predicate as a node handler whose behaviour depends on which constructor built it. Kind
 * 0 sets a one-slot boolean flag when any tested value matches. Kind 1 keeps the first
 * CallableMember that matches. test tells the caller whether to keep going, accept records
 * members, and result reads back the flag or the kept member.
 */
package unnamed

import java.io.Serializable
import kotlin.jvm.internal.Ref

class PredicateSink : NodeHandlerBase {
    val kind: Byte
    val state: Serializable
    val predicate: (Any?) -> Boolean

    constructor(
        predicate: (Any?) -> Boolean,
        state: BooleanArray,
    ) : super() {
        kind = 0
        this.predicate = predicate
        this.state = state
    }

    /**
     * Takes its parameters in the reverse order of the kind 0 constructor.
     */
    constructor(
        state: Ref.ObjectRef<CallableMember?>,
        predicate: (Any?) -> Boolean,
    ) : super() {
        kind = 1
        this.state = state
        this.predicate = predicate
    }

    override fun result(): Any? = when (kind.toInt()) {
        0 -> (state as BooleanArray)[0]
        else -> (state as Ref.ObjectRef<*>).element as CallableMember?
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind.toInt()) {
            1 -> {
                val member = value as CallableMember
                val state = state as Ref.ObjectRef<CallableMember?>
                // Only the first match is stored; later matches leave the element unchanged.
                if (state.element == null && predicate(member)) {
                    state.element = member
                }
            }
            else -> Unit
        }
    }

    override fun test(value: Any?): Boolean = when (kind.toInt()) {
        0 -> {
            val state = state as BooleanArray
            if (predicate(value)) {
                state[0] = true
            }
            // Once any value has matched, test returns false from then on; for example, a match on
            // the third value stops every later call.
            !state[0]
        }
        else -> {
            value as CallableMember
            (state as Ref.ObjectRef<*>).element == null
        }
    }
}
