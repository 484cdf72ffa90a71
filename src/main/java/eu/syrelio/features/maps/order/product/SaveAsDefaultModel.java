/*
 * Epoxy model for a single button row. bind sets the button's text from a Text value, tints the
 * button with the scheme's accent colour, and routes clicks to the optional onSaveAsDefault
 * callback. Equality and the hash use only the text and the colours.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.binding.ButtonRowBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import res.Layouts;

import text.Text;
import text.TextViewExtensionsKt;

import theme.ColorScheme;
import theme.ThemeUtils;

public final class SaveAsDefaultModel extends EpoxyModelWithHolder<SaveAsDefaultModel.SaveAsDefaultHolder> {
    private final ColorScheme colors;
    @Nullable
    private Function0<Unit> onSaveAsDefault;
    private final Text text;

    public static final class SaveAsDefaultHolder extends EpoxyHolder {
        private ButtonRowBinding binding;

        @Override
        protected void bindView(View view) {
            this.binding = ButtonRowBinding.bind(view);
        }

        public final ButtonRowBinding getBinding() {
            return this.binding;
        }
    }

    public SaveAsDefaultModel(Text text, ColorScheme colorScheme) {
        super();
        this.text = text;
        this.colors = colorScheme;
    }

    private static final void onSaveAsDefaultClicked(SaveAsDefaultModel saveAsDefaultModel, View view) {
        // The field is read on each click, so the callback most recently set on the model is the
        // one that runs, even if it was set after bind.
        Function0<Unit> action = saveAsDefaultModel.onSaveAsDefault;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void bind(SaveAsDefaultHolder saveAsDefaultHolder) {
        // Relies on the binding that the holder's bindView created when Epoxy attached the view.
        ButtonRowBinding binding = saveAsDefaultHolder.getBinding();
        TextViewExtensionsKt.setTextFrom(binding.actionButton, this.text);
        ThemeUtils.INSTANCE.tintButton(binding.actionButton, this.colors.getAccent());
        // The lambda captures the model rather than the callback, which is why replacing the
        // callback later still takes effect without rebinding.
        binding.actionButton.setOnClickListener(view -> onSaveAsDefaultClicked(this, view));
    }

    @Override
    protected SaveAsDefaultHolder createNewHolder(android.view.ViewParent parent) {
        return new SaveAsDefaultHolder();
    }

    /**
     * Returns this so calls can be chained while the model is built; passing null clears the click
     * action.
     */
    public final SaveAsDefaultModel setOnSaveAsDefault(@Nullable Function0<Unit> onSaveAsDefault) {
        this.onSaveAsDefault = onSaveAsDefault;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.saveAsDefault;
    }

    /**
     * The click callback is left out, so two models that differ only in their callback compare as
     * equal and are not rebound for that reason.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveAsDefaultModel)) {
            return false;
        }
        SaveAsDefaultModel saveAsDefaultModel = (SaveAsDefaultModel) obj;
        if (!Intrinsics.areEqual(this.text, saveAsDefaultModel.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colors, saveAsDefaultModel.colors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the text and the colours, matching the fields that equals
        // compares.
        return (this.text.hashCode() * 31) + this.colors.hashCode();
    }

    @Override
    public String toString() {
        return "SaveAsDefaultModel(text=" + this.text + ", colors=" + this.colors + ")";
    }
}
