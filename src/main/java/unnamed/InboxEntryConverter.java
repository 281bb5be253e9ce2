/*
 * Decodes a JSON string into an InboxItem using the injected Json instance, and returns null
 * instead of throwing when decoding fails.
 */
package unnamed;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.KSerializer;

import android.util.Log;

import com.quarerix.summit.inbox.InboxItem;

public final class InboxEntryConverter {
    public final Json json;

    public InboxEntryConverter(Json apiConfig) {
        apiConfig.getClass();
        this.json = apiConfig;
    }

    public final InboxItem parse(String str) {
        try {
            Json apiConfig = this.json;
            apiConfig.getClass();
            return (InboxItem) apiConfig.decodeFromString((KSerializer) Drawable2.nullable(InboxItem.Companion.serializer()), str);
        } catch (Exception e) {
            Log.e("InboxEntryConverters", "", e);
            if (ResourceUtils.getSentry() != null) {
                io.sentry.f4.a(e);
            }
            return null;
        }
    }
}
