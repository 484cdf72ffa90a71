package eu.syrelio.api.model.order;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Ein Objekt der Option-Wert-Struktur mit einer Liste von Strings als Wert.
 *
 * @param id  ID der Option.
 * @param type Typ der Option.
 * @param value Liste der Strings, gelesen über [SplitByPipes]; kann fehlen.
 *
 */
@JsonClass(
        generateAdapter = true
)
public final class OptionValueStringList extends OptionValue {
        /**
         *
         * @property id Die ID der Option.
         */
        private final String id;
        /**
         *
         * @property type Der Optionstyp.
         */
        private final String type;
        /**

         * @property value Die Liste mit den Strings.
         */
        @Nullable
        private final List<String> value;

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
         * @param type Der Optionstyp.
         * @param value Die Liste mit den Strings.
         */
        public OptionValueStringList(
                @Json(name = "id") String id,
                @Json(name = "typ") String type,
                @SplitByPipes @Json(name = "wert") @Nullable List<String> value
        ) {
                // The parent gets null as its third argument. The list is kept only in this
                // class's value field.
                super(id, type);
                this.id = id;
                this.type = type;
                this.value = value;
        }

        /**
         * Die Liste mit den Strings.
         *
         * @return Die Liste mit den Strings.
         */
        @Nullable
        public final List<String> getValue() {
                return this.value;
        }

        /**
         * The list parameter must be handled like value. It keeps the SplitByPipes marker so that
         * generated code treats it the same way.
         */
        public final OptionValueStringList copy(
                @Json(name = "id") String id,
                @Json(name = "typ") String type,
                @SplitByPipes @Json(name = "wert") @Nullable List<String> list
        ) {
                return new OptionValueStringList(id, type, list);
        }

        /**
         * Lists are compared with their own equals, so the element order matters. Two null lists
         * are equal.
         */
        @Override
        public boolean equals(@Nullable Object other) {
                if (this == other) {
                        return true;
                } else if (!(other instanceof OptionValueStringList)) {
                        return false;
                } else {
                        OptionValueStringList list = (OptionValueStringList) other;
                        if (!Intrinsics.areEqual(this.id, list.id)) {
                                return false;
                        } else if (!Intrinsics.areEqual(this.type, list.type)) {
                                return false;
                        } else {
                                return Intrinsics.areEqual(this.value, list.value);
                        }
                }
        }

        /**
         * Example: the hash is (31 * h(id) + h(type)) * 31 + list.hashCode(), where a null list
         * adds 0.
         */
        @Override
        public int hashCode() {
                int hash = (this.id.hashCode() * 31 + this.type.hashCode()) * 31;
                List<String> value = this.value;
                return hash + (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
                return "OptionValueStringList(id=" + this.id + ", type=" + this.type + ", value=" + this.value + ')';
        }

}
