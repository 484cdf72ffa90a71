package eu.syrelio.api.model.referral;

import com.squareup.moshi.JsonDataException;

import io.NonNull;

import kf.JsonAdapter;
import kf.JsonReader;
import kf.JsonReader.Options;
import kf.JsonWriter;
import kf.Moshi;

import km.Sets;

import app.adapters.Util;

import app.kotlin.Intrinsics;

/**
 * Reads and writes AppEvent JSON. Property indexes follow the order given to Options.of: 0 event,
 * 1 deeplink_app_id, 2 deeplink.
 */
public final class AppEventJsonAdapter extends JsonAdapter<AppEvent> {
    private final Options options;
    private final JsonAdapter<ReferralType> referralTypeAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public AppEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.f(moshi, "moshi");
        // Changing this order would shift the indexes that fromJson branches on.
        Options readerOptions = Options.of("event", "deeplink_app_id", "deeplink");
        Intrinsics.e(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter eventAdapter = moshi.adapter(ReferralType.class, Sets.e(), "event");
        Intrinsics.e(eventAdapter, "adapter(...)");
        this.referralTypeAdapter = eventAdapter;
        JsonAdapter referrerAdapter = moshi.adapter(String.class, Sets.e(), "referrer");
        Intrinsics.e(referrerAdapter, "adapter(...)");
        // The referrer and deepLink adapters are both built for String; the names only say which
        // field may hold null.
        this.nullableStringAdapter = referrerAdapter;
        JsonAdapter deepLinkAdapter = moshi.adapter(String.class, Sets.e(), "deepLink");
        Intrinsics.e(deepLinkAdapter, "adapter(...)");
        this.stringAdapter = deepLinkAdapter;
    }

    @Override
    public AppEvent fromJson(JsonReader reader) {
        Intrinsics.f(reader, "reader");
        reader.d();
        ReferralType referralType = null;
        String referrer = null;
        String deepLink = null;

        while (reader.j()) {
            int index = reader.E(this.options);
            // -1 means a property name that is not in the options.
            if (index == -1) {
                // Unknown property: skip its name and value
                reader.Q();
                reader.R();
            } else if (index != 0) {
                if (index != 1) {
                    // An explicit JSON null for deeplink is rejected at once, not stored.
                    if (index == 2 && (deepLink = this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException error = Util.x("deepLink", "deeplink", reader);
                        Intrinsics.e(error, "unexpectedNull(...)");
                        throw error;
                    }
                } else {
                    // Referrer accepts null or absence and stays null in either case.
                    referrer = this.nullableStringAdapter.fromJson(reader);
                }
            } else if ((referralType = this.referralTypeAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.x("event", "event", reader);
                Intrinsics.e(error, "unexpectedNull(...)");
                throw error;
            }
        }
        reader.h();
        // Event is checked before deeplink, so an object missing both reports event.
        if (referralType == null) {
            JsonDataException missing = Util.o("event", "event", reader);
            Intrinsics.e(missing, "missingProperty(...)");
            throw missing;
        } else if (deepLink != null) {
            return new AppEvent(referralType, referrer, deepLink);
        } else {
            JsonDataException missing = Util.o("deepLink", "deeplink", reader);
            Intrinsics.e(missing, "missingProperty(...)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @NonNull AppEvent value_) {
        Intrinsics.f(writer, "writer");
        // Null values are refused; callers wanting null output must wrap the adapter.
        if (value_ != null) {
            writer.g();
            writer.n("event");
            this.referralTypeAdapter.toJson(writer, value_.getEvent());
            writer.n("deeplink_app_id");
            this.nullableStringAdapter.toJson(writer, value_.getReferrer());
            writer.n("deeplink");
            this.stringAdapter.toJson(writer, value_.getDeepLink());
            writer.k();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AppEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
