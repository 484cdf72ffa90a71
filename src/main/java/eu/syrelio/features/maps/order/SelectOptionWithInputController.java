/*
 * Epoxy controller that lists selectable options and reports the one the user picks. The options,
 * the selected id and the current message are stored through ModelPropertyDelegate instances,
 * keyed by entries of a static property array. buildModels turns each option into a
 * PredefinedMessageModel and marks the one whose id equals selectedId. It also wires each model's
 * check listener to the callback given to the constructor.
 */
package eu.syrelio.features.maps.order;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.features.maps.active.PredefinedMessageModel;
import eu.syrelio.forms.ModelPropertyDelegate;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class SelectOptionWithInputController extends EpoxyController {
    /**
     * Index 0 is selectedId, 1 is options and 2 is currentMessage. Every getter and setter must
     * pass the matching entry, and the static block must keep this order.
     */
    static final KProperty<Object>[] delegatedProperties;

    private final ModelPropertyDelegate currentMessageDelegate;
    private final ModelPropertyDelegate optionsDelegate;
    private final Function1<SelectOptionWithInputActivity.Option, Unit> onMessageSelected;
    private final ModelPropertyDelegate selectedIdDelegate;

    public SelectOptionWithInputController(Function1<? super SelectOptionWithInputActivity.Option, Unit> onMessageSelected) {
        super();
        Intrinsics.checkNotNullParameter(onMessageSelected, "onMessageSelected");
        // Cast from the wildcard parameter type; the callback is only ever invoked with Option
        // values here.
        this.onMessageSelected = (Function1<SelectOptionWithInputActivity.Option, Unit>) onMessageSelected;
        // Starting values are an empty id, an empty option list and an empty message. Until an id
        // is set, no option with a non-empty id is checked.
        this.selectedIdDelegate = new ModelPropertyDelegate<>("");
        this.optionsDelegate = new ModelPropertyDelegate<>(CollectionsKt.emptyList());
        this.currentMessageDelegate = new ModelPropertyDelegate<>("");
    }

    public final String getCurrentMessage() {
        return (String) this.currentMessageDelegate.getValue(this, delegatedProperties[2]);
    }

    public final List<SelectOptionWithInputActivity.Option> getOptions() {
        return (List<SelectOptionWithInputActivity.Option>) this.optionsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final String getSelectedId() {
        return (String) this.selectedIdDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setCurrentMessage(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.currentMessageDelegate.setValue(this, delegatedProperties[2], value);
    }

    public final void setOptions(List<SelectOptionWithInputActivity.Option> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.optionsDelegate.setValue(this, delegatedProperties[1], value);
    }

    public final void setSelectedId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.selectedIdDelegate.setValue(this, delegatedProperties[0], value);
    }

    static {
        // Property references that describe each delegated property by name and getter signature,
        // in the index order the accessors use.
        delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectOptionWithInputController.class, "selectedId", "getSelectedId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectOptionWithInputController.class, "options", "getOptions()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectOptionWithInputController.class, "currentMessage", "getCurrentMessage()Ljava/lang/String;", 0))};
    }

    protected void buildModels() {
        for (final SelectOptionWithInputActivity.Option option : getOptions()) {
            final class OptionSelectionListener extends Lambda implements Function1 {
                /**
                 * The checked state is ignored: checking and unchecking both report the option, so
                 * the callback decides what a repeat tap means.
                 */
                public final void onSelected(boolean selected) {
                    onMessageSelected.invoke(option);
                }

                @Override
                public Object invoke(Object p1) {
                    onSelected(((Boolean) p1).booleanValue());
                    return Unit.INSTANCE;
                }

                OptionSelectionListener() {
                    super(1);
                }
            }

            // For example, with options a, b and c and selectedId "b", only b is built as checked.
            // The option id also serves as the Epoxy model id, which Epoxy expects to be unique
            // within one build.
            new PredefinedMessageModel(option.getTitle(), Intrinsics.areEqual(option.getId(), getSelectedId())).setCheckedChangeListener(new OptionSelectionListener()).id(option.getId()).addTo(this);
        }
    }
}
