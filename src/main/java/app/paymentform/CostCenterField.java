/*
 * A form row that shows a label and the currently selected cost center, stored in the form model
 * under this field's name as a SelectedCostCenter. Tapping the row passes the field itself to the
 * supplied callback. Whoever picks a cost center then calls setCostCenter, which writes the model
 * and redraws the value text. createView must run before refresh or setCostCenter, because both
 * read the value label that createView assigns.
 */
package app.paymentform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ImageTextBinding;

import eu.syrelio.features.business.SelectedCostCenter;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class CostCenterField extends com.github.dkharrat.nexusdialog.FormElementController {
    private final String labelText;
    /**
     * Called with this field on every tap of the row; the cast only narrows the wildcard type so
     * it can be invoked with this.
     */
    private final kotlin.jvm.functions.Function1<CostCenterField, Unit> onSelectCostCenterClicked;
    /**
     * Set only in createView; it is null until then, and refresh fails while it is unset.
     */
    private TextView nameLabel;

    public CostCenterField(Context context, String name, String labelText, kotlin.jvm.functions.Function1<? super CostCenterField, Unit> onSelectCostCenterClicked) {
        super(context, name);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(labelText, "labelText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSelectCostCenterClicked, "onSelectCostCenterClicked");
        this.labelText = labelText;
        this.onSelectCostCenterClicked = (kotlin.jvm.functions.Function1<CostCenterField, Unit>) onSelectCostCenterClicked;
    }

    private static final void onViewClicked(CostCenterField costCenterField, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(costCenterField, "this$0");
        costCenterField.onSelectCostCenterClicked.invoke(costCenterField);
    }

    @Override
    protected View createView() {
        // Inflates the shared image-and-text row, hides its icon, puts the label in row1 and uses
        // row2 for the value.
        ImageTextBinding bindingInflate = ImageTextBinding.inflate(LayoutInflater.from(getContext()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bindingInflate, "inflate(...)");
        View iconView = bindingInflate.imageView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconView, "icon");
        iconView.setVisibility(View.GONE);
        bindingInflate.row1.setText(this.labelText);
        TextView nameLabel = bindingInflate.row2;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameLabel, "value");
        // Assigned before refresh is called below, since refresh reads it to show the stored
        // value.
        this.nameLabel = nameLabel;

        bindingInflate.getRoot().setOnClickListener(view -> onViewClicked(this, view));
        // Shows any cost center already present in the model, such as the initial one stored by
        // the presenter.
        refresh();

        LinearLayout root = bindingInflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void refresh() {
        TextView label;

        // A missing model entry or a null cost-center name both end up as empty text.
        SelectedCostCenter selectedCostCenter = (SelectedCostCenter) getModel().getValue(getName());
        TextView currentLabel = this.nameLabel;
        if (currentLabel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nameLabel");
            label = null;
        } else {
            label = currentLabel;
        }
        String costCenter = selectedCostCenter != null ? selectedCostCenter.getCostCenter() : null;
        if (costCenter == null) {
            costCenter = "";
        }
        label.setText(costCenter);
    }

    @Override
    public void setError(@Nullable String message) {
        // Logs an UnsupportedOperationException through Timber without throwing it, so no error
        // text appears on this row.
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("setError not implemented");
        timber.log.Timber.e(unsupportedOperationException);
    }

    /**
     * Stores the chosen cost center under this field's name, which is what the presenter later
     * reads as its id, and redraws the label.
     */
    public final void setCostCenter(SelectedCostCenter costCenter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(costCenter, "costCenter");
        getModel().setValue(getName(), costCenter);
        refresh();
    }
}
