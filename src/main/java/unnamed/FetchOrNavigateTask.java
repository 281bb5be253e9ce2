/*
 * Carries one of two deferred actions behind a single ActionSupplier, chosen by kind. Kind 0
 * fetches a URL through HttpFetcher and returns a Result holding either the body text or the
 * failure. Kind 1 forwards a navigator state, a back stack entry and a flag to
 * NavControllerNavigatorState.p and returns qk6.a. The fields first and second hold different
 * types for each kind, and run casts them back to match.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.quarerix.summit.api.GetNetworkException;
import com.quarerix.summit.util.HttpFetcher;

import kotlin.Result;

public final class FetchOrNavigateTask implements ActionSupplier {
    public final Object first;
    public final Object second;
    /**
     * The fetch constructor sets 0 and the navigation constructor sets 1. Run treats any value
     * other than 0 as navigation.
     */
    public final byte kind;
    public final boolean skipCache;

    public FetchOrNavigateTask(NavController.NavControllerNavigatorState state, NavBackStackEntry entry, boolean skipCache) {
        this.kind = 1;
        this.first = state;
        this.second = entry;
        this.skipCache = skipCache;
    }

    public FetchOrNavigateTask(HttpFetcher fetcher, String url, boolean skipCache, HttpClient client) {
        this.kind = 0;
        this.first = url;
        this.skipCache = skipCache;
        this.second = client;
    }

    @Override // unnamed.ActionSupplier
    public final Object run() {
        byte kind = this.kind;
        boolean skipCache = this.skipCache;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                String url = (String) first;
                HttpClient client = (HttpClient) second;
                // The flag is inverted here, so skipCache true makes fetch run with useCache
                // false.
                boolean useCache = !skipCache;
                Result result;
                try {
                    HttpResponse response = HttpFetcher.fetch(url, useCache, client);
                    HttpResponseBody body = response.body;
                    int code = response.code;
                    // A non-successful response still has its body read and closed. The text is
                    // folded into a GetNetworkException message together with the code, the url
                    // and the request headers, e.g. "Response was not 200. Response code: 404.
                    // Response: ...".
                    if (response.isSuccessful) {
                        String text = body.readString();
                        result = new Result<>(text);
                    } else {
                        String text = body.readString();
                        body.close();
                        GetNetworkException e = new GetNetworkException("Response was not 200. Response code: " + code
                                + ". Response: " + text + " Url: " + url + ". req-headers: " + response.request.headers);
                        Result.Failure failure = new Result.Failure(e);
                        result = new Result<>(failure);
                    }
                } catch (Exception e) {
                    Result.Failure failure = new Result.Failure(e);
                    result = new Result<>(failure);
                }
                return result;
            }
            default:
                // The same skipCache flag from the constructor is passed straight through as the
                // third argument.
                NavController.NavControllerNavigatorState.p((NavController.NavControllerNavigatorState) first, (NavBackStackEntry) second, skipCache);
                return qk6.a;
        }
    }
}
