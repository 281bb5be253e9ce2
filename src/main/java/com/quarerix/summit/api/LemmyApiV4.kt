/*
 * Declares, as Retrofit calls, the v4 endpoints that LemmyApiV4Adapter sends requests to instead
 * of the v3 API. Each method only builds a Call. The adapter runs that Call through its error
 * handler and maps the v4 answer type back to a v3 record. Forms are typed as Any because the
 * adapter sends a map built from the v3 form, not a v4 class. A null authorization leaves the
 * header out, as Retrofit does with null header values.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.LoginResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.CommentReportResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.CommentResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.CommunityResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.PersonResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.PostReportResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.PostResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.RegistrationApplicationResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.SuccessResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The calls that LemmyApiV4Adapter sends to the v4 JSON API of servers from version 1.0 on
 * (paths under /api/v4/). Each takes the account's "Bearer <token>" as its Authorization header
 * and its form as a JSON object.
 */
interface LemmyApiV4 {

    /**
     * Uses PUT rather than POST. It answers with the v3 LoginResponse type, which the adapter
     * passes through without mapping.
     */
    @PUT("account/auth/change_password")
    fun changePassword(@Header("Authorization") authorization: String?, @Body form: Any): Call<LoginResponse>

    /**
     * The reply holds the person but not whether they are now blocked, so the adapter takes that
     * from its own form.
     */
    @POST("account/block/person")
    fun blockPerson(@Header("Authorization") authorization: String?, @Body form: Any): Call<PersonResponse>

    @POST("account/block/community")
    fun blockCommunity(@Header("Authorization") authorization: String?, @Body form: Any): Call<CommunityResponse>

    /**
     * This path blocks the instance's communities and answers only with a success flag, so the
     * blocked state in the adapter's result comes from the form.
     */
    @POST("account/block/instance/communities")
    fun blockInstance(@Header("Authorization") authorization: String?, @Body form: Any): Call<SuccessResponse>

    @POST("post")
    fun createPost(@Header("Authorization") authorization: String?, @Body form: Any): Call<PostResponse>

    @POST("comment")
    fun createComment(@Header("Authorization") authorization: String?, @Body form: Any): Call<CommentResponse>

    @POST("community")
    fun createCommunity(@Header("Authorization") authorization: String?, @Body form: Any): Call<CommunityResponse>

    @POST("community/ban_user")
    fun banUserFromCommunity(@Header("Authorization") authorization: String?, @Body form: Any): Call<PersonResponse>

    @POST("admin/ban")
    fun banUserFromSite(@Header("Authorization") authorization: String?, @Body form: Any): Call<PersonResponse>

    /**
     * Also a PUT. The reply holds the application view, which the adapter converts back to the v3
     * record.
     */
    @PUT("admin/registration_application/approve")
    fun approveRegistrationApplication(
        @Header("Authorization") authorization: String?,
        @Body form: Any,
    ): Call<RegistrationApplicationResponse>

    @POST("post/report")
    fun createPostReport(@Header("Authorization") authorization: String?, @Body form: Any): Call<PostReportResponse>

    @POST("comment/report")
    fun createCommentReport(@Header("Authorization") authorization: String?, @Body form: Any): Call<CommentReportResponse>
}
