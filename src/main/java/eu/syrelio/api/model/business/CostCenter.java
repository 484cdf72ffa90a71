/*
 * Holds one cost center record as an immutable value: an id, a cost center code, a description and
 * an active flag, keyed in JSON as id, cost_center, description and active through the @Json names
 * on the constructor. Moshi builds instances through CostCenterJsonAdapter, which reads those keys
 * and calls the constructor only once all four are present. equals and hashCode both use every
 * field, so two records with the same values count as equal and hash alike.
 */
package eu.syrelio.api.model.business;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter set, Moshi uses the CostCenterJsonAdapter class in this package for this
 * type.
 */
@JsonClass(generateAdapter = true)
public final class CostCenter {

    private final String id;
    private final String costCenter;
    private final String description;
    private final boolean active;

    public CostCenter(
            @Json(name = "id") final String id,
            @Json(name = "cost_center") final String costCenter,
            @Json(name = "description") final String description,
            @Json(name = "active") final boolean active
    ) {
        this.id = id;
        this.costCenter = costCenter;
        this.description = description;
        this.active = active;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final String getCostCenter() {
        return this.costCenter;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Every argument must be given, since there are no defaults; the result is a new object and
     * this one is left unchanged.
     */
    public final CostCenter copy(
            @Json(name = "id") final String id,
            @Json(name = "cost_center") final String costCenter,
            @Json(name = "description") final String description,
            @Json(name = "active") final boolean active
    ) {
        return new CostCenter(id, costCenter, description, active);
    }

    public String toString() {
        return "CostCenter(id=" + this.id + ", costCenter=" + this.costCenter + ", description=" + this.description + ", active=" + this.active + ")";
    }

    /**
     * Folds the fields in declaration order as ((id*31 + costCenter)*31 + description)*31, plus 1
     * when active, so two records that differ only in the flag hash exactly one apart.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = ((((((result * 31) + this.costCenter.hashCode())) * 31) + this.description.hashCode())) * 31;
        final int hash = result + (this.active ? 1 : 0);
        return hash;
    }

    public boolean equals(
            @Nullable final Object other
    ) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CostCenter)) {
            return false;
        }
        final CostCenter costCenter = (CostCenter) other;
        if (!Intrinsics.areEqual(this.id, costCenter.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.costCenter, costCenter.costCenter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, costCenter.description)) {
            return false;
        }
        // The flag is a primitive and is compared with != rather than through Intrinsics.areEqual.
        if (this.active != costCenter.active) {
            return false;
        }
        return true;
    }

}
