/*
 * Joins the label the user typed with the category fixed at construction, giving the (category,
 * label) pair that PairToBookmarkMapper later unpacks. CategorySelectionMapper uses it as the map
 * step after the label dialog.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.BookmarkCategory;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CategoryLabelPairMapper extends Lambda<Pair<? extends BookmarkCategory, ? extends String>> implements Function1<String, Pair<? extends BookmarkCategory, ? extends String>> {
    final BookmarkCategory $category;

    CategoryLabelPairMapper(BookmarkCategory bookmarkCategory) {
        super(1);
        this.$category = bookmarkCategory;
    }

    @Override
    public final Pair<BookmarkCategory, String> invoke(String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        return new Pair<>(this.$category, label);
    }
}
