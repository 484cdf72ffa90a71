/*
 * Builds the Intent that opens SelectOptionWithInputActivity for an OptionListWithInput. Each
 * choice becomes an Option, in list order, carrying its id, its text wrapped as raw Text, and
 * whether it asks for typed input. The list title and input placeholder are passed along with the
 * options.
 */
package eu.syrelio.features.maps.order;

import android.content.Context;
import android.content.Intent;

import eu.syrelio.api.model.order.ListChoiceWithInput;
import eu.syrelio.api.model.order.OptionListWithInput;

import java.util.ArrayList;
import java.util.List;

import text.Text;

public final class SelectOptionIntents {
    public static final Intent createIntent(OptionListWithInput input, Context context) {
        List<ListChoiceWithInput> choices = input.getChoiceList();
        ArrayList<SelectOptionWithInputActivity.Option> options = new ArrayList<>(choices.size());
        // An empty choice list produces an intent with no options, since nothing here checks for
        // that.
        for (ListChoiceWithInput choice : choices) {
            Text.RawText text = new Text.RawText(choice.getText());
            options.add(new SelectOptionWithInputActivity.Option(choice.getId(), text, choice.getRequestInput()));
        }

        Text.RawText title = new Text.RawText(input.getTitle());
        String inputPlaceholder = input.getInputPlaceholder();
        return SelectOptionWithInputActivity.IntentFactory.createIntent(context, title, options, inputPlaceholder);
    }
}
