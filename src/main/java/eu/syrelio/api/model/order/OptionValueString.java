/*
 * Immutable option value made of an id, a type and an optional string. The constructor hands id
 * and type to OptionValue and keeps all three in its own final fields. The getters, equals,
 * hashCode and toString work only from those fields, and copy builds a fresh instance from the
 * given arguments. The generated adapter maps the JSON keys "id", "typ" and "wert" onto the
 * constructor parameters.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Das Option-Wert-Objekt mit einer Zeichenkette als Wert.
 *
 * @property id Der Name der Option.
 * @property type Der Optionstyp.
 * @property value Der String, kann fehlen.
 */
@JsonClass(
        generateAdapter = true
)
public final class OptionValueString extends OptionValue {

        private final String id;
        private final String type;
        @Nullable
        private final String value;

        /**
         * Der Name der Option.
         *
         */
        @Override
        public String getId() {
                return this.id;
        }

        /**
         * Der Optionstyp.
         *
         */
        @Override
        public String getType() {
                return this.type;
        }

        /**
         * Der String.
         *
         */
        @Nullable
        public final String getValue() {
                return this.value;
        }

        /**
         *
         * @param id Der Name der Option.
         * @param type Der Optionstyp.
         * @param value Der String.
         */
        public OptionValueString(
                @Json(name = "id") final String id,
                @Json(name = "typ") final String type,
                @Json(name = "wert") @Nullable String value
        ) {
                // OptionValue receives id and type too, yet the overrides here return this class's
                // own copies.
                super(id, type);
                this.id = id;
                this.type = type;
                this.value = value;
        }

        /**
         *
         * @param id Der Name der Option.
         * @param type Der Optionstyp.
         * @param value Der String.
         */
        public final OptionValueString copy(
                @Json(name = "id") String id,
                @Json(name = "typ") String type,
                @Json(name = "wert") @Nullable String value
        ) {
                // Every argument must be supplied; nothing falls back to the current instance's
                // values.
                return new OptionValueString(id, type, value);
        }

        @Override
        public String toString() {
                var result = "OptionValueString(id=" + this.id + ", type=" + this.type + ", value=" + this.value + ')';
                return result;
        }

        @Override
        public int hashCode() {
                // Requires a non-null id and type, as their hashCode is called directly.
                var hash = this.id.hashCode();
                // Both factors of 31 are applied before the value is added, e.g. id "a" (97) and
                // type "b" (98) give 31 * (31 * 97 + 98) = 96255.
                hash = 31 * (31 * hash + this.type.hashCode());
                int valueHash;
                // A missing string adds 0, so the example stays 96255; value "c" (99) would give
                // 96354.
                if (this.value == null) {
                        valueHash = 0;
                } else {
                        valueHash = this.value.hashCode();
                }

                return hash + valueHash;
        }

        @Override
        public boolean equals(@Nullable Object other) {
                if (this == other) {
                        return true;
                } else if (!(other instanceof OptionValueString)) {
                        return false;
                } else {
                        OptionValueString string = (OptionValueString) other;
                        // Intrinsics.areEqual treats two nulls as equal, so two instances without
                        // a value match when id and type match.
                        if (!Intrinsics.areEqual(this.id, string.id)) {
                                return false;
                        } else if (!Intrinsics.areEqual(this.type, string.type)) {
                                return false;
                        } else {
                                return Intrinsics.areEqual(this.value, string.value);
                        }
                }
        }

}
