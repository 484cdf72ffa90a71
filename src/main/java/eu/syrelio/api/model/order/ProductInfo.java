/*
 * Holds a list of icon strings and a title for one info entry of a Product, with value equality.
 * Both fields are required and checked against null in the constructor and in copy.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class ProductInfo {
    private final List<String> icons;
    private final String title;

    public ProductInfo(@Json(name = "icons") final List<String> icons, @Json(name = "titel") final String title) {
        super();
        // Both fields are non-nullable, so a JSON null or a missing key reaching this constructor
        // throws before any field is set.
        Intrinsics.checkNotNullParameter(icons, "icons");
        Intrinsics.checkNotNullParameter(title, "title");
        this.icons = icons;
        this.title = title;
    }

    public final List<String> getIcons() {
        return this.icons;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ProductInfo copy(@Json(name = "icons") final List<String> icons, @Json(name = "titel") final String title) {
        Intrinsics.checkNotNullParameter(icons, "icons");
        Intrinsics.checkNotNullParameter(title, "title");
        return new ProductInfo(icons, title);
    }

    @Override
    public boolean equals(@Nullable final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ProductInfo)) {
            return false;
        }
        final ProductInfo productInfo = (ProductInfo)that;
        // Both comparisons go through Intrinsics.areEqual, so icons is compared with the list's
        // own equals method, not by reference.
        return Intrinsics.areEqual(this.icons, productInfo.icons) && Intrinsics.areEqual(this.title, productInfo.title);
    }

    @Override
    public int hashCode() {
        // Example: an empty java.util list hashes to 1 and "A" hashes to 65, which gives 1 * 31 +
        // 65 = 96.
        return this.icons.hashCode() * 31 + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "ProductInfo(icons=" + this.icons + ", title=" + this.title + ")";
    }
}
