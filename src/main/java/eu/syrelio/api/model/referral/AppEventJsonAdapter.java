/*
 * Moshi adapter that converts between a JSON object and an AppEvent. The constructor looks up one
 * delegate adapter per field and builds a fixed key table. fromJson matches each incoming key to
 * that table by index and hands the value to the matching delegate. toJson writes the same three
 * keys in the same order. A null or absent "event" or "deeplink" raises JsonDataException, while
 * "deeplink_app_id" may be null or absent.
 */
package eu.syrelio.api.model.referral;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AppEventJsonAdapter extends JsonAdapter<AppEvent> {
    /**
     * The key table is built once in the constructor and reused on every read.
     */
    private final Options options;
    private final JsonAdapter<ReferralType> referralTypeAdapter;
    /**
     * Used for the referrer, whose null result is stored as is; a null from stringAdapter for the
     * deep link raises an error instead.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public AppEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The key order fixes the indices fromJson branches on: 0 is event, 1 is deeplink_app_id
        // and 2 is deeplink.
        Options readerOptions = Options.of("event", "deeplink_app_id", "deeplink");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // The empty set means no qualifier annotations, so Moshi returns its plain adapter for the
        // type.
        JsonAdapter eventAdapter = moshi.adapter(ReferralType.class, SetsKt.emptySet(), "event");
        Intrinsics.checkNotNullExpressionValue(eventAdapter, "adapter(...)");
        this.referralTypeAdapter = eventAdapter;
        JsonAdapter referrerAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "referrer");
        Intrinsics.checkNotNullExpressionValue(referrerAdapter, "adapter(...)");
        this.nullableStringAdapter = referrerAdapter;
        JsonAdapter deepLinkAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deepLink");
        Intrinsics.checkNotNullExpressionValue(deepLinkAdapter, "adapter(...)");
        this.stringAdapter = deepLinkAdapter;
    }

    @Override
    public AppEvent fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, which is how an absent property is detected
        // after the loop.
        ReferralType referralType = null;
        String referrer = null;
        String deepLink = null;

        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key that isn't in the
            // table.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    // An explicit JSON null for deeplink fails here, at read time, before the
                    // missing-property check. A repeated key overwrites the earlier value, so the
                    // last occurrence wins.
                    if (index == 2 && (deepLink = this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException error = Util.unexpectedNull("deepLink", "deeplink", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                        throw error;
                    }
                } else {
                    // A null result is kept, so "deeplink_app_id": null and an absent key both
                    // give a null referrer.
                    referrer = this.nullableStringAdapter.fromJson(reader);
                }
            } else if ((referralType = this.referralTypeAdapter.fromJson(reader)) == null) {
                // Reached when "event" is present but its value decodes to null.
                JsonDataException error = Util.unexpectedNull("event", "event", reader);
                Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                throw error;
            }
        }
        reader.endObject();
        // The checks run in a fixed order, so a missing event is reported even when the deep link
        // is also missing. For example, {"deeplink":"x"} fails on event, while
        // {"event":"APPSTART_NEW_USER","deeplink":"x"} yields an AppEvent with a null referrer.
        if (referralType == null) {
            JsonDataException missing = Util.missingProperty("event", "event", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        } else if (deepLink != null) {
            return new AppEvent(referralType, referrer, deepLink);
        } else {
            JsonDataException missing = Util.missingProperty("deepLink", "deeplink", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @NotNull AppEvent value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("event");
            this.referralTypeAdapter.toJson(writer, value_.getEvent());
            // The referrer may be null, and the delegate adapter and the writer's null settings
            // decide how it appears.
            writer.name("deeplink_app_id");
            this.nullableStringAdapter.toJson(writer, value_.getReferrer());
            writer.name("deeplink");
            this.stringAdapter.toJson(writer, value_.getDeepLink());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity only presizes the builder; the result is "GeneratedJsonAdapter(AppEvent)".
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AppEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
