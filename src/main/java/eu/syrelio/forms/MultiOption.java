/*
 * Holds an item's meta, title, choices and chosen ids in final fields. A change of selection
 * therefore means a new instance, as FormOptionController builds on every selection change.
 * Instances compare by value over all four fields.
 */
package eu.syrelio.forms;

import java.util.List;
import java.util.Objects;

import text.Text;

/**
 * A form item whose choices may be picked several at once; the sibling of SingleChoice.
 */
public final class MultiOption extends FormItem {

    private final ItemMeta meta;
    private final Text title;
    private final List<FormOption> options;
    private final List<String> selectionIds;

    public MultiOption(ItemMeta meta, Text title, List<FormOption> options, List<String> selectionIds) {
        super();
        this.meta = meta;
        this.title = title;
        this.options = options;
        this.selectionIds = selectionIds;
    }

    @Override
    public ItemMeta getMeta() {
        return this.meta;
    }

    public final Text getTitle() {
        return this.title;
    }

    public final List<FormOption> getOptions() {
        return this.options;
    }

    public final List<String> getSelectionIds() {
        return this.selectionIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiOption)) {
            return false;
        }
        MultiOption other = (MultiOption) obj;
        // Calls equals on this object's fields directly, so all four must be non-null. List
        // equality depends on order, so the same ids in another order compare unequal.
        return meta.equals(other.meta) && title.equals(other.title) && options.equals(other.options)
                && selectionIds.equals(other.selectionIds);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal items always get equal
        // hashes.
        return Objects.hash(meta, title, options, selectionIds);
    }
}
