/*
 * Maps a list of fragments to an analytics category. DestinationSelectionFragment gives
 * DESTINATION_SELECTION and ProductPickerFragment gives ORDER. Other fragments are skipped. The
 * result is null when no fragment matches.
 */
package app.order.fragments;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsCategory;

import kotlin.collections.CollectionsKt;

import eu.syrelio.features.maps.order.product.ProductPickerFragment;
import eu.syrelio.features.maps.order.target.DestinationSelectionFragment;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTypes {
    @Nullable
    public static final AnalyticsCategory resolveOrderType(List<? extends Fragment> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList();
        for (Object fragment : list) {
            AnalyticsCategory analyticsCategory = null;
            // The checks run in this order, so a fragment that matched both types would count as
            // DESTINATION_SELECTION.
            if (fragment instanceof DestinationSelectionFragment) {
                analyticsCategory = AnalyticsCategory.DESTINATION_SELECTION;
            } else if (fragment instanceof ProductPickerFragment) {
                analyticsCategory = AnalyticsCategory.ORDER;
            }
            if (analyticsCategory != null) {
                arrayList.add(analyticsCategory);
            }
        }
        // The category list may hold several entries; which one is returned is decided by
        // CollectionsKt.firstOrNull.
        return (AnalyticsCategory) CollectionsKt.firstOrNull(arrayList);
    }
}
