/*
 * Intercepts OkHttp calls in one of two modes, chosen by the constructor. Mode 0, from the
 * two-argument constructor, rewrites the request's Cache-Control according to the app's cache
 * policy and network state before sending it on. Mode 1 adds a bearer token from the current
 * account when the request targets that account's instance. Both modes read app state through the
 * ClientFactory: settings and the system context for caching, and the account manager for tokens.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.cache.CachePolicy;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
    /**
     * 0 selects cache rewriting and any other value the authorization header; only the
     * constructors set it.
     */
    public final int mode;
    public final ClientFactory app;

    public NetworkInterceptor(ClientFactory clientFactory, String str) {
        this.mode = 0;
        this.app = clientFactory;
    }

    public NetworkInterceptor(ClientFactory clientFactory) {
        this.mode = 1;
        this.app = clientFactory;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        int mode = this.mode;
        ClientFactory app = this.app;
        switch (mode) {
            case 0:
                {
                    // Rewrites cache headers according to the cache policy and connectivity.
                    Request request = chain.request();
                    Response duplicate;
                    // A request that already says no-cache is sent untouched, skipping the policy
                    // and network checks.
                    if (Intrinsics.areEqual(request.header("Cache-Control"), "no-cache")) {
                        duplicate = chain.proceed(request);
                    } else {
                        CachePolicy cachePolicy = app.settings.getCachePolicy();
                        done: {
                            // Under the Minimum policy the request keeps its own headers and goes
                            // straight to proceed below.
                            if (cachePolicy != CachePolicy.Minimum) {
                                Object systemService = app.context.getSystemService("connectivity");
                                NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService)
                                        .getActiveNetworkInfo();
                                // A null NetworkInfo counts as offline, the same as one that is
                                // not connected.
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                    CacheControl.Builder builder = new CacheControl.Builder();
                                    // While connected, the policy picks the max-stale value:
                                    // Aggressive 30, Moderate 10, Lite 5 minutes.
                                    switch (cachePolicy) {
                                        case Aggressive:
                                            builder.maxStale(30, TimeUnit.MINUTES);
                                            break;
                                        case Moderate:
                                            builder.maxStale(10, TimeUnit.MINUTES);
                                            break;
                                        case Lite:
                                            builder.maxStale(5, TimeUnit.MINUTES);
                                            break;
                                        // Minimum cannot reach this switch, because the outer
                                        // check already excluded it.
                                        case Minimum:
                                            throw new IllegalStateException("Unreachable");
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                    CacheControl directives = builder.build();
                                    Request.Builder requestBuilder = request.newBuilder();
                                    // The built directives, such as max-stale=600 for Moderate,
                                    // replace any Cache-Control the request had.
                                    requestBuilder.header("Cache-Control", directives.toString());
                                    requestBuilder.removeHeader("Pragma");
                                    request = requestBuilder.build();
                                } else {
                                    Request.Builder requestBuilder = request.newBuilder();
                                    // When offline, FORCE_CACHE asks OkHttp to answer only from
                                    // the cache and to accept any staleness.
                                    CacheControl offline = CacheControl.FORCE_CACHE;
                                    String value = offline.toString();
                                    // An empty directive string would remove the header rather
                                    // than set it to an empty value.
                                    if (value.length() == 0) {
                                        requestBuilder.removeHeader("Cache-Control");
                                    } else {
                                        requestBuilder.header("Cache-Control", value);
                                    }
                                    requestBuilder.removeHeader("Pragma");
                                    request = requestBuilder.build();
                                }
                            }
                            Headers headers = request.headers();
                            Objects.toString(headers);
                            // Every path except no-cache proceeds here, Minimum included, with the
                            // possibly rewritten request.
                            duplicate = chain.proceed(request);
                            Objects.toString(headers);
                            Objects.toString(duplicate);
                            Objects.toString(duplicate.cacheResponse());
                            Objects.toString(duplicate.networkResponse());
                        }
                    }
                    return duplicate;
                }
            default:
                {
                    // Adds the account token for requests to the account's own instance.
                    Request request = chain.request();
                    Request.Builder a = request.newBuilder();
                    // Only an Account value counts; anything else, null included, is treated as no
                    // current account.
                    Object current = app.accountManager.getCurrentAccount().getValue();
                    Account b0 = current instanceof Account ? (Account) current : null;
                    // Example: a request to a host equal to the account's instance, with no
                    // Authorization header of its own, gains "Bearer " followed by the account's
                    // jwt. A request to any other host, or one that already carries Authorization,
                    // is sent unchanged.
                    if (b0 != null && request.header("Authorization") == null
                            && Intrinsics.areEqual(request.url().host(), b0.instance)) {
                        a.header("Authorization", "Bearer " + b0.jwt);
                    }
                    return chain.proceed(a.build());
                }
        }
    }
}
