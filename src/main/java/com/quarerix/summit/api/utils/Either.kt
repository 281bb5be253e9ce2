package com.quarerix.summit.api.utils

/**
 * One of two values: an id ([Left]) or a name ([Right]) of the same thing, e.g. a post id or a
 * comment id, a community id or a community name.
 */
sealed class Either<out A, out B> {
    data class Left<out A>(val value: A) : Either<A, Nothing>()

    data class Right<out B>(val value: B) : Either<Nothing, B>()

    inline fun <R> fold(left: (A) -> R, right: (B) -> R): R = when (this) {
        is Left -> left(value)
        is Right -> right(value)
    }
}
