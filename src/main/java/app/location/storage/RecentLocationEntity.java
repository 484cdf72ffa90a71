/*
 * Pairs a location's numeric id with the date it was last accessed, with equality, hashing and a
 * text form built from both fields.
 */
package app.location.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

public final class RecentLocationEntity {
    private Date lastAccess;
    private long location;

    public RecentLocationEntity(long location, Date lastAccess) {
        // lastAccess must be non-null; the location id has no check.
        Intrinsics.checkNotNullParameter(lastAccess, "lastAccess");
        this.location = location;
        this.lastAccess = lastAccess;
    }

    public final Date getLastAccess() {
        return this.lastAccess;
    }

    public final long getLocation() {
        return this.location;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof RecentLocationEntity)) {
                return false;
            }
            RecentLocationEntity recentLocationEntity = (RecentLocationEntity) obj;
            // Entries match only when both the id and the access instant match.
            if (this.location != recentLocationEntity.location || !Intrinsics.areEqual(this.lastAccess, recentLocationEntity.lastAccess)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals Long.hashCode(location) * 31 + lastAccess.hashCode(); for location 5 the id part
        // is 155.
        return this.lastAccess.hashCode() + (Long.hashCode(this.location) * 31);
    }

    @Override
    public String toString() {
        long location = this.location;
        Date lastAccess = this.lastAccess;
        return "RecentLocationEntity(location=" + location + ", lastAccess=" + lastAccess + ")";
    }
}
