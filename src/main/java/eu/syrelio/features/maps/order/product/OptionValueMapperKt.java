/*
 * Converts one filled-in form item into the OptionValue sent with an order, keyed by the item's id
 * and by the option type derived from its meta type. Text input and single choice become a string
 * value, multi-option becomes a string list and a checkbox becomes a boolean. Line and info text
 * items produce null.
 */
package eu.syrelio.features.maps.order.product;

import app.core.ProductOptionKt;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueBoolean;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.OptionValueStringList;
import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.MultiOption;
import eu.syrelio.forms.SingleChoice;

import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.Nullable;

public final class OptionValueMapperKt {
    @Nullable
    public static final OptionValue toOptionValue(final FormItem formItem) {
        // The option type is computed before the branch, so even items that end up with no value
        // go through toProductOptionType.
        final String productOptionType = ProductOptionKt.toProductOptionType(formItem.getMeta().getType());
        OptionValue value;
        if (formItem instanceof FormItem.TextInputItem) {
            value = new OptionValueString(formItem.getId(), productOptionType, ((FormItem.TextInputItem)formItem).getText());
        }
        else if (formItem instanceof SingleChoice) {
            value = new OptionValueString(formItem.getId(), productOptionType, ((SingleChoice)formItem).getSelectionId());
        }
        else if (formItem instanceof MultiOption) {
            value = new OptionValueStringList(formItem.getId(), productOptionType, ((MultiOption)formItem).getSelectionIds());
        }
        else if (formItem instanceof FormItem.CheckBoxItem) {
            value = new OptionValueBoolean(formItem.getId(), productOptionType, ((FormItem.CheckBoxItem)formItem).isChecked());
        }
        else {
            // Any FormItem subtype not handled above throws NoWhenBranchMatchedException, so a new
            // subtype needs its own branch here or mapping it will fail at runtime.
            if (!(formItem instanceof FormItem.LineItem) && !(formItem instanceof FormItem.InfoTextItem)) {
                throw new NoWhenBranchMatchedException();
            }
            // Line and info text items carry no value
            value = null;
        }
        return value;
    }
}
