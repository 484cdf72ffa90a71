/*
 * Lists predefined messages plus an optional free-text entry, each as a checkable row. Four
 * delegated properties hold the selected id, the options, the custom message and the current text,
 * and buildModels reads all of them to mark the row whose id equals the selected id. Checking a
 * row reports its message through onMessageSelected, and typing in the free-text row reports the
 * text through onCustomMessageChanged. The listeners only call these callbacks, so the check marks
 * follow only what a caller writes to selectedId.
 */
package eu.syrelio.features.maps.rating;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.features.maps.active.OrderMessageActivity;
import eu.syrelio.features.maps.active.PredefinedMessageModel;
import eu.syrelio.forms.ModelPropertyDelegate;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import text.Text;

public final class SelectMessageController extends EpoxyController {

    /**
     * Kept as exact types after the constructor narrows the wildcard parameters.
     */
    final private Function1<OrderMessageActivity.Message, Unit> onMessageSelected;
    final private Function1<String, Unit>  onCustomMessageChanged;

    /**
     * The defaults are an empty selected id, no options, no custom message and empty text, so the
     * first build adds no rows at all.
     */
    private final ModelPropertyDelegate<String> selectedIdDelegate = new ModelPropertyDelegate<>("");
    private final ModelPropertyDelegate<List<OrderMessageActivity.Message>> optionsDelegate = new ModelPropertyDelegate<>(CollectionsKt.emptyList());
    private final ModelPropertyDelegate<OrderMessageActivity.Message> customMessageDelegate = new ModelPropertyDelegate<>(null);
    private final ModelPropertyDelegate<String> currentMessageDelegate = new ModelPropertyDelegate<>("");

    public SelectMessageController(Function1<? super OrderMessageActivity.Message, Unit> onMessageSelected, Function1<? super String, Unit> onCustomMessageChanged) {
        this.onMessageSelected = (Function1<OrderMessageActivity.Message, Unit>) onMessageSelected;
        this.onCustomMessageChanged = (Function1<String, Unit>) onCustomMessageChanged;
    }

    @Override
    protected void buildModels() {
        // Adds one row per option, in list order, with the option's uid as the row id.
        for (final OrderMessageActivity.Message option : getOptions()) {

            class OptionSelectedListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
                OptionSelectedListener() {
                    super(1);
                }

                @Override
                public Unit invoke(Boolean value) {
                    selected(value.booleanValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Whatever flag the row passes, this option is reported as selected.
                 */
                public final void selected(boolean _unused) {
                    onMessageSelected.invoke(option);
                }
            }

            // A row is checked only when its uid equals the selected id exactly.
            new PredefinedMessageModel(new Text.RawText(option.getTitle()), Intrinsics.areEqual(option.getUid(), getSelectedId()))
                    .setCheckedChangeListener(new OptionSelectedListener())
                    .id(option.getUid())
                    .addTo(this);
        }

        final OrderMessageActivity.Message customMessage = getCustomMessage();
        // Without a custom message, only the predefined rows are built.
        if (customMessage == null) return;

        // The free-text entry uses "%custom%" as its id.
        boolean selected = "%custom%".equals(getSelectedId());

        // Forwards each text change, as received, to onCustomMessageChanged.
        class CustomMessageListener extends Lambda<Unit> implements Function1<String, Unit> {
            CustomMessageListener() {
                super(1);
            }

            @Override
            public Unit invoke(String value) {
                changed(value);
                return Unit.INSTANCE;
            }

            public final void changed(String message) {
                onCustomMessageChanged.invoke(message);
            }
        }

        class MessageSelectedListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
            MessageSelectedListener() {
                super(1);
            }

            @Override
            public Unit invoke(Boolean value) {
                selected(value.booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * As with the option rows, the flag is not used, and the custom message is reported
             * either way.
             */
            public final void selected(boolean value) {
                onMessageSelected.invoke(customMessage);
            }
        }

        // The third argument is true only when the free-text id is selected and at least one
        // option exists; the fourth is true when it is selected or there are no options. With no
        // options and an empty selected id, these give false and true; with options present and
        // the free-text id selected, both are true.
        new CustomMessageModel(customMessage, getCurrentMessage(), selected && !getOptions().isEmpty(), selected || getOptions().isEmpty())
                .setCheckedListener(new MessageSelectedListener())
                .setTextListener(new CustomMessageListener())
                .id("%custom%")
                .addTo(this);
    }

    public String getCurrentMessage() {
        return currentMessageDelegate.getValue(this, delegatedProperties[3]);
    }

    @Nullable
    public final OrderMessageActivity.Message getCustomMessage() {
        return customMessageDelegate.getValue(this, delegatedProperties[2]);
    }

    public List<OrderMessageActivity.Message> getOptions() {
        return optionsDelegate.getValue(this, delegatedProperties[1]);
    }

    public String getSelectedId() {
        return selectedIdDelegate.getValue(this, delegatedProperties[0]);
    }

    public void setCurrentMessage(String message) {
        currentMessageDelegate.setValue(this, delegatedProperties[3], message);
    }

    public final void setCustomMessage(@Nullable OrderMessageActivity.Message orderMessage) {
        customMessageDelegate.setValue(this, delegatedProperties[2], orderMessage);
    }

    public final void setOptions(List<OrderMessageActivity.Message> list) {
        optionsDelegate.setValue(this, delegatedProperties[1], list);
    }

    public final void setSelectedId(String id) {
        selectedIdDelegate.setValue(this, delegatedProperties[0], id);
    }

    /**
     * Indices 0 to 3 are selectedId, options, customMessage and currentMessage, matching the index
     * each getter and setter passes to its delegate.
     */
    static final KProperty<?>[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "selectedId", "getSelectedId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "options", "getOptions()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "customMessage", "getCustomMessage()Leu/syrelio/features/maps/active/OrderMessageActivity$Message;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "currentMessage", "getCurrentMessage()Ljava/lang/String;", 0))
    };
}
