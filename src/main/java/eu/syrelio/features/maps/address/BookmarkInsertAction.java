/*
 * Writes a bookmark the server has just created into the local LocationRepository. It combines the
 * server's id, label, category and icon with the Location2 built earlier from the address, and
 * stamps the row with the current wall-clock time. AddressBookmarkManager runs it inside
 * Maybe.fromCallable after createBookmark succeeds.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.Bookmark;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location2.LocationRepository;
import app.location.storage.Location2;

final class BookmarkInsertAction extends Lambda implements Function0 {
    final Bookmark $bookmark;
    final Location2 $location;
    final AddressBookmarkManager this$0;

    BookmarkInsertAction(Bookmark bookmark, AddressBookmarkManager addressBookmarkManager, Location2 location) {
        super(0);
        this.$bookmark = bookmark;
        this.this$0 = addressBookmarkManager;
        this.$location = location;
    }

    /**
     * Returns Unit so the fromCallable wrapper has a non-null value to emit.
     */
    @Override
    public Object invoke() {
        insertBookmark();
        return Unit.INSTANCE;
    }

    public final void insertBookmark() {
        String name = this.$bookmark.getLabel();
        String categoryId = this.$bookmark.getCategoryID();
        String icon = this.$bookmark.getIcon();
        long currentTimeMillis = System.currentTimeMillis();
        LocationRepository dao = AddressBookmarkManager.getDao(this.this$0);
        String id = this.$bookmark.getID();
        Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
        // The label and category id must be non-null. Otherwise checkNotNull throws before
        // anything is written, and fromCallable turns that into an error of the Maybe. The icon
        // may be null.
        Intrinsics.checkNotNull(name);
        Intrinsics.checkNotNull(categoryId);
        dao.saveBookmark(this.$location, id, name, categoryId, icon, currentTimeMillis);
    }
}
