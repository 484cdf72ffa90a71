/*
 * Flat favorite record that refers to a location only by its numeric id, with a bookmark id,
 * category id, label, optional icon and timestamp. Equality, hashing and toString cover all six
 * fields, so it behaves as a value. Two entries for the same location but with different
 * timestamps are unequal.
 */
package app.location.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class FavoriteLocationEntity {
    private String bookmarkId;
    @Nullable
    private String categoryIcon;
    private String categoryId;
    private String categoryLabel;
    /**
     * Holds the location's numeric id, not a Location2 object, which is why getLocation returns a
     * long.
     */
    private long location;
    private long timestamp;

    /**
     * Throws on a null bookmarkId, categoryId or categoryLabel; only categoryIcon may be null.
     */
    public FavoriteLocationEntity(long location, String bookmarkId, String categoryId, String categoryLabel, @Nullable String categoryIcon, long timestamp) {
        Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryLabel, "categoryLabel");
        this.location = location;
        this.bookmarkId = bookmarkId;
        this.categoryId = categoryId;
        this.categoryLabel = categoryLabel;
        this.categoryIcon = categoryIcon;
        this.timestamp = timestamp;
    }

    public final String getBookmarkId() {
        return this.bookmarkId;
    }

    @Nullable
    public final String getCategoryIcon() {
        return this.categoryIcon;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryLabel() {
        return this.categoryLabel;
    }

    public final long getLocation() {
        return this.location;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof FavoriteLocationEntity)) {
                return false;
            }
            FavoriteLocationEntity favoriteLocationEntity = (FavoriteLocationEntity) obj;
            // The longs are compared with != and the strings with null-safe equality, so a null
            // icon equals only another null icon.
            if (this.location != favoriteLocationEntity.location || !Intrinsics.areEqual(this.bookmarkId, favoriteLocationEntity.bookmarkId) || !Intrinsics.areEqual(this.categoryId, favoriteLocationEntity.categoryId) || !Intrinsics.areEqual(this.categoryLabel, favoriteLocationEntity.categoryLabel) || !Intrinsics.areEqual(this.categoryIcon, favoriteLocationEntity.categoryIcon) || this.timestamp != favoriteLocationEntity.timestamp) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as (int)(v ^ (v >>> 32)). For location 7
        // that is 7, so the chain starts at 7 * 31 + bookmarkId.hashCode().
        int result = (((Long.hashCode(this.location) * 31 + this.bookmarkId.hashCode()) * 31 + this.categoryId.hashCode()) * 31 + this.categoryLabel.hashCode()) * 31;
        String categoryIcon = this.categoryIcon;
        // A null icon contributes 0, and the timestamp is mixed in last with the same Long
        // folding.
        return (result + (categoryIcon == null ? 0 : categoryIcon.hashCode())) * 31 + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        long location = this.location;
        String bookmarkId = this.bookmarkId;
        String categoryId = this.categoryId;
        String categoryLabel = this.categoryLabel;
        String categoryIcon = this.categoryIcon;
        long timestamp = this.timestamp;
        StringBuilder sb = new StringBuilder("FavoriteLocationEntity(location=");
        sb.append(location);
        sb.append(", bookmarkId=");
        sb.append(bookmarkId);
        sb.append(", categoryId=");
        sb.append(categoryId);
        sb.append(", categoryLabel=");
        sb.append(categoryLabel);
        sb.append(", categoryIcon=");
        sb.append(categoryIcon);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(")");
        return sb.toString();
    }
}
