/*
 * Mutable favorite entry that pairs a location id and bookmark and category data with an optional
 * full Location2. The Location2 starts null and is attached afterwards through setLocation. No
 * equals or hashCode override exists here, so instances compare by identity.
 */
package app.location.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class FavoriteLocation {
    private String bookmarkId;
    @Nullable
    private String categoryIcon;
    private String categoryId;
    private String categoryLabel;
    /**
     * Null until setLocation is called, so callers of getLocation must handle the unset case.
     */
    @Nullable
    private Location2 location;
    private long locationId;
    private long timestamp;

    /**
     * bookmarkId, categoryId and categoryLabel must be non-null; categoryIcon may be null, and the
     * location object is not set here.
     */
    public FavoriteLocation(long locationId, String bookmarkId, String categoryId, String categoryLabel, @Nullable String categoryIcon, long timestamp) {
        Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryLabel, "categoryLabel");
        this.locationId = locationId;
        this.bookmarkId = bookmarkId;
        this.categoryId = categoryId;
        this.categoryLabel = categoryLabel;
        this.categoryIcon = categoryIcon;
        this.timestamp = timestamp;
    }

    @Nullable
    public final Location2 getLocation() {
        return this.location;
    }

    public final void setLocation(@Nullable Location2 location) {
        this.location = location;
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
}
