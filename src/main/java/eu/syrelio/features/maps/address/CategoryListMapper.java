/*
 * Takes the loaded bookmark categories, appends a default category built from the activity, and
 * shows the category dialog, emitting whichever category the user picks. BookmarkDialogHelper runs
 * it as the first flatMap step of selectBookmark.
 */
package eu.syrelio.features.maps.address;

import androidx.fragment.app.FragmentActivity;

import eu.syrelio.api.model.BookmarkCategory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.MaybeSource;

import java.util.Collection;
import java.util.List;

final class CategoryListMapper extends Lambda<MaybeSource<? extends BookmarkCategory>> implements Function1<List<? extends BookmarkCategory>, MaybeSource<? extends BookmarkCategory>> {
    final FragmentActivity $activity;

    CategoryListMapper(FragmentActivity fragmentActivity) {
        super(1);
        this.$activity = fragmentActivity;
    }

    @Override
    public final MaybeSource<? extends BookmarkCategory> invoke(List<? extends BookmarkCategory> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        // The default category is offered after the loaded ones
        List categoriesWithDefault = CollectionsKt.plus((Collection) categories, BookmarkCategory.createDefault(this.$activity));
        // plus returns a new list, so the caller's list is left unchanged. An empty loaded list
        // still shows the single default entry.
        return BookmarkDialogHelper.access$showCategoryDialog(BookmarkDialogHelper.INSTANCE, this.$activity, categoriesWithDefault);
    }
}
