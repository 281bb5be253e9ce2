/*
 * Hands the dependency graph the OpenAI service that ApiModule.provideOpenAiApi builds, turning a
 * null from that method into an exception through Dagger's Preconditions check.
 */
package com.quarerix.summit.api;

import com.quarerix.summit.api.openai.OpenAiApi;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/** The dependency graph's provider of ApiModule.provideOpenAiApi. */
public final class ApiModule_ProvideOpenAiApiFactory {
    private ApiModule_ProvideOpenAiApiFactory() {
    }

    public static OpenAiApi provideOpenAiApi(ApiModule instance, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(instance.provideOpenAiApi(okHttpClient));
    }
}
