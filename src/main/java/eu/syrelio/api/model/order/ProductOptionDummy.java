/*
 * A ProductOption whose value type is Unit and whose only own state is actualType; the base class
 * gets fixed constructor values.
 */
package eu.syrelio.api.model.order;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class ProductOptionDummy extends ProductOption<Unit> {
    private final String actualType;

    public ProductOptionDummy(String actualType) {
        // Java requires the super call to come first, so actualType reaches the base constructor
        // before the null check below rejects it.
        super("", actualType, false, true, false, "", OptionView.DEFAULT, null, null);
        Intrinsics.checkNotNullParameter(actualType, "actualType");
        this.actualType = actualType;
    }

    /**
     * Equality and hashCode use only actualType and ignore the base fields, so two instances with
     * the same actualType are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductOptionDummy)) {
            return false;
        }
        ProductOptionDummy productOptionDummy = (ProductOptionDummy) obj;
        if (!Intrinsics.areEqual(this.actualType, productOptionDummy.actualType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.actualType.hashCode();
    }

    @Override
    public String toString() {
        return "ProductOptionDummy(actualType=" + this.actualType + ")";
    }
}
