/*
 * Immutable value holder for a cost center record: a nullable row id, a string id, a name, a
 * description, an owning user id, an optional last-usage date and an active flag. Equality,
 * hashing and the text form are each built from all seven fields. Two instances therefore match
 * only when every field matches, including the row id.
 */
package app.location.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

public final class CostCenter2 {
    private final boolean active;
    private final String description;
    private final String id;
    /**
     * Null when no usage date is held; equals treats null as equal only to null, and hashCode
     * gives it 0.
     */
    @Nullable
    private final Date lastUsage;
    private final String name;
    /**
     * Null for a record without a row id; otherwise identical instances with and without a row id
     * are unequal.
     */
    @Nullable
    private final Long rowId;
    private final String userId;

    /**
     * A null id, name, description or userId throws the Kotlin null-check exception; rowId and
     * lastUsage may be null.
     */
    public CostCenter2(@Nullable Long rowId, String id, String name, String description, String userId, @Nullable Date lastUsage, boolean active) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.rowId = rowId;
        this.id = id;
        this.name = name;
        this.description = description;
        this.userId = userId;
        this.lastUsage = lastUsage;
        this.active = active;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    @Nullable
    public final Date getLastUsage() {
        return this.lastUsage;
    }

    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Long getRowId() {
        return this.rowId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof CostCenter2)) {
                return false;
            }
            CostCenter2 costCenter2 = (CostCenter2) obj;
            // Fields are compared with null-safe equality; the Date check uses Date.equals, so
            // both dates must hold the same instant.
            if (!Intrinsics.areEqual(this.rowId, costCenter2.rowId) || !Intrinsics.areEqual(this.id, costCenter2.id) || !Intrinsics.areEqual(this.name, costCenter2.name) || !Intrinsics.areEqual(this.description, costCenter2.description) || !Intrinsics.areEqual(this.userId, costCenter2.userId) || !Intrinsics.areEqual(this.lastUsage, costCenter2.lastUsage) || this.active != costCenter2.active) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long rowId = this.rowId;
        // Folds rowId, id, name, description and userId in that fixed order with the
        // multiply-by-31 scheme; a null rowId contributes 0.
        int result = (((((rowId == null ? 0 : rowId.hashCode()) * 31 + this.id.hashCode()) * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31
                + this.userId.hashCode()) * 31;
        Date lastUsage = this.lastUsage;
        // The active flag is added last as 1 or 0, so two instances that differ only in active get
        // hash codes one apart.
        int withLastUsage = (result + (lastUsage != null ? lastUsage.hashCode() : 0)) * 31;
        return withLastUsage + (this.active ? 1 : 0);
    }

    @Override
    public String toString() {
        Long rowId = this.rowId;
        String id = this.id;
        String name = this.name;
        String description = this.description;
        String userId = this.userId;
        Date lastUsage = this.lastUsage;
        boolean active = this.active;
        // The prefix is this fixed literal rather than the runtime class name, so any code that
        // parses the text depends on it.
        StringBuilder sb = new StringBuilder("CostCenter(rowId=");
        sb.append(rowId);
        sb.append(", id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", description=");
        sb.append(description);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", lastUsage=");
        sb.append(lastUsage);
        sb.append(", active=");
        sb.append(active);
        sb.append(")");
        return sb.toString();
    }
}
