/*
 * Immutable pair of a non-null Location and an AccessType. Equality, hashing and the string form
 * cover both fields.
 */
package location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class RichLocationInfo {
    private final Location location;
    private final AccessType accessType;

    public RichLocationInfo(Location location, AccessType accessType) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(accessType, "accessType");
        this.location = location;
        this.accessType = accessType;
    }

    public final AccessType getAccessType() {
        return this.accessType;
    }

    public final Location getLocation() {
        return this.location;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (!(other instanceof RichLocationInfo)) {
                return false;
            }
            RichLocationInfo richLocationInfo = (RichLocationInfo) other;
            // Location is compared with equals, while the enum is compared by identity, which
            // matches equality for enum constants.
            if (!Intrinsics.areEqual(this.location, richLocationInfo.location) || this.accessType != richLocationInfo.accessType) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Both fields are checked non-null in the constructor, so no null guard is needed. The
        // hash is the location's hash times 31 plus the enum's hash.
        return (this.location.hashCode() * 31) + this.accessType.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "RichLocationInfo(location=" + this.location + ", accessType=" + this.accessType + ")";
    }
}
