package com.quarerix.summit.api

import com.quarerix.summit.api.openai.OpenAiApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.JsonConverterFactory

/** Builds the Retrofit services of outside APIs other than the instances' own. */
class ApiModule {
    /** OpenAI's API (content provenance checks), on the generic HTTP client. */
    fun provideOpenAiApi(okHttpClient: OkHttpClient): OpenAiApi =
        Retrofit.Builder()
            .baseUrl("https://api.openai.com/")
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory(LemmyApiClient.gson))
            .build()
            .create(OpenAiApi::class.java)
}
