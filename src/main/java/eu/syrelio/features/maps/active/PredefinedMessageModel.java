/*
 * Epoxy model for one predefined message, shown as a checkbox with a check mark drawn at its end.
 * The model, not the view, holds the checked state. bind copies that state to the view, and on a
 * tap the listener puts the model's state back on the view and reports the requested value to the
 * callback. The view therefore changes only when a new model with a different state is bound. The
 * holder builds the check-mark drawable once per view.
 */
package eu.syrelio.features.maps.active;

import text.Text;
import text.TextViewExtensionsKt;

import app.binding.CheckBoxBinding;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import res.Drawables;
import res.Layouts;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PredefinedMessageModel extends EpoxyModelWithHolder<PredefinedMessageModel.PredefinedMessageHolder> {
    private final boolean checked;
    @Nullable
    private Function1<? super Boolean, Unit> checkedChangeListener;
    private final Text message;

    public PredefinedMessageModel(Text message, boolean checked) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.checked = checked;
    }

    /**
     * Skips the write when the view already matches. Otherwise it clears the listener first, so
     * this programmatic change reports nothing; bind attaches a fresh listener right after.
     */
    private final void syncCheckedState(CheckBox checkBox) {
        if (checkBox.isChecked() == this.checked) {
            return;
        }
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(this.checked);
    }

    /**
     * Chainable. The callback takes no part in equals, so a new callback alone does not make the
     * models differ.
     */
    public final PredefinedMessageModel setCheckedChangeListener(@Nullable Function1<? super Boolean, Unit> checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    protected PredefinedMessageHolder createNewHolder(android.view.ViewParent parent) {
        return new PredefinedMessageHolder();
    }

    @Override
    public void bind(PredefinedMessageHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CheckBoxBinding binding = holder.getBinding();
        CheckBox checkBox = binding.checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "text");
        TextViewExtensionsKt.setTextFrom(checkBox, this.message);
        CheckBox checkBox2 = binding.checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox2, "text");
        syncCheckedState(checkBox2);
        // A new listener is attached on every bind, so a reused view reports only to the model
        // bound last.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intrinsics.checkNotNullParameter(buttonView, "v");
                // The model owns the checked state; the view is reset and the change is reported.
                buttonView.setOnCheckedChangeListener(null);
                // Example: the model is unchecked and the user taps. The view flips to checked,
                // this handler sets it back to unchecked while no listener is attached, and the
                // callback then gets true.
                buttonView.setChecked(PredefinedMessageModel.this.isChecked());
                // Re-attaching this same listener keeps later taps reported.
                buttonView.setOnCheckedChangeListener(this);
                Function1<? super Boolean, Unit> listener = PredefinedMessageModel.this.checkedChangeListener;
                // With no callback set, the tap is simply undone on the view.
                if (listener == null) {
                    return;
                }
                listener.invoke(Boolean.valueOf(isChecked));
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.predefinedMessageItem;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PredefinedMessageModel) {
            PredefinedMessageModel predefinedMessageModel = (PredefinedMessageModel) other;
            // Both the message and the checked flag count, so toggling the selection produces a
            // model that differs and the row is bound again.
            return Intrinsics.areEqual(this.message, predefinedMessageModel.message) && this.checked == predefinedMessageModel.checked;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = this.message.hashCode();
        return (hashCode * 31) + (this.checked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PredefinedMessageModel(message=" + this.message + ", checked=" + this.checked + ')';
    }

    public static final class PredefinedMessageHolder extends EpoxyHolder {
        private CheckBoxBinding binding;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            CheckBoxBinding bind = CheckBoxBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
            // A check mark is drawn only in the checked state.
            StateListDrawable stateListDrawable = new StateListDrawable();
            VectorDrawableCompat checkMark = VectorDrawableCompat.create(getBinding().checkBox.getResources(), Drawables.checkMark, getBinding().checkBox.getContext().getTheme());
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkMark);
            Intrinsics.checkNotNull(checkMark);
            // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set
            // here to the check mark's intrinsic size.
            stateListDrawable.setBounds(0, 0, checkMark.getIntrinsicWidth(), checkMark.getIntrinsicHeight());
            // The drawable goes in the end slot, after the text, which is the right side in
            // left-to-right layouts.
            getBinding().checkBox.setCompoundDrawablesRelative(null, null, stateListDrawable, null);
        }

        /**
         * Throws UninitializedPropertyAccessException if read before bindView; the null return
         * after that call is never reached.
         */
        public final CheckBoxBinding getBinding() {
            CheckBoxBinding checkBoxBinding = this.binding;
            if (checkBoxBinding != null) {
                return checkBoxBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
