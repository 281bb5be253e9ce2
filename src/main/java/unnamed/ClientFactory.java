package unnamed;

import android.content.Context;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.preferences.AppPreferences;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Builds the app's HTTP clients, one per purpose. Each keeps its own disk cache in a folder named
 * after the client. Answers of the server API are cached as the cache policy allows (see
 * NetworkInterceptor mode 0); the browser-like client used to load pages and images carries the
 * current account's token to that account's instance (mode 1).
 */
public final class ClientFactory {
    /** What a client is for. */
    public enum Purpose {
        LemmyApiClient,
        BrowserLike,
        BrowserLikeUnauthed,
        SummitApiClient,
        GenericApiClient,
    }

    private static final long CACHE_SIZE_BYTES = 50L * 1024 * 1024;

    public final Context context;
    public final AppPreferences settings;
    public final AccountManager accountManager;

    public ClientFactory(Context context, AppPreferences settings, AccountManager accountManager) {
        this.context = context;
        this.settings = settings;
        this.accountManager = accountManager;
    }

    public OkHttpClient createClient(String name, File cacheDir, Purpose purpose) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(new File(cacheDir, name), CACHE_SIZE_BYTES));
        switch (purpose) {
            case LemmyApiClient:
                builder.addInterceptor(new NetworkInterceptor(this, name));
                // An answer is stored for the token that asked: one account's is not served to another.
                builder.addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    String vary = response.header("Vary");
                    return response.newBuilder()
                            .header("Vary", vary == null ? "Authorization" : vary + ", Authorization")
                            .build();
                });
                break;
            case BrowserLike:
                builder.addInterceptor(new NetworkInterceptor(this));
                break;
            default:
                break;
        }
        return builder.build();
    }
}
