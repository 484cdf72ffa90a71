/*
 * Pairs a string identifier with a Text value as one selectable form option. Equality is
 * value-based, so two options built from equal parts compare and hash alike.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import text.Text;

public final class FormOption {

    private final String id;
    private final Text value;

    /**
     * Both arguments must be non-null; a null fails fast before any field is set.
     */
    public FormOption(String id, Text value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    public final String getId() {
        return this.id;
    }

    public final Text getValue() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormOption)) {
            return false;
        }
        FormOption formOption = (FormOption) obj;
        if (!Intrinsics.areEqual(this.id, formOption.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, formOption.value)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two hashes as 31 * hash(id) + hash(value), which matches equals, so equal
     * options land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Text text = this.value;
        return hashCode + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "Option(id=" + this.id + ", value=" + this.value + ")";
    }
}
