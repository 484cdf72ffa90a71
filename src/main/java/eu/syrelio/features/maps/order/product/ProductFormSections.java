/*
 * Value holder that pairs a form's help option items with its regular option items, with equality
 * based on both lists.
 */
package eu.syrelio.features.maps.order.product;

import eu.syrelio.forms.FormItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ProductFormSections {
    private final List<FormItem> helpOptions;
    private final List<FormItem> options;

    public ProductFormSections(List<? extends FormItem> helpOptions, List<? extends FormItem> options) {
        // The wildcard lists are cast to List<FormItem> and stored as they are. The getters return
        // the same list objects that were passed in.
        this.helpOptions = (List<FormItem>) helpOptions;
        this.options = (List<FormItem>) options;
    }

    public final List<FormItem> getHelpOptions() {
        return this.helpOptions;
    }

    public final List<FormItem> getOptions() {
        return this.options;
    }

    /**
     * Two instances are equal when both pairs of lists are equal by List.equals, which compares
     * elements in order.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductFormSections)) {
            return false;
        }
        ProductFormSections productFormSections = (ProductFormSections) obj;
        if (!Intrinsics.areEqual(this.helpOptions, productFormSections.helpOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, productFormSections.options)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes with a multiplier of 31, using the same fields as equals.
        return (this.helpOptions.hashCode() * 31) + this.options.hashCode();
    }

    @Override
    public String toString() {
        // The printed label reads ProductForm, followed by both lists.
        return "ProductForm(helpOptions=" + this.helpOptions + ", options=" + this.options + ")";
    }
}
