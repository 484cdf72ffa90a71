/*
 * Epoxy form row for a text input item, showing its hint as the title, the current text, an
 * optional remote icon and a reset button. Tapping the row opens a TextPrompt built from the
 * option and the row's state, and the chosen text flows through PickedCallback to onPicked. The
 * reset button calls the listener from the base class instead. bindModel rewrites only the fields
 * that differ from the previously bound item.
 */
package app.forms.options;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

import dialogs.TextPrompt;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import app.imageload.GlideUtils;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Maybe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import text.Text;
import text.TextViewExtensionsKt;

import theme.ColorScheme;

import view.binding.IconTwoTextBinding;

public final class PickerRow extends OptionModelWithHolder<FormItem.TextInputItem, PickerRow.PickerHolder> {
    /**
     * Receives picked text. PickedCallback reads it through access$getOnPicked when the prompt
     * returns, not when the prompt opens.
     */
    @Nullable private Function1<? super String, Unit> onPicked = null;

    public static final class PickerHolder extends EpoxyHolder {
        private IconTwoTextBinding binding = null;

        public PickerHolder() {
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.binding = IconTwoTextBinding.bind(itemView);
        }

        public final IconTwoTextBinding getBinding() {
            IconTwoTextBinding iconTwoTextBinding = this.binding;
            if (iconTwoTextBinding != null) {
                return iconTwoTextBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public PickerRow(FormItem.TextInputItem option) {
        super(option);
        Intrinsics.checkNotNullParameter(option, "option");
    }

    /**
     * Static accessor that lets PickedCallback read the private onPicked field.
     */
    public static final Function1 access$getOnPicked(PickerRow $this) {
        return $this.onPicked;
    }

    /**
     * The prompt is built with the context of the row's root view. The trailing 4 and null follow
     * Kotlin's default-argument convention, leaving the third parameter at its default.
     */
    private static final void onSelectClicked(IconTwoTextBinding iconTwoTextBinding, PickerRow pickerRow, View v) {
        Intrinsics.checkNotNullParameter(iconTwoTextBinding, "$binding");
        Intrinsics.checkNotNullParameter(pickerRow, "this$0");
        Context context = iconTwoTextBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Maybe maybe = TextPrompt.createPromptWithDefaults$default(new TextPrompt(context), pickerRow.getOption(), pickerRow.getState(), null, 4, null);
        final PickedCallback pickedCallback = new PickedCallback(pickerRow);
        // Only a success value reaches PickedCallback; if the prompt's Maybe completes empty,
        // nothing is delivered.
        maybe.subscribe(obj -> onSelectClicked$lambda$5(pickedCallback, obj));
    }

    /**
     * Bridges the RxJava consumer to the Kotlin Function1 so the picked value can be passed to
     * PickedCallback.
     */
    private static final void onSelectClicked$lambda$5(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Clearing goes to the base-class listener, not to onPicked, so any reset of the stored value
     * happens there.
     */
    private static final void onClearClicked(PickerRow pickerRow, View v) {
        Intrinsics.checkNotNullParameter(pickerRow, "this$0");
        Function0<Unit> listener = pickerRow.getListener();
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * The icon is shown only for a non-null URL; for example, null gives GONE and any URL gives
     * VISIBLE. The Glide load runs in both cases.
     */
    private final void bindIcon(IconTwoTextBinding iconTwoTextBinding, String url) {
        boolean hasIcon = true;
        View icon = iconTwoTextBinding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        if (url == null) {
            hasIcon = false;
        }
        icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        GlideUtils.withView(iconTwoTextBinding.icon).load(url).into(iconTwoTextBinding.icon);
    }

    @Override
    protected void bindColors(PickerHolder pickerHolder, ColorScheme colorScheme) {
        Intrinsics.checkNotNullParameter(pickerHolder, "holder");
        Intrinsics.checkNotNullParameter(colorScheme, "colors");
    }

    @Override
    protected void bindModel(PickerHolder pickerHolder, @Nullable FormItem.TextInputItem textInputItem) {
        Intrinsics.checkNotNullParameter(pickerHolder, "holder");
        IconTwoTextBinding binding = pickerHolder.getBinding();
        Text hint = getOption().getHint();
        if (textInputItem == null || !Intrinsics.areEqual(textInputItem.getHint(), hint)) {
            TextView title = binding.title;
            Intrinsics.checkNotNullExpressionValue(title, "title");
            TextViewExtensionsKt.setTextFrom(title, hint);
        }
        CharSequence text = getOption().getText();
        if (textInputItem == null || !Intrinsics.areEqual(textInputItem.getText(), text)) {
            View textView = binding.text;
            Intrinsics.checkNotNullExpressionValue(textView, "text");
            // Empty text hides the view; for example, "" gives GONE and "abc" gives VISIBLE. The
            // text is expected to be non-null here.
            textView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            binding.text.setText(text);
        }
        String icon = getOption().getIcon();
        if (textInputItem == null || !Intrinsics.areEqual(textInputItem.getIcon(), icon)) {
            bindIcon(binding, icon);
        }
        boolean hasValue = getOption().getMeta().hasValue();
        if (textInputItem == null || textInputItem.getMeta().hasValue() != hasValue) {
            View actionReset = binding.actionReset;
            Intrinsics.checkNotNullExpressionValue(actionReset, "actionReset");
            // The reset button shows only when there is a value and the field is not required; it
            // is recomputed only when hasValue differs from the previous item.
            actionReset.setVisibility((hasValue && !getOption().getMeta().isRequired()) ? View.VISIBLE : View.GONE);
        }
        // Only read-only items lose row clicks here; otherwise the row opens the prompt and the
        // reset button calls the base listener.
        if (getOption().isReadOnly()) {
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
        } else {
            PickerRow pickerRow = this;
            binding.actionReset.setOnClickListener(view -> onClearClicked(pickerRow, view));
            binding.getRoot().setOnClickListener(view -> onSelectClicked(binding, pickerRow, view));
        }
    }

    @Override
    protected PickerHolder createNewHolder(ViewParent parent) {
        return new PickerHolder();
    }

    /**
     * Returns this so it can be chained while building the model.
     */
    public final PickerRow setOnPicked(@Nullable Function1<? super String, Unit> onPicked) {
        this.onPicked = onPicked;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return FormLayoutIds.dialogLayoutId;
    }
}
