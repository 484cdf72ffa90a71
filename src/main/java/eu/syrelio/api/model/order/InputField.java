/*
 * Holds one input field description read from JSON, with each constructor parameter bound to its
 * JSON key through @Json, for example typ for the type and auswahl for the choice list. id, type
 * and title must be non-null; the other references may be null. Most behaviour comes from the
 * type: each is... check compares it with one FieldType constant, and isTextual and isCostCenter
 * combine conditions. All fields are final, and copy, equals, hashCode and toString cover all
 * thirteen properties.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(
        generateAdapter = true
)
public final class InputField implements Serializable {
    /**
     * May be null when the JSON has no choices; getChoiceNames treats that as an empty list.
     */
    @Nullable
    private final List<InputFieldChoice> choices;
    private final String id;
    @Nullable
    private final String description;
    @Nullable
    private final String displayName;
    private final int max;
    private final int min;
    @Nullable
    private final String function;
    private final boolean isMandatory;
    private final boolean isReadonly;
    private final int size;
    private final FieldType type;
    private final String title;
    @Nullable
    private final String value;

    /**
     * A null id, type or title fails at once through the Kotlin null check; the other values are
     * stored as given, and the choices list is not copied.
     */
    public InputField(@Json(
            name = "id"
    ) String id, @Json(
            name = "typ"
    ) FieldType type, @Json(
            name = "function"
    ) @Nullable String function, @Json(
            name = "min"
    ) int min, @Json(
            name = "max"
    ) int max, @Json(
            name = "pflicht"
    ) boolean isMandatory, @Json(
            name = "readonly"
    ) boolean isReadonly, @Json(
            name = "size"
    ) int size, @Json(
            name = "titel"
    ) String title, @Json(
            name = "wert"
    ) @Nullable String value, @Json(
            name = "beschreibung"
    ) @Nullable String description, @Json(
            name = "anzeige"
    ) @Nullable String displayName, @Json(
            name = "auswahl"
    ) @Nullable List<InputFieldChoice> choices) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.type = type;
        this.function = function;
        this.min = min;
        this.max = max;
        this.isMandatory = isMandatory;
        this.isReadonly = isReadonly;
        this.size = size;
        this.title = title;
        this.value = value;
        this.description = description;
        this.displayName = displayName;
        this.choices = choices;
    }

    public final boolean isTime() {
        return FieldType.TIME == this.type;
    }

    /**
     * Builds a new list of choice names in stored order on every call; with no choices it returns
     * an empty list rather than null, so callers can loop without a check.
     */
    public final List<String> getChoiceNames() {
        ArrayList<String> choiceNames = new ArrayList<>();
        List<InputFieldChoice> choices = this.choices;
        if (choices != null) {
            for (InputFieldChoice choice : choices) {
                choiceNames.add(choice.getName());
            }
        }
        return choiceNames;
    }

    @Nullable
    public final List<InputFieldChoice> getChoices() {
        return this.choices;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public final String getFunction() {
        return this.function;
    }

    public final String getId() {
        return this.id;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getTitle() {
        return this.title;
    }

    public final FieldType getType() {
        return this.type;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final boolean isTextMultiLine() {
        return FieldType.TEXT_MULTI_LINE == this.type;
    }

    public final boolean isText() {
        return FieldType.TEXT == this.type;
    }

    public final boolean isCheckbox() {
        return FieldType.CHECKBOX == this.type;
    }

    /**
     * True only for a FUNCTION field whose function is exactly "COSTCENTER"; areEqual tolerates a
     * null function, which gives false.
     */
    public final boolean isCostCenter() {
        return FieldType.FUNCTION == this.type && Intrinsics.areEqual("COSTCENTER", this.function);
    }

    public final boolean isDate() {
        return FieldType.DATE == this.type;
    }

    public final boolean isHeader() {
        return FieldType.HEADER == this.type;
    }

    public final boolean isList() {
        return FieldType.LIST == this.type;
    }

    public final boolean isListWithInput() {
        return FieldType.LIST_WITH_INPUT == this.type;
    }

    public final boolean isMandatory() {
        return this.isMandatory;
    }

    public final boolean isNumeric() {
        return FieldType.NUMERIC == this.type;
    }

    public final boolean isPhoneNumber() {
        return FieldType.PHONE_NUMBER == this.type;
    }

    public final boolean isRadioGroup() {
        return FieldType.RADIO_GROUP == this.type;
    }

    public final boolean isReadonly() {
        return this.isReadonly;
    }

    /**
     * Groups the four free-input kinds: TEXT, NUMERIC, TEXT_MULTI_LINE and PHONE_NUMBER; every
     * other type, UNKNOWN included, gives false.
     */
    public final boolean isTextual() {
        return FieldType.TEXT == this.type || FieldType.NUMERIC == this.type || FieldType.TEXT_MULTI_LINE == this.type || FieldType.PHONE_NUMBER == this.type;
    }

    /**
     * Builds a new instance from all thirteen arguments with the same null checks as the
     * constructor; no value is taken from this object, so every argument must be supplied.
     */
    public final InputField copy(@Json(
            name = "id"
    ) String id, @Json(
            name = "typ"
    ) FieldType type, @Json(
            name = "function"
    ) @Nullable String function, @Json(
            name = "min"
    ) int min, @Json(
            name = "max"
    ) int max, @Json(
            name = "pflicht"
    ) boolean isMandatory, @Json(
            name = "readonly"
    ) boolean isReadonly, @Json(
            name = "size"
    ) int size, @Json(
            name = "titel"
    ) String title, @Json(
            name = "wert"
    ) @Nullable String value, @Json(
            name = "beschreibung"
    ) @Nullable String description, @Json(
            name = "anzeige"
    ) @Nullable String displayName, @Json(
            name = "auswahl"
    ) @Nullable List<InputFieldChoice> choices) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        return new InputField(id, type, function, min, max, isMandatory, isReadonly, size, title, value, description, displayName, choices);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InputField)) {
            return false;
        } else {
            InputField field = (InputField) o;
            // Compares all thirteen properties; nullable references go through areEqual so two
            // nulls match, and choices compare by list equality.
            return Intrinsics.areEqual(this.id, field.id) && this.type == field.type && Intrinsics.areEqual(this.function, field.function) && this.min == field.min && this.max == field.max && this.isMandatory == field.isMandatory && this.isReadonly == field.isReadonly && this.size == field.size && Intrinsics.areEqual(this.title, field.title) && Intrinsics.areEqual(this.value, field.value) && Intrinsics.areEqual(this.description, field.description) && Intrinsics.areEqual(this.displayName, field.displayName) && Intrinsics.areEqual(this.choices, field.choices);
        }
    }

    @Override
    public int hashCode() {
        // Folds the properties in the same order as equals with multiplier 31, counting a null as
        // 0 and a true flag as 1; int overflow just wraps. Example: an id hash of 5 and a type
        // hash of 2 give 5*31+2 = 157 before function is added.
        int result = this.id.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + (this.function == null ? 0 : this.function.hashCode());
        result = result * 31 + this.min;
        result = result * 31 + this.max;
        result = result * 31 + (this.isMandatory ? 1 : 0);
        result = result * 31 + (this.isReadonly ? 1 : 0);
        result = result * 31 + this.size;
        result = result * 31 + this.title.hashCode();
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
        result = result * 31 + (this.choices == null ? 0 : this.choices.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "InputField(id=" + this.id + ", type=" + this.type + ", function=" + this.function + ", min=" + this.min + ", max=" + this.max + ", isMandatory=" + this.isMandatory + ", isReadonly=" + this.isReadonly + ", size=" + this.size + ", title=" + this.title + ", value=" + this.value + ", description=" + this.description + ", displayName=" + this.displayName + ", choices=" + this.choices + ')';
    }
}
