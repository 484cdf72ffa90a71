/*
 * Immutable option value that pairs an id and a type with an optional SelectionWithInput. The
 * constructor passes id and type to OptionValue and also stores them here. The getters, equals,
 * hashCode and toString read these own fields. copy returns a new instance built from the given
 * arguments, and the generated adapter fills the three constructor parameters from the JSON keys
 * "id", "typ" and "wert".
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Eine Option mit einer Auswahl mit Eingabe als Wert.
 *
 * @property id Der Name des Features.
 * @property type Der Typ des Features.
 * @property value Die Auswahl mit Eingabe, kann fehlen.
 */
@JsonClass(
        generateAdapter = true
)
public final class OptionValueSelectionWithInput extends OptionValue {
        private final String id;
        private final String type;
        @Nullable
        private final SelectionWithInput value;

        public OptionValueSelectionWithInput(
                @Json(name = "id") String id,
                @Json(name = "typ") String type,
                @Json(name = "wert") @Nullable SelectionWithInput value
        ) {
                // The parent gets id and type as well, but the overridden getters return the
                // fields kept in this class.
                super(id, type);
                this.id = id;
                this.type = type;
                this.value = value;
        }

        /**
         * Der Name des Features.
         *
         */
        @Override
        public String getId() {
                return this.id;
        }

        /**
         * Der Feature-Typ.
         *
         */
        @Override
        public String getType() {
                return this.type;
        }

        /**
         * Die Auswahl mit Eingabe.
         *
         */
        @Nullable
        public final SelectionWithInput getValue() {
                return this.value;
        }

        /**
         * The value may be null.
         */
        public final OptionValueSelectionWithInput copy(
                @Json(name = "id") String id,
                @Json(name = "typ") String type,
                @Json(name = "wert") @Nullable SelectionWithInput value
        ) {
                // All three arguments must be passed, since none defaults to the current value; to
                // change one field, take the others from the getters.
                return new OptionValueSelectionWithInput(id, type, value);
        }

        @Override
        public boolean equals(@Nullable Object other) {
                if (this == other) {
                        return true;
                } else if (!(other instanceof OptionValueSelectionWithInput)) {
                        return false;
                } else {
                        OptionValueSelectionWithInput input = (OptionValueSelectionWithInput) other;
                        if (!Intrinsics.areEqual(this.id, input.id)) {
                                return false;
                        } else if (!Intrinsics.areEqual(this.type, input.type)) {
                                return false;
                        } else {
                                // The value comparison uses SelectionWithInput's equals, and two
                                // null values count as equal.
                                return Intrinsics.areEqual(this.value, input.value);
                        }
                }
        }

        @Override
        public int hashCode() {
                // Worked example: id "a" (97) and type "b" (98) give (97 * 31 + 98) * 31 = 96255,
                // to which the value's hash is added.
                int hash = (this.id.hashCode() * 31 + this.type.hashCode()) * 31;
                SelectionWithInput value = this.value;
                // A null value adds 0, so with a missing "wert" the example above stays 96255; id
                // and type must be non-null or hashCode throws.
                return hash + (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
                // The value is printed through its own toString, or as "null" when absent.
                return "OptionValueSelectionWithInput(id=" + this.id + ", type=" + this.type + ", value=" + this.value + ')';
        }

}
