package com.quarerix.summit.api.openai

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The API for running OpenAI content provenance checks.
 */
interface OpenAiApi {

    /**
     * Runs a content provenance check on [file].
     *
     * @param authorization An OpenAI key in the format: "Bearer {key}".
     * @param file The image file to check.
     */
    @Multipart
    @POST("/v1/content_provenance_checks")
    fun checkContentProvenance(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
    ): Call<ContentProvenanceCheck>
}
