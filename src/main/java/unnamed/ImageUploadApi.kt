/*
 * A Retrofit interface that posts one multipart image to /3/image with an Authorization header and
 * a title part, and returns the raw Response around jl6.
 */
package unnamed

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ImageUploadApi {

    @POST("/3/image")
    @Multipart
    suspend fun uploadImage(
        @Header("Authorization") authorization: String,
        @Part image: MultipartBody.Part,
        @Part("title") title: RequestBody,
    ): Response<jl6>
}
