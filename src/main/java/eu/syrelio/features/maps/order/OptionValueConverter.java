/*
 * Converts a ProductOption into its OptionValue form. It tests the concrete option type in a fixed
 * order and wraps the option id, type string and current value. An option with no value gives
 * null. An unknown type is logged through Timber and reported to ErrorLogger as an
 * IllegalArgumentException that is built but not thrown, and the method then returns null. One
 * shared INSTANCE is exposed, and the private constructor prevents other instances.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionStation;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueAddress;
import eu.syrelio.api.model.order.OptionValueBoolean;
import eu.syrelio.api.model.order.OptionValueCostCenter;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.OptionValueSelectionWithInput;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.OptionValueStringList;
import eu.syrelio.api.model.order.ProductOption;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import timber.log.Timber;

import reporting.ErrorLogger;

public final class OptionValueConverter {
    public static final OptionValueConverter INSTANCE = new OptionValueConverter();

    @Nullable
    public final OptionValue toOptionValue(ProductOption<?> option) {
        Object value = option.getValue();
        OptionValue converted = null;
        // Returning here, before the type checks, means an option with no value is never reported
        // as unhandled.
        if (value == null) {
            return null;
        }
        String id = option.getId();
        String optionType = option.getType();

        if (option instanceof OptionPayment) {
            // Only the payment method id string is sent, not the whole payment value.
            String paymentId = ((OptionPayment) option).getValue().getPaymentMethodID();
            converted = new OptionValueString(id, optionType, paymentId);
        } else if (option instanceof OptionAddress) {
            // requireNonNull makes a null address fail with NullPointerException instead of
            // producing an OptionValueAddress holding null. Note the argument order here is id,
            // value, type, unlike the id, type, value order of the other constructors.
            Address address = Objects.requireNonNull(((OptionAddress) option).getValue());
            converted = new OptionValueAddress(id, address, optionType);
        } else if (option instanceof OptionStation) {
            // Station options are converted to the same OptionValueAddress class, so afterwards
            // only optionType tells them apart from address options.
            Address address = Objects.requireNonNull(((OptionStation) option).getValue());
            converted = new OptionValueAddress(id, address, optionType);
        } else if (option instanceof OptionTextField) {
            String text = ((OptionTextField) option).getValue();
            converted = new OptionValueString(id, optionType, text);
        } else if (option instanceof OptionCheckbox) {
            converted = new OptionValueBoolean(id, optionType, ((OptionCheckbox) option).getValue());
        } else if (option instanceof OptionDate) {
            converted = new OptionValueLocalDateTime(id, optionType, ((OptionDate) option).getValue());
        } else if (option instanceof OptionCostCenter) {
            // Cost-center and station-schedule values use a fixed type string instead of
            // option.getType().
            converted = new OptionValueCostCenter(id, ((OptionCostCenter) option).getValue(), "BusinessCostCenter");
        } else if (option instanceof OptionStationSchedule) {
            converted = new OptionValueSchedule(id, ((OptionStationSchedule) option).getValue(), "StationSchedule");
        } else if (option instanceof OptionList) {
            OptionList list = (OptionList) option;
            // Multi-choice lists keep every selection. Single-choice lists send only the first
            // element, so an empty list there throws IndexOutOfBoundsException from get(0).
            if (list.getMultiChoiceMode()) {
                converted = new OptionValueStringList(id, optionType, list.getValue());
            } else {
                converted = new OptionValueString(id, optionType, (String) list.getValue().get(0));
            }
        } else if (option instanceof OptionListWithInput) {
            converted = new OptionValueSelectionWithInput(id, optionType, ((OptionListWithInput) option).getValue());
        } else {
            // converted stays null on this path, so callers get the same null as for an option
            // with no value.
            Timber.d("Unhandled option " + String.valueOf(option.getClass()));
            IllegalArgumentException exception =
                    new IllegalArgumentException("Unhandled option " + String.valueOf(option.getClass()));
            ErrorLogger.INSTANCE.report(exception);
        }
        return converted;
    }

    private OptionValueConverter() {}
}
