/*
 * A Gson deserializer that turns each product option JSON object into the ProductOption subclass
 * named by its "typ" string. It maps each known type string to a class and hands the object back
 * to the Gson context to build that class. "Weitere" options instead have their nested "optionen"
 * array deserialized recursively through the same method. Unknown types are logged and become null
 * entries rather than errors.
 */
package eu.syrelio.api.client.taxibackend;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import eu.syrelio.App;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionmodels.OptionBill;
import eu.syrelio.api.model.options.optionmodels.OptionCheckbox;
import eu.syrelio.api.model.options.optionmodels.OptionContact;
import eu.syrelio.api.model.options.optionmodels.OptionDate;
import eu.syrelio.api.model.options.optionmodels.OptionSyvaNo;
import eu.syrelio.api.model.options.optionmodels.OptionHelp;
import eu.syrelio.api.model.options.optionmodels.OptionInfoText;
import eu.syrelio.api.model.options.optionmodels.OptionList;
import eu.syrelio.api.model.options.optionmodels.OptionMore;
import eu.syrelio.api.model.options.optionmodels.OptionNotification;
import eu.syrelio.api.model.options.optionmodels.OptionPayment;
import eu.syrelio.api.model.options.optionmodels.OptionPriceInfo;
import eu.syrelio.api.model.options.optionmodels.OptionRating;
import eu.syrelio.api.model.options.optionmodels.OptionShare;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.api.model.options.optionmodels.OptionStationSchedule;
import eu.syrelio.api.model.options.optionmodels.OptionStorno;
import eu.syrelio.api.model.options.optionmodels.OptionTextField;
import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProductOptionsDeserializer implements JsonDeserializer<ProductOption> {

    private final static String TAG = "ProductOptionsDeserializer";
    /**
     * Taken from the App singleton in the constructor, so App.getInstance() must already return a
     * usable instance when this deserializer is created.
     */
    private final Gson mGson;

    public ProductOptionsDeserializer() {
        mGson = App.getInstance().getGson();
    }

    @Override
    public ProductOption deserialize(JsonElement json,
                                     Type typeOfT, JsonDeserializationContext context)  {
        // Expects each option to be a JSON object with a string typ field; getAsJsonObject throws
        // IllegalStateException for arrays or primitives.
        JsonElement type = json.getAsJsonObject().get("typ");
        String optionType = type.getAsString();
        Timber.d("deserialize: type: " + optionType );
        // Pick the concrete option class from the "typ" field
        Class<? extends ProductOption> productOption = null;
        // Strings are matched case-sensitively, and both Bewerten and AppBewerten map to
        // OptionRating; a value such as liste matches no case and leaves the class null.
        switch (optionType) {
            case "Bewerten":
            case "AppBewerten":
                productOption = OptionRating.class;
                break;
            case "FahrtTeilen":
                productOption = OptionShare.class;
                break;
            case "Hilfe":
                productOption = OptionHelp.class;
                break;
            case "Infobox":
                productOption = OptionInfoText.class;
                break;
            case "Liste":
                productOption = OptionList.class;
                break;
            case "Textfeld":
                productOption = OptionTextField.class;
                break;
            case "Checkbox":
                productOption = OptionCheckbox.class;
                break;
            case "Kontakt":
                productOption = OptionContact.class;
                break;
            case "Station":
                productOption = OptionStation.class;
                break;
            case "Preisfeld":
                productOption = OptionPriceInfo.class;
                break;
            case "Weitere":
                // Weitere returns straight from here because its nested options need the same typ
                // dispatch, which handleOptionMore applies to each of them.
                return handleOptionMore(json, context);
            case "Address":
                productOption = OptionAddress.class;
                break;
            case "StationSchedule":
                productOption = OptionStationSchedule.class;
                break;
            case "Date":
                productOption = OptionDate.class;
                break;
            case "QuittungAnfordern":
                productOption = OptionBill.class;
                break;
            case "Stammfahrer":
                productOption = OptionSyvaNo.class;
                break;
            case "Storno":
                productOption = OptionStorno.class;
                break;
            case "Benachrichtigung":
                productOption = OptionNotification.class;
                break;
            case "Payment":
                productOption = OptionPayment.class;
                break;
        }
        // An unknown typ becomes null instead of an exception, so one new option kind does not
        // fail the whole response.
        if (productOption == null) {
            Timber.e("Deserializer: type " + optionType + " not supported");
            return null;
        }

        // Asking the context for the concrete subclass does not re-enter this adapter, since
        // TaxiBackendHelper registers it only for the exact ProductOption type.
        return context.deserialize(json, productOption);
    }

    @NonNull
    private ProductOption handleOptionMore(JsonElement json, JsonDeserializationContext context) {
        // The separately held Gson parses the outer option's own fields; its more-options list is
        // then set from the entries built below.
        OptionMore mainOption = (mGson.fromJson(json, OptionMore.class));
        // getAsJsonArray gives null when optionen is absent, which the check below turns into an
        // empty list.
        JsonArray moreJsonOptions = json.getAsJsonObject().getAsJsonArray("optionen");
        List<ProductOption> moreOptions = new ArrayList<>();
        if (moreJsonOptions != null && moreJsonOptions.size() > 0) {
            for (JsonElement jsonOption : moreJsonOptions) {
                // Recursing through deserialize handles nested Weitere options at any depth; for
                // example, children typed Checkbox and an unsupported value yield [OptionCheckbox,
                // null].
                ProductOption option = deserialize(jsonOption, ProductOption.class, context);
                moreOptions.add(option);
            }
        }
        mainOption.setMoreOptions(moreOptions);
        return mainOption;
    }
}
