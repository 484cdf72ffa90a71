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

import wm.l_2;

import app.kotlin.m_2;

/**
 * This list must match the cases in showOptionStep; a type only in that method would never be
 * reached from here.
 */
final class SupportedOptionCheck extends m_2<Boolean> implements l_2<ProductOption<?>, Boolean> {
    public static final SupportedOptionCheck INSTANCE = new SupportedOptionCheck();

    @Override
    public final Boolean h(ProductOption<?> it) {
        xm.l_2.f(it, "it");
        boolean isSupported = it instanceof OptionCheckbox
                || it instanceof OptionDate
                || it instanceof OptionList
                || it instanceof OptionListWithInput
                || it instanceof OptionTextField
                || it instanceof OptionCostCenter
                || it instanceof OptionStationSchedule;

        // The option is recorded but the flow goes on without it.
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
