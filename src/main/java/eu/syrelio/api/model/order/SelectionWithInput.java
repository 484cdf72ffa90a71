/*
 * Immutable pair of a required selection string and an optional free text, mapped from the JSON
 * keys "auswahl" and "textfeld" and built by SelectionWithInputJsonAdapter. Unlike the
 * neighbouring model classes it does not implement Serializable. equals, hashCode and toString use
 * both fields, and copy returns a new instance.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SelectionWithInput {
    private final String selection;
    private final @Nullable String additionalText;

    public SelectionWithInput(@Json(name = "auswahl") String selection,
                              @Json(name = "textfeld") @Nullable String additionalText) {
        // Only selection is checked; additionalText may be null, and the getter, equals, hashCode
        // and toString all allow for that.
        Intrinsics.checkNotNullParameter(selection, "selection");
        this.selection = selection;
        this.additionalText = additionalText;
    }

    public final @Nullable String getAdditionalText()    { return additionalText; }
    public final String getSelection()                  { return selection; }
    /**
     * copy needs both arguments and repeats the constructor's check on selection.
     */
    public final SelectionWithInput copy(@Json(name = "auswahl") String selection,
                                         @Json(name = "textfeld") @Nullable String additionalText)    { Intrinsics.checkNotNullParameter(selection, "selection"); return new SelectionWithInput(selection, additionalText); }
    @Override
    public boolean equals(@Nullable Object o)                                { if (this == o) return true;
                                                                                if (!(o instanceof SelectionWithInput)) return false;
                                                                                SelectionWithInput input = (SelectionWithInput) o;
                                                                                // areEqual treats two null texts as equal, so two
                                                                                // instances with the same selection and no text are
                                                                                // equal.
                                                                                if (!Intrinsics.areEqual(selection, input.selection)) return false;
                                                                                if (!Intrinsics.areEqual(additionalText, input.additionalText)) return false;
                                                                                return true; }
    @Override
    public int hashCode()                                                    { int result = selection.hashCode();
                                                                                // A null text adds 0; for example, selection "a"
                                                                                // (hash 97) with no text gives 97 * 31 + 0 = 3007.
                                                                                result = result * 31 + (additionalText == null ? 0 : additionalText.hashCode());
                                                                                return result; }
    @Override
    public String toString()                                                 { return "SelectionWithInput(" + "selection=" + selection + ", additionalText=" + additionalText + ')'; }
}
