/*
 * Pairs a required String id with a value of any type T and an optional type string.
 * ValueJsonAdapter reads them from the JSON keys id, wert and typ.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Value<T> {
    private final String id;
    private final T value;
    @Nullable
    private final String type;

    /**
     * Rejects a null id with a NullPointerException. value itself is not checked here, so null is
     * accepted for T.
     */
    public Value(@Json(name = "id") String id, @Json(name = "wert") T value, @Json(name = "typ") @Nullable String type) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.value = value;
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final T getValue() {
        return this.value;
    }
}
