/*
 * Epoxy controller that renders each ListChoice as a SelectableListItemModel and routes clicks to
 * the current SelectionMode. Choices and colors are held in ModelPropertyDelegate instances keyed
 * by the two entries of $$delegatedProperties, starting as an empty list and
 * ColorScheme.initial(). The selection mode, Single(false) by default, decides both whether items
 * render as single-choice and which items are marked selected.
 */
package eu.syrelio.features.maps.order.mandatory;

import text.Text;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.api.model.order.ListChoice;
import eu.syrelio.forms.ModelPropertyDelegate;

import kotlin.reflect.KProperty;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import theme.ColorScheme;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class ListChoiceController extends EpoxyController {
    private final ModelPropertyDelegate choices$delegate;
    private final ModelPropertyDelegate colors$delegate;
    private SelectionMode<?> selectionMode;
    /**
     * Index 0 is the choices property and index 1 is the colors property, and each getter and
     * setter must pass the matching index to its delegate.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ListChoiceController.class, "choices", "getChoices()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ListChoiceController.class, "colors", "getColors()Leu/syrelio/tinting/ProductColors;", 0))};

    static final class SelectAction extends Lambda implements Function0 {
        final ListChoice choice;
        final ListChoiceController controller;

        SelectAction(final ListChoiceController listChoiceController, final ListChoice listChoice) {
            super(0);
            this.controller = listChoiceController;
            this.choice = listChoice;
        }

        public final void select() {
            // The mode is read from the controller at click time, so a mode set after the models
            // were built still receives the toggle, keyed by the choice's id.
            this.controller.getSelectionMode().toggle(this.choice.getId());
        }

        @Override
        public Object invoke() {
            select();
            return Unit.INSTANCE;
        }
    }

    public ListChoiceController() {
        this.selectionMode = new SelectionMode.Single(false);
        this.choices$delegate = new ModelPropertyDelegate<>(CollectionsKt.emptyList());
        this.colors$delegate = new ModelPropertyDelegate<>(ColorScheme.initial());
    }

    @Override
    protected void buildModels() {
        SelectionMode<?> selectionMode = this.selectionMode;
        // Any mode other than Single is treated as multi-select when the items are built.
        boolean notMulti = selectionMode instanceof SelectionMode.Single;
        for (ListChoice listChoice : getChoices()) {
            SelectableListItemModel model = new SelectableListItemModel(notMulti, new Text.RawText(listChoice.getText()),
            getColors(), this.selectionMode.isSelected(listChoice.getId()), 0);
            model.setOnClick(new SelectAction(this, listChoice));
            // Models are keyed by choice id, which lets Epoxy match an item across rebuilds when
            // its selection state changes.
            model.id(listChoice.getId()).addTo(this);
        }
    }

    public final List<ListChoice> getChoices() {
        return (List<ListChoice>) this.choices$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final ColorScheme getColors() {
        return (ColorScheme) this.colors$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final SelectionMode<?> getSelectionMode() {
        return this.selectionMode;
    }

    public final void setChoices(List<ListChoice> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.choices$delegate.setValue(this, $$delegatedProperties[0], list);
    }

    public final void setColors(ColorScheme colorScheme) {
        Intrinsics.checkNotNullParameter(colorScheme, "<set-?>");
        this.colors$delegate.setValue(this, $$delegatedProperties[1], colorScheme);
    }

    public final void setSelectionMode(SelectionMode<?> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.selectionMode = value;
        // Setting the mode triggers a rebuild only when there are choices to show, so with an
        // empty list nothing is rebuilt.
        if (!getChoices().isEmpty()) {
            requestModelBuild();
        }
    }
}
