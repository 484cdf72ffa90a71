package app.forms.options;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import app.imageload.GlideUtils;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.Unit;

import dialogs.SelectionDialog;

import eu.syrelio.forms.FormDrawableIds;
import eu.syrelio.forms.FormLayoutIds;
import eu.syrelio.forms.FormOption;
import eu.syrelio.forms.MultiOption;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import text.Text;
import text.TextViewExtensionsKt;

import theme.ColorScheme;
import theme.ThemeUtils;

import view.binding.ButtonIconTwoTextBinding;

/**
 * An Epoxy model for rendering a multi-select option in a form.
 *
 * <p>This model displays a button that, when clicked, opens a dialog (`SelectionDialog`) allowing
 * the user to select multiple options from a list. The selected options are then displayed as a
 * comma-separated string in the value text. It handles data binding, click listeners, and UI theming
 * for the multi-select component.
 */
public final class MultiSelectOptionModel
    extends OptionModelWithHolder<MultiOption, MultiSelectOptionModel.MultiSelectHolder> {

  private @Nullable Function1<? super List<String>, Unit> selectionListener;

  public MultiSelectOptionModel(MultiOption option) {
    super(option);
  }

  /**
   * Lets SelectionForwarder read the listener when a selection arrives, rather than when the
   * dialog opens.
   */
  public static final Function1 getSelectionListener(MultiSelectOptionModel model) {
    return model.selectionListener;
  }

  @Override
  protected int getDefaultLayout() {
    return FormLayoutIds.headerLayoutId;
  }

  @Override
  protected MultiSelectHolder createNewHolder(ViewParent parent) {
    return new MultiSelectHolder();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Binds the model's data to the view holder.
   *
   * <p>This method is responsible for updating the UI with the current state of the option.
   * It sets the title, the comma-separated list of selected values, the reset button visibility,
   * and the icon. It also configures the click listeners for the button and the reset action.
   *
   * @param holder The view holder to bind data to.
   * @param previous The previous state of the {@link MultiOption}, used to avoid unnecessary UI updates.
   */
  @Override
  protected void bindModel(MultiSelectHolder holder, @Nullable MultiOption previous) {
    final ButtonIconTwoTextBinding binding = holder.getBinding();

    final Text title = getOption().getTitle();
    if (previous == null || !Intrinsics.areEqual(previous.getTitle(), title)) {
      TextViewExtensionsKt.setTextFrom(binding.label, title);
    }

    // Update selection as comma separated list
    final List<String> selectionIds = getOption().getSelectionIds();
    if (previous == null || !Intrinsics.areEqual(previous.getSelectionIds(), selectionIds)) {
      // Labels follow the order of the options list, not of selectionIds. Ids with no matching
      // option are skipped, and duplicate ids add nothing. Example: options a="Cash", b="Card",
      // c="Voucher" with ids [c, a] show "Cash, Voucher".
      final Iterable options = getOption().getOptions();
      final Collection selected = new ArrayList();

      for (Object element : options) {
        // If selectionIds contains element.id
        final boolean isSelected = selectionIds.contains(((FormOption) element).getId());
        if (isSelected) {
          selected.add(element);
        }
      }

      // Separator, prefix, postfix, limit and truncation are joinToString's defaults; only the
      // label formatter is the caller's own. An empty selection gives an empty string.
      final String selectedLabels = CollectionsKt.joinToString(selected, ", ", "", "", -1, "...", new ItemLabelFormatter(binding));
      binding.value.setText(selectedLabels);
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
  protected void bindColors(MultiSelectHolder holder, final ColorScheme colors) {
  }

  private void onResetClicked(View ignored) {
    Function0<Unit> resetListener = getResetListener();
    if (resetListener != null) {
      resetListener.invoke();
    }
  }

  private static void onPickerClicked(ButtonIconTwoTextBinding binding, MultiSelectOptionModel adapter, View ignored) {
    final Context context = binding.getRoot().getContext();
    final Maybe optionsDialog = new SelectionDialog(context).selectMultiple(adapter.getOption(), adapter.getState());
    final Function1<? super List<String>, Unit> listener = new SelectionForwarder(adapter);
    // The listener runs only if the dialog's Maybe emits a value; completing empty forwards
    // nothing.
    optionsDialog.subscribe(selection -> invokeListener(listener, selection));
  }

  /**
   * Invokes the given listener with the emitted value.
   */
  private static void invokeListener(Function1 listener, Object value) {
    // The value must be a List<String>, because SelectionForwarder casts it.
    listener.invoke(value);
  }

  public final MultiSelectOptionModel setOnSelectionChanged(@Nullable Function1<? super List<String>, Unit> listener) {
    this.selectionListener = listener;
    return this;
  }

  /**
   * Epoxy view holder that binds to the layout via `view_binding`.
   */
  public static final class MultiSelectHolder extends EpoxyHolder {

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
