/*
 * Last step of the bookmark dialogs. It turns the chosen (category, label) pair into a new
 * Bookmark for the recent location's address, copying the category's id and icon and setting the
 * label. For any category other than id "0", that label is the category's own label.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location.storage.RecentLocation;

final class PairToBookmarkMapper extends Lambda implements Function1 {
    final RecentLocation $location;

    PairToBookmarkMapper(RecentLocation recentLocation) {
        super(1);
        this.$location = recentLocation;
    }

    public final Bookmark invoke(Pair<? extends BookmarkCategory, String> pair) {
        // The pair itself must be non-null. The category and label inside it are not checked here.
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        BookmarkCategory bookmarkCategory = pair.component1();
        String label = pair.component2();
        Bookmark bookmark = new Bookmark(AddressMappersKt.toApiAddress(AddressMappersKt.recentToAddress(this.$location)));
        bookmark.setCategoryID(bookmarkCategory.getId());
        bookmark.setLabel(label);
        bookmark.setIcon(bookmarkCategory.getIcon());
        return bookmark;
    }

    /**
     * Untyped bridge for the Function1 interface. A non-Pair argument fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return invoke((Pair) obj);
    }
}
