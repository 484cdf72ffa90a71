/*
 * Epoxy controller that lists predefined messages, with an optional heading and optional check
 * marks. Three properties are held in ModelPropertyDelegate instances: the selected message id,
 * the message list and the show-checks flag. buildModels reads them to emit at most one header and
 * one PredefinedMessageModel per message. Each checkbox change passes that row's message to the
 * selection callback given to the constructor.
 */
package eu.syrelio.features.maps.active;

import text.Text;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.features.maps.address.ListHeader;
import eu.syrelio.forms.ModelPropertyDelegate;

import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import res.Strings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class OrderMessageAdapter extends EpoxyController {
    /**
     * The property references sit at index 0 for selectedId, 1 for options and 2 for showChecks.
     * Each accessor passes its matching entry to its delegate, so this order must stay in step
     * with those getters and setters.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(OrderMessageAdapter.class, "selectedId", "getSelectedId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OrderMessageAdapter.class, "options", "getOptions()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OrderMessageAdapter.class, "showChecks", "getShowChecks()Z", 0))};
    private final Function1<OrderMessageActivity.Message, Unit> onMessageSelected;
    private final ModelPropertyDelegate selectedIdDelegate;
    private final ModelPropertyDelegate optionsDelegate;
    private final ModelPropertyDelegate showChecksDelegate;

    public OrderMessageAdapter(Function1<? super OrderMessageActivity.Message, Unit> onMessageSelected) {
        Intrinsics.checkNotNullParameter(onMessageSelected, "onMessageSelected");
        this.onMessageSelected = (Function1<OrderMessageActivity.Message, Unit>) onMessageSelected;
        // Starts with an empty selection id, an empty message list and checks hidden. With these
        // values the first build adds no header and no rows.
        this.selectedIdDelegate = new ModelPropertyDelegate("");
        this.optionsDelegate = new ModelPropertyDelegate(CollectionsKt.emptyList());
        this.showChecksDelegate = new ModelPropertyDelegate(Boolean.FALSE);
    }

    public final String getSelectedId() {
        return (String) this.selectedIdDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setSelectedId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.selectedIdDelegate.setValue(this, delegatedProperties[0], id);
    }

    public final List<OrderMessageActivity.Message> getOptions() {
        return (List) this.optionsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setOptions(List<OrderMessageActivity.Message> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.optionsDelegate.setValue(this, delegatedProperties[1], list);
    }

    public final boolean getShowChecks() {
        return ((Boolean) this.showChecksDelegate.getValue(this, delegatedProperties[2])).booleanValue();
    }

    public final void setShowChecks(boolean showChecks) {
        this.showChecksDelegate.setValue(this, delegatedProperties[2], Boolean.valueOf(showChecks));
    }

    @Override
    protected void buildModels() {
        // The header is added only when checks are hidden and there is at least one message. For
        // example, showChecks false with three messages adds it, while showChecks true or an empty
        // list leaves it out.
        new ListHeader(new Text.ResText(Strings.quickMessagesHeader, new Object[0])).id("header_quick").addIf(!getShowChecks() && !getOptions().isEmpty(), this);
        Iterator it = getOptions().iterator();
        while (it.hasNext()) {
            final OrderMessageActivity.Message orderMessage = (OrderMessageActivity.Message) it.next();
            // Any checkbox change selects this message.
            final class SelectMessage extends Lambda implements Function1 {
                SelectMessage() {
                    super(1);
                }

                /**
                 * The checked value is ignored; the callback always receives this row's message,
                 * so the caller decides what a tap means and can then update selectedId.
                 */
                public final void select(boolean checked) {
                    OrderMessageAdapter.this.onMessageSelected.invoke(orderMessage);
                }

                @Override
                public Object invoke(Object obj) {
                    select((Boolean) obj);
                    return Unit.INSTANCE;
                }
            }
            // A row is drawn checked only when checks are shown and its uid equals the selected
            // id. The uid also serves as the Epoxy model id, so uids must be unique within the
            // list for rows to stay distinct.
            new PredefinedMessageModel(new Text.RawText(orderMessage.getTitle()), getShowChecks() && Intrinsics.areEqual(orderMessage.getUid(), getSelectedId())).setCheckedChangeListener(new SelectMessage()).id(orderMessage.getUid()).addTo(this);
        }
    }
}
