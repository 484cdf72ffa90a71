/*
 * Describes a form item in which one option out of a list is chosen: it carries item meta, a
 * title, the options and the id of the selected option. Instances are immutable, so changing a
 * selection means building a new instance through copy or copy$default, which keeps any field that
 * is not replaced. Equality, hashing and toString cover all four fields, so two items with equal
 * parts are interchangeable in lists and maps.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import text.Text;

public final class SingleChoice extends FormItem {

    private final ItemMeta meta;
    private final Text title;
    private final List<FormOption> options;
    private final String selectionId;

    /**
     * Every argument must be non-null. The list is stored as given, so later changes the caller
     * makes to that list show through getOptions.
     */
    public SingleChoice(ItemMeta meta, Text title, List<FormOption> options, String selectionId) {
        super();
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectionId, "selectionId");
        this.meta = meta;
        this.title = title;
        this.options = options;
        this.selectionId = selectionId;
    }

    /**
     * Default-argument helper for copy: each set bit in mask keeps the current value instead of
     * the passed one. Bit 1 is meta, 2 is title, 4 is options and 8 is selectionId, so mask = 5
     * keeps meta and options.
     */
    public static SingleChoice copy$default(SingleChoice singleChoice, ItemMeta meta, Text title, List options, String selectionId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            meta = singleChoice.meta;
        }
        if ((mask & 2) != 0) {
            title = singleChoice.title;
        }
        if ((mask & 4) != 0) {
            options = singleChoice.options;
        }
        if ((mask & 8) != 0) {
            selectionId = singleChoice.selectionId;
        }
        // Delegates to copy, so the null checks there apply to the values taken from the existing
        // instance as well as to the passed ones.
        return singleChoice.copy(meta, title, options, selectionId);
    }

    @Override
    public ItemMeta getMeta() {
        return this.meta;
    }

    /**
     * Builds a fresh instance from the four values and leaves this one untouched.
     */
    public final SingleChoice copy(ItemMeta meta, Text title, List<FormOption> options, String selectionId) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectionId, "selectionId");
        return new SingleChoice(meta, title, options, selectionId);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<FormOption> getOptions() {
        return this.options;
    }

    public final String getSelectionId() {
        return this.selectionId;
    }

    public final Text getTitle() {
        return this.title;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; the
     * options list is compared with its own equals.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleChoice)) {
            return false;
        }
        SingleChoice singleChoice = (SingleChoice) obj;
        if (!Intrinsics.areEqual(this.meta, singleChoice.meta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, singleChoice.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, singleChoice.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectionId, singleChoice.selectionId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the four field hashes with multiplier 31, as ((h(meta)*31 + h(title))*31 +
     * h(options))*31 + h(selectionId), so every field that equals compares also feeds the hash.
     */
    @Override
    public int hashCode() {
        ItemMeta itemMeta = this.meta;
        int hashCode = (itemMeta != null ? itemMeta.hashCode() : 0) * 31;
        Text text = this.title;
        int hashCode2 = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        List<FormOption> list = this.options;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        String str = this.selectionId;
        return hashCode3 + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "Single(meta=" + this.meta + ", title=" + this.title + ", options=" + this.options + ", selectionId=" + this.selectionId + ")";
    }
}
