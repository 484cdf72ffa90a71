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
    @org.jetbrains.annotations.Nullable
    private static com.squareup.moshi.JsonAdapter.Factory delegateFactory;

    private ProductOptionAdapterFactory() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> a(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // built lazily on first use
        if (delegateFactory == null) {
            delegateFactory = this.buildPolymorphicFactory(moshi);
        }

        com.squareup.moshi.JsonAdapter.Factory factory = delegateFactory;
        return factory.a(type, annotations, moshi);
    }

    private com.squareup.moshi.JsonAdapter.Factory buildPolymorphicFactory(Moshi moshi) {
        // The typ field selects the subtype; unknown values go to the fallback instead of failing.
        DummyFallbackAdapter fallbackAdapter = new DummyFallbackAdapter("typ", moshi, UnknownProductOptionHandler.INSTANCE);
        // The labels must match the server's typ strings exactly; adding an option subtype needs a
        // new entry here.
        lf.b_2 factory = lf.b_2.b(ProductOption.class, "typ")
                .c(fallbackAdapter)
                .d(OptionPayment.class, "Payment")
                .d(OptionInfoBox.class, "Infobox")
                .d(OptionCheckbox.class, "Checkbox")
                .d(OptionAddress.class, "Address")
                .d(OptionDate.class, "Date")
                .d(OptionTextField.class, "Textfeld")
                .d(OptionList.class, "Liste")
                .d(OptionListWithInput.class, "ListeMitTextfeld")
                .d(OptionStationSchedule.class, "StationSchedule")
                .d(OptionPriceInfo.class, "Preisfeld")
                .d(OptionStation.class, "Station")
                .d(OptionStorno.class, "Storno")
                .d(OptionHelp.class, "Hilfe")
                .d(OptionRating.class, "Bewerten")
                .d(OptionAppRating.class, "AppBewerten")
                .d(OptionNotification.class, "Benachrichtigung")
                .d(OptionShare.class, "FahrtTeilen")
                .d(OptionContact.class, "Kontakt")
                .d(OptionSyvaNo.class, "Stammfahrer")
                .d(OptionBill.class, "QuittungAnfordern")
                .d(OptionMore.class, "Weitere")
                .d(OptionCostCenter.class, "BusinessCostCenter")
                .d(OptionPayNow.class, "JetztBezahlen");

        return factory;
    }
}
