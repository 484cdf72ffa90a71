/*
 * Immutable id-and-name pair that Moshi maps to and from a JSON object with keys id and name
 * through CostCenterSelectionJsonAdapter. equals compares both fields and hashCode combines the
 * same two, so equal pairs hash alike and the class can serve as a map key or set element.
 */
package eu.syrelio.api.model.business;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CostCenterSelection {

    private final String id;
    private final String name;


    public CostCenterSelection(
            @Json(name = "id") final String id,
            @Json(name = "name") final String name
    ) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Both values are required; a new instance is returned and this one is left untouched.
     */
    public final CostCenterSelection copy(
            @Json(name = "id") final String id,
            @Json(name = "name") final String name
    ) {
        return new CostCenterSelection(id, name);
    }


    public String toString() {
        return "CostCenterSelection(id=" + this.id + ", name=" + this.name + ")";
    }

    /**
     * Computes id.hashCode()*31 + name.hashCode(), using the same two fields that equals compares.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        return result;
    }

    public boolean equals(
            @Nullable final Object other
    ) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CostCenterSelection)) {
            return false;
        }
        final CostCenterSelection costCenterSelection = (CostCenterSelection) other;
        if (!Intrinsics.areEqual(this.id, costCenterSelection.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, costCenterSelection.name)) {
            return false;
        }
        return true;
    }

}
