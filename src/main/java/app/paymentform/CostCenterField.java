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

/**
 * Form field that shows the selected cost center and lets the user pick another through a
 * callback.
 */
public final class CostCenterField extends p5.b_2 {
    private final String labelText;
    private final kotlin.jvm.functions.Function1<CostCenterField, Unit> onSelectCostCenterClicked;
    private TextView nameLabel;

    public CostCenterField(Context context, String name, String labelText, kotlin.jvm.functions.Function1<? super CostCenterField, Unit> onSelectCostCenterClicked) {
        super(context, name);
        xm.l_2.f(context, "context");
        xm.l_2.f(name, "name");
        xm.l_2.f(labelText, "labelText");
        xm.l_2.f(onSelectCostCenterClicked, "onSelectCostCenterClicked");
        this.labelText = labelText;
        this.onSelectCostCenterClicked = (kotlin.jvm.functions.Function1<CostCenterField, Unit>) onSelectCostCenterClicked;
    }

    /**
     * The callback receives this field so the picker can write the choice back through
     * setCostCenter.
     */
    private static final void onViewClicked(CostCenterField costCenterField, View view) {
        xm.l_2.f(costCenterField, "this$0");
        costCenterField.onSelectCostCenterClicked.h(costCenterField);
    }

    @Override  // p5.b_2
    protected View a() {
        // The view is built once here; nameLabel is unset until then.
        ImageTextBinding bindingInflate = ImageTextBinding.inflate(LayoutInflater.from(b()));
        xm.l_2.e(bindingInflate, "inflate(...)");
        View iconView = bindingInflate.icon;
        xm.l_2.e(iconView, "icon");
        // 8 is View.GONE, so the icon takes no space.
        iconView.setVisibility(8);
        bindingInflate.titleView.setText(this.labelText);
        TextView nameLabel = bindingInflate.value;
        xm.l_2.e(nameLabel, "value");
        this.nameLabel = nameLabel;

        bindingInflate.getRoot().setOnClickListener(view -> onViewClicked(this, view));
        // Shows any value already stored in the form as soon as the view exists.
        f();

        LinearLayout root = bindingInflate.getRoot();
        xm.l_2.e(root, "getRoot(...)");
        return root;
    }

    @Override  // p5.b_2
    public void f() {
        TextView label;

        SelectedCostCenter selectedCostCenter = (SelectedCostCenter) c().c(d());
        TextView nameLabel2 = this.nameLabel;
        if (nameLabel2 == null) {
            // Reports the uninitialised label, so calling this before the view is built fails.
            xm.l_2.t("nameLabel");
            label = null;
        } else {
            label = nameLabel2;
        }
        String costenter = selectedCostCenter != null ? selectedCostCenter.getName() : null;
        if (costenter == null) {
            costenter = "";
        }
        label.setText(costenter);
    }

    @Override  // p5.b_2
    public void g(@Nullable String str) {
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("setError not implemented");
        timber.log.Timber.e(unsupportedOperationException);
    }

    /**
     * Stores the value in the form first, then refreshes the label from it.
     */
    public final void setCostCenter(SelectedCostCenter costCenter) {
        xm.l_2.f(costCenter, "costCenter");
        c().g(d(), costCenter);
        f();
    }
}
