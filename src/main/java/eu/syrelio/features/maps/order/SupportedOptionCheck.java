/*
 * Last filter of setProduct before mapping: it accepts only the seven option types that
 * OrderFlowCoordinator.showOptionStep has fragments for. Every other type that reaches it is
 * reported to Crashlytics as a non-fatal exception and dropped. Because it reports from inside the
 * filter, each setProduct call reports each such option again.
 */
package eu.syrelio.features.maps.order;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class SupportedOptionCheck extends Lambda<Boolean> implements Function1<ProductOption<?>, Boolean> {
    public static final SupportedOptionCheck INSTANCE = new SupportedOptionCheck();

    @Override
    public final Boolean invoke(ProductOption<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Must list the same types as showOptionStep; a type accepted here but missing there would
        // be reported again there and its step skipped.
        boolean isSupported = it instanceof OptionCheckbox
                || it instanceof OptionDate
                || it instanceof OptionList
                || it instanceof OptionListWithInput
                || it instanceof OptionTextField
                || it instanceof OptionCostCenter
                || it instanceof OptionStationSchedule;

        if (!isSupported) {
            IllegalStateException e = new IllegalStateException(
                    "Unsupported option " + it.getId() + " of " + it.getClass());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return isSupported;
    }

    SupportedOptionCheck() {
        super(1);
    }
}
