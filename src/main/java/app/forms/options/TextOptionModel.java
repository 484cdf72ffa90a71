package app.forms.options;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import app.imageload.GlideUtils;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.Unit;

import dialogs.SelectionDialog;

import eu.syrelio.forms.FormDrawableIds;
import eu.syrelio.forms.FormLayoutIds;
import eu.syrelio.forms.FormOption;
import eu.syrelio.forms.SingleChoice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Maybe;

import java.util.Iterator;

import text.Text;
import text.TextViewExtensionsKt;

import theme.ColorScheme;
import theme.ThemeUtils;

import view.binding.ButtonIconTwoTextBinding;

/**
 * An Epoxy model for rendering a single-choice option in a form.
 *
 * <p>This model displays a button that, when clicked, opens a `SelectionDialog` allowing the user
 * to choose a single option from a list. The selected option is then displayed in the button.
 * It also includes a reset button and handles various UI states and theming.
 */
public final class TextOptionModel
    extends OptionModelWithHolder<SingleChoice, TextOptionModel.TextHolder> {

  private @Nullable Function1<? super String, Unit> textListener;

  public TextOptionModel(SingleChoice option) {
    super(option);
  }

  /**
   * Lets TextForwarder read the listener when a choice arrives, not when the dialog opens.
   */
  public static final Function1 getTextListener(TextOptionModel model) {
    return model.textListener;
  }

  @Override
  protected int getDefaultLayout() {
    return FormLayoutIds.headerLayoutId;
  }

  @Override
  protected TextHolder createNewHolder(ViewParent parent) {
    return new TextHolder();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Binds the data model to the view holder.
   *
   * <p>This method updates the UI elements with the current state of the `SingleChoice` option,
   * including the title, selected value, icon, and reset button state. It also sets up the
   * click listeners for interaction.
   *
   * @param holder The view holder to bind data to.
   * @param previous The previous state of the data model, used for optimization.
   */
  @Override
  protected void bindModel(TextHolder holder, @Nullable SingleChoice previous) {
    final ButtonIconTwoTextBinding binding = holder.getBinding();

    // Each property is written only on the first bind or when it differs from previous. Click
    // listeners are set on every bind.
    final Text title = getOption().getTitle();
    if (previous == null || !Intrinsics.areEqual(previous.getTitle(), title)) {
      TextViewExtensionsKt.setTextFrom(binding.label, title);
    }

    final String selectionId = getOption().getSelectionId();
    if (previous == null || !Intrinsics.areEqual(previous.getSelectionId(), selectionId)) {
      // Finds the first option whose id equals selectionId, comparing null-safely, so a null
      // selectionId matches an option with a null id. With no match, null is passed to
      // setTextFrom. Example: options a="Cash", b="Card" with selectionId "b" show "Card"; "x"
      // passes null.
      final Iterator iterator = getOption().getOptions().iterator();
      Object found;
      while (true) {
        if (!iterator.hasNext()) {
          found = null;
          break;
        }

        Object element = iterator.next();
        if (Intrinsics.areEqual(((FormOption) element).getId(), selectionId)) {
          found = element;
          break;
        }
      }

      final FormOption option = (FormOption) found;
      final Text optionValue = option != null ? option.getValue() : null;
      TextViewExtensionsKt.setTextFrom(binding.value, optionValue);
    }

    final String iconUrl = getOption().getIcon();
    if (previous == null || !Intrinsics.areEqual(previous.getIcon(), iconUrl)) {
      binding.icon.setVisibility(iconUrl != null ? View.VISIBLE : View.GONE);
      GlideUtils.withView(binding.icon)
          .load(iconUrl)
          .into(binding.icon);
    }

    final boolean canReset = getOption().getMeta().canReset();
    // Re-evaluated only when canReset changes; isResetHidden is read here but not compared. With
    // the reset button hidden, the value shows the sheet icon at its end instead, tinted to the
    // text colour.
    if (previous == null || previous.getMeta().canReset() != canReset) {
      binding.button.setVisibility(canReset && !getOption().getMeta().isResetHidden() ? View.VISIBLE : View.GONE);
      if (canReset && !getOption().getMeta().isResetHidden()) {
        binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
      } else {
        binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, FormDrawableIds.sheetIconId, 0);
        final int tintColor = binding.value.getTextColors().getDefaultColor();
        ThemeUtils.INSTANCE.tintCompoundDrawables(Gravity.CENTER_VERTICAL, binding.value, tintColor);
      }
    }

    if (getOption().isReadOnly()) {
      binding.getRoot().setOnClickListener(null);
      binding.getRoot().setClickable(false);
    } else {
      binding.button.setOnClickListener(this::onResetClicked);
      // setOnClickListener makes the root clickable again, undoing an earlier read-only bind of a
      // reused view.
      binding.getRoot().setOnClickListener(view -> onPickerClicked(binding, this, view));
    }
  }

  @Override
  protected void bindColors(TextHolder holder, final ColorScheme colors) {
  }

  private void onResetClicked(View ignored) {
    Function0<Unit> resetListener = getResetListener();
    if (resetListener != null) {
      resetListener.invoke();
    }
  }

  private static void onPickerClicked(ButtonIconTwoTextBinding binding, TextOptionModel adapter, View ignored) {
    final Context context = binding.getRoot().getContext();
    final Maybe optionsDialog = new SelectionDialog(context).selectSingle(adapter.getOption(), adapter.getState());
    final Function1<? super String, Unit> listener = new TextForwarder(adapter);
    // The listener runs only if the dialog's Maybe emits a value; completing empty forwards
    // nothing.
    optionsDialog.subscribe(selection -> invokeListener(listener, selection));
  }

  /**
   * Invokes the given listener with the selected value.
   *
   * @param value The selected text value.
   */
  private static void invokeListener(Function1 listener, Object value) {
    // The value must be a String or null, because TextForwarder casts it.
    listener.invoke(value);
  }

  public final TextOptionModel setOnTextChanged(@Nullable Function1<? super String, Unit> listener) {
    this.textListener = listener;
    return this;
  }

  /**
   * Epoxy view holder that binds to the layout via `view_binding`.
   */
  public static final class TextHolder extends EpoxyHolder {

    private ButtonIconTwoTextBinding binding;

    public ButtonIconTwoTextBinding getBinding() {
      return this.binding;
    }

    @Override
    protected void bindView(View itemView) {
      ButtonIconTwoTextBinding binding = ButtonIconTwoTextBinding.bind(itemView);
      this.binding = binding;
      // The compound drawables get an initial tint to the default text colour, once per created
      // view.
      final int tintColor = binding.value.getTextColors().getDefaultColor();
      ThemeUtils.INSTANCE.tintCompoundDrawables(Gravity.CENTER_VERTICAL, binding.value, tintColor);
    }
  }
}
