/*
 * Epoxy controller that turns a list of TitledPhoneNumber values into one PhoneNumberModel per
 * entry, each given the current click callback. The list is held in a ModelPropertyDelegate keyed
 * by the phoneNumbers property reference in $$delegatedProperties. Both getPhoneNumbers and
 * setPhoneNumbers read and write through that delegate, and the list starts empty.
 */
package eu.syrelio.features.maps.order.callonly;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import eu.syrelio.common.PhoneNumber;
import eu.syrelio.forms.ModelPropertyDelegate;

import kotlin.reflect.KProperty;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import phone.TitledPhoneNumber;

public final class PhoneNumberController extends EpoxyController {
    private Function1<? super PhoneNumber, Unit> onNumberClicked;
    private final ModelPropertyDelegate phoneNumbers$delegate;
    /**
     * Single-entry property table in which index 0 is the phoneNumbers property, passed to the
     * delegate on every get and set.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PhoneNumberController.class, "phoneNumbers", "getPhoneNumbers()Ljava/util/List;", 0))};

    public PhoneNumberController(Function1<? super PhoneNumber, Unit> onNumberClicked) {
        Intrinsics.checkNotNullParameter(onNumberClicked, "onNumberClicked");
        this.onNumberClicked = onNumberClicked;
        this.phoneNumbers$delegate = new ModelPropertyDelegate<>(CollectionsKt.emptyList());
    }

    @Override
    protected void buildModels() {
        for (TitledPhoneNumber textPhoneNumber : getPhoneNumbers()) {
            // The model id combines the number with the title's hash code, so the same number
            // listed under two different titles yields two distinct ids.
            new PhoneNumberModel(textPhoneNumber, this.onNumberClicked).id(textPhoneNumber.getNumber(), textPhoneNumber.getTitle().hashCode()).addTo(this);
        }
    }

    public final Function1<PhoneNumber, Unit> getOnNumberClicked() {
        return (Function1<PhoneNumber, Unit>) this.onNumberClicked;
    }

    public final List<TitledPhoneNumber> getPhoneNumbers() {
        return (List) this.phoneNumbers$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * buildModels reads the callback each time it runs, so only models built after this call
     * receive the new one.
     */
    public final void setOnNumberClicked(Function1<? super PhoneNumber, Unit> onNumberClicked) {
        Intrinsics.checkNotNullParameter(onNumberClicked, "<set-?>");
        this.onNumberClicked = onNumberClicked;
    }

    public final void setPhoneNumbers(List<TitledPhoneNumber> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.phoneNumbers$delegate.setValue(this, $$delegatedProperties[0], list);
    }
}
