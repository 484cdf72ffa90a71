/*
 * Immutable option value that carries only an id and a type, with no value part. Both values go to
 * the OptionValueEmpty constructor and are also kept in this class's own fields, which the
 * getters, equals, hashCode and toString read. Moshi generates the adapter for it, which maps the
 * JSON keys "id" and "typ" onto the constructor parameters.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(
        generateAdapter = true
)
public final class OptionValueRefresh extends OptionValueEmpty {
        /**
         *
         * @property id Die ID der Option.
         */
        private final String id;
        /**
         *
         * @property type Der Typ.
         */
        private final String type;

        /**
         *
         * @param id Die ID der Option.
         * @param type Der Typ.
         */
        public OptionValueRefresh(
                @Json(name = "id") final String id,
                @Json(name = "typ") String type
        ) {
                // The parent receives the same id and type, but the overridden getters below
                // return this class's own copies.
                super(id, type);
                this.id = id;
                this.type = type;
        }

        @Override
        public String getId() {
                return this.id;
        }

        @Override
        public String getType() {
                return this.type;
        }

        /**
         *
         * @param id Die ID der Option.
         * @param type Der Typ.
         */
        public final OptionValueRefresh copy(@Json(name = "id") String id, @Json(name = "typ") String type) {
                // Returns a new instance and leaves this one unchanged, since both fields are
                // final.
                return new OptionValueRefresh(id, type);
        }

        @Override
        public String toString() {
                var result = "OptionValueRefresh(id=" + this.id + ", type=" + this.type + ')';
                return result;
        }

        @Override
        public int hashCode() {
                // Assumes id and type are non-null and computes 31 * id hash + type hash, e.g. id
                // "a" (97) and type "b" (98) give 31 * 97 + 98 = 3105.
                var hash = this.id.hashCode();
                return 31 * hash + this.type.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
                if (this == other) {
                        return true;
                } else if (!(other instanceof OptionValueRefresh)) {
                        return false;
                } else {
                        OptionValueRefresh refresh = (OptionValueRefresh) other;
                        // Intrinsics.areEqual treats two nulls as equal and otherwise calls
                        // equals, so a null field does not throw here.
                        if (!Intrinsics.areEqual(this.id, refresh.id)) {
                                return false;
                        } else {
                                return Intrinsics.areEqual(this.type, refresh.type);
                        }
                }
        }

}
