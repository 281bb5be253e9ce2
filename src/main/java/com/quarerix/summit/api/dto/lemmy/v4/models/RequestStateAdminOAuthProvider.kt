/*
 * Gson wrapper holding a state, an err and an AdminOAuthProvider as data, where state maps only
 * the string "success". All three fields are lateinit. equals, hashCode and toString read err
 * through errOrNull, so a missing err counts as null, while an unset state or data still throws.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

class RequestStateAdminOAuthProvider {

    @SerializedName("state")
    lateinit var state: State

    @SerializedName("err")
    lateinit var err: Error

    @SerializedName("data")
    lateinit var data: AdminOAuthProvider

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RequestStateAdminOAuthProvider

        if (this.state != other.state) return false
        if (this.errOrNull() != other.errOrNull()) return false
        if (this.data != other.data) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = state.hashCode()
        result = 31 * result + errOrNull().hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): kotlin.String = "RequestStateAdminOAuthProvider(state=$state, err=${errOrNull()}, data=$data)"

    /**
     * Kotlin allows this member to be declared after its callers. It yields null while err is
     * unset, so the overrides above do not throw on that field.
     */
    private fun errOrNull(): Error? = if (this::err.isInitialized) err else null

    /**
     * Values: success
     */

    enum class State(val value: kotlin.String) {

        @SerializedName(value = "success")
        success("success");

    }

}
