package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.cache.CachePolicy;

import java.util.Objects;

/**
 * Two interceptors in one class. Mode 0 rewrites cache headers, and mode 1 adds the account's
 * bearer token.
 */
public final class NetworkInterceptor implements RequestInterceptor {
    public final int mode;
    public final ClientFactory app;

    /**
     * This constructor selects mode 0. The string argument is not stored.
     */
    public NetworkInterceptor(ClientFactory clientFactory, String str) {
        this.mode = 0;
        this.app = clientFactory;
    }

    public NetworkInterceptor(ClientFactory clientFactory) {
        this.mode = 1;
        this.app = clientFactory;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        int mode = this.mode;
        ClientFactory app = this.app;
        switch (mode) {
            case 0:
                {
                    // Rewrites cache headers according to the cache policy and connectivity.
                    HttpRequest request = chain.request;
                    HttpResponse duplicate;
                    // A request whose Cache-Control is exactly "no-cache" is sent unchanged, and
                    // the cache policy is skipped.
                    if (Equality.areEqual(request.headers.get("Cache-Control"), "no-cache")) {
                        duplicate = chain.proceed(request);
                    } else {
                        CachePolicy cachePolicy = app.settings.cachePolicy;
                        done: {
                            // Under the Minimum policy the request is sent with its headers
                            // unchanged.
                            if (cachePolicy != CachePolicy.Minimum) {
                                Object systemService = app.context.getSystemService("connectivity");
                                NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService)
                                        .getActiveNetworkInfo();
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                    CacheDirectivesBuilder builder = new CacheDirectivesBuilder();
                                    // -1 leaves max-stale unset until a policy case sets it.
                                    builder.maxStaleSeconds = -1;
                                    // While connected, the policy picks the max-stale value:
                                    // Aggressive 30, Moderate 10, Lite 5.
                                    switch (cachePolicy) {
                                        case Aggressive:
                                            builder.setMaxStale(30);
                                            break;
                                        case Moderate:
                                            builder.setMaxStale(10);
                                            break;
                                        case Lite:
                                            builder.setMaxStale(5);
                                            break;
                                        // Minimum cannot reach this point, because the outer check
                                        // already excludes it.
                                        case Minimum:
                                            duplicate = null;
                                            StateErrors.throwIllegalState("Unreachable");
                                            break done;
                                        default:
                                            duplicate = null;
                                            BranchErrors.throwNoWhenBranchMatched();
                                            break done;
                                    }
                                    // Only max-stale comes from the builder. Every other directive
                                    // is passed as -1, false or null.
                                    CacheDirectives directives = new CacheDirectives(false, false, -1, -1, false, false,
                                            false, builder.maxStaleSeconds, -1, false, false, false, null);
                                    RequestBuilder requestBuilder = request.newBuilder();
                                    requestBuilder.header("Cache-Control", directives.toString());
                                    ((HeadersBuilder) requestBuilder.headersBuilder).removeAll("Pragma");
                                    request = new HttpRequest(requestBuilder);
                                } else {
                                    // Without a connected network, the request carries the OFFLINE
                                    // directives instead.
                                    RequestBuilder requestBuilder = request.newBuilder();
                                    CacheDirectives offline = CacheDirectives.OFFLINE;
                                    String value = offline.toString();
                                    // An empty directive string removes the header instead of
                                    // sending an empty value.
                                    if (value.length() == 0) {
                                        ((HeadersBuilder) requestBuilder.headersBuilder).removeAll("Cache-Control");
                                    } else {
                                        requestBuilder.header("Cache-Control", value);
                                    }
                                    ((HeadersBuilder) requestBuilder.headersBuilder).removeAll("Pragma");
                                    request = new HttpRequest(requestBuilder);
                                }
                            }
                            HttpHeaders headers = request.headers;
                            Objects.toString(headers);
                            duplicate = chain.proceed(request);
                            Objects.toString(headers);
                            Objects.toString(duplicate);
                            Objects.toString(duplicate.cacheResponse);
                            Objects.toString(duplicate.networkResponse);
                        }
                    }
                    return duplicate;
                }
            default:
                {
                    // Adds the account token for requests to the account's own instance.
                    HttpRequest request = chain.request;
                    // The request is rebuilt even when no header is added.
                    RequestBuilder a = request.newBuilder();
                    Account b0 = Equality.currentValue(app.accountManager.currentAccount);
                    // The token is added only when an account is current, no Authorization header
                    // is set, and the host equals the account's instance. An existing header is
                    // never replaced.
                    if (b0 != null && request.headers.get("Authorization") == null
                            && Equality.areEqual(request.url.host, b0.instance)) {
                        a.header("Authorization", "Bearer " + b0.token);
                    }
                    return chain.proceed(new HttpRequest(a));
                }
        }
    }
}
