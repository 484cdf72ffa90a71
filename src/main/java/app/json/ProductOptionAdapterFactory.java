/*
 * Reads and writes ProductOption values polymorphically, using the JSON field typ as the label.
 * The single shared instance builds a PolymorphicJsonAdapterFactory on the first create call,
 * stores it in a static field, and forwards every later create call to it. The delegate answers
 * only for ProductOption requested without annotations. Labels that are not registered go to a
 * DummyFallbackAdapter, which is given UnknownProductOptionHandler.
 */
package app.json;

import eu.syrelio.api.model.order.DummyFallbackAdapter;
import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.OptionAppRating;
import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionInfoBox;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionMore;
import eu.syrelio.api.model.order.OptionNotification;
import eu.syrelio.api.model.order.OptionPayNow;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionPriceInfo;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.OptionShare;
import eu.syrelio.api.model.order.OptionStation;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.ProductOption;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import com.squareup.moshi.Moshi;

public final class ProductOptionAdapterFactory implements com.squareup.moshi.JsonAdapter.Factory {
    public static final ProductOptionAdapterFactory INSTANCE = new ProductOptionAdapterFactory();
    /**
     * This field is static and unsynchronized. It is set on the first create call and then reused,
     * including by any other Moshi instance that installs INSTANCE.
     */
    @org.jetbrains.annotations.Nullable
    private static com.squareup.moshi.JsonAdapter.Factory delegateFactory;

    private ProductOptionAdapterFactory() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // built lazily on first use
        if (delegateFactory == null) {
            delegateFactory = this.buildPolymorphicFactory(moshi);
        }

        // For types other than ProductOption, or requests that carry annotations, the delegate
        // returns null, so Moshi moves on to the next factory.
        return delegateFactory.create(type, annotations, moshi);
    }

    private com.squareup.moshi.JsonAdapter.Factory buildPolymorphicFactory(Moshi moshi) {
        // The fallback gets the same typ key and this Moshi instance. With a fallback configured,
        // an unknown label goes to it instead of making the polymorphic adapter throw.
        DummyFallbackAdapter fallbackAdapter = new DummyFallbackAdapter("typ", moshi, UnknownProductOptionHandler.INSTANCE);
        // Each withSubtype pairs a class with one exact, case-sensitive label, and a label may not
        // be registered twice. For example, {"typ":"Liste",…} reads as OptionList.
        return com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(ProductOption.class, "typ")
                .withFallbackJsonAdapter(fallbackAdapter)
                .withSubtype(OptionPayment.class, "Payment")
                .withSubtype(OptionInfoBox.class, "Infobox")
                .withSubtype(OptionCheckbox.class, "Checkbox")
                .withSubtype(OptionAddress.class, "Address")
                .withSubtype(OptionDate.class, "Date")
                .withSubtype(OptionTextField.class, "Textfeld")
                .withSubtype(OptionList.class, "Liste")
                .withSubtype(OptionListWithInput.class, "ListeMitTextfeld")
                .withSubtype(OptionStationSchedule.class, "StationSchedule")
                .withSubtype(OptionPriceInfo.class, "Preisfeld")
                .withSubtype(OptionStation.class, "Station")
                .withSubtype(OptionStorno.class, "Storno")
                .withSubtype(OptionHelp.class, "Hilfe")
                .withSubtype(OptionRating.class, "Bewerten")
                .withSubtype(OptionAppRating.class, "AppBewerten")
                .withSubtype(OptionNotification.class, "Benachrichtigung")
                .withSubtype(OptionShare.class, "FahrtTeilen")
                .withSubtype(OptionContact.class, "Kontakt")
                .withSubtype(OptionSyvaNo.class, "Stammfahrer")
                .withSubtype(OptionBill.class, "QuittungAnfordern")
                .withSubtype(OptionMore.class, "Weitere")
                .withSubtype(OptionCostCenter.class, "BusinessCostCenter")
                .withSubtype(OptionPayNow.class, "JetztBezahlen");
    }
}
