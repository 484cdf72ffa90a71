/*
 * Decides what happens after a category is picked. Every category except the one with id "0" is
 * paired with its own label straight away. For id "0", a label dialog opens for the recent
 * location's address, and the typed label is paired with the category. Either way the result is a
 * (category, label) pair for PairToBookmarkMapper.
 */
package eu.syrelio.features.maps.address;

import androidx.fragment.app.FragmentActivity;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location.storage.RecentLocation;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

final class CategorySelectionMapper extends Lambda<MaybeSource<? extends Pair<? extends BookmarkCategory, ? extends String>>> implements Function1<BookmarkCategory, MaybeSource<? extends Pair<? extends BookmarkCategory, ? extends String>>> {
    final FragmentActivity $activity;
    final RecentLocation $location;

    CategorySelectionMapper(RecentLocation recentLocation, FragmentActivity fragmentActivity) {
        super(1);
        this.$location = recentLocation;
        this.$activity = fragmentActivity;
    }

    private static final Pair invoke$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Pair) function1.invoke(obj);
    }

    @Override
    public final MaybeSource<? extends Pair<BookmarkCategory, String>> invoke(BookmarkCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // Only the category with id "0" asks the user for a custom label
        if (!Intrinsics.areEqual((Object) category.getId(), (Object) "0")) {
            // A null id also lands here, since areEqual is null-safe and compares by value.
            return Maybe.just(new Pair<>(category, category.getLabel()));
        }
        // The label dialog gets a Bookmark built only for display. PairToBookmarkMapper builds a
        // separate one from the same location later.
        Bookmark bookmark = new Bookmark(AddressMappersKt.toApiAddress(AddressMappersKt.recentToAddress(this.$location)));
        Maybe label = BookmarkDialogHelper.access$showLabelDialog(BookmarkDialogHelper.INSTANCE, this.$activity, bookmark);
        Function1 labelPairMapper = new CategoryLabelPairMapper(category);
        // If the label dialog ends empty, no pair is emitted and the whole bookmark flow stops.
        return label.map(o -> invoke$lambda$0(labelPairMapper, o));
    }
}
