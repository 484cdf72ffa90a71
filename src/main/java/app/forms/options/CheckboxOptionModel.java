/*
 * Renders a checkbox form item in an Epoxy list and turns taps into callbacks. bindModel compares
 * the current option with the previously bound one and updates only the text, icon, checked state
 * and reset button whose values changed. It then reattaches listeners on every bind to match the
 * read-only flag. Checked changes go to the listener set through setOnCheckedChange, and reset
 * taps go to the inherited reset listener.
 */
package app.forms.options;

import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.imageload.DrawableImageTarget;
import app.imageload.GlideOptions;
import app.imageload.GlideUtils;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.Unit;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import text.Text;
import text.TextViewExtensionsKt;

import theme.ColorScheme;
import theme.ThemeUtils;

import view.binding.CheckBoxRowBinding;

/**
 * Epoxy model for rendering a {@link eu.syrelio.forms.FormItem.CheckBoxItem} form option.
 *
 * <p>Shows a checkbox with optional label text and icon, and a reset button if the option's metadata
 * indicates it can be reset. Handles check state changes, click actions for resetting, and tints the
 * icon with the color provided by the state.
 */
public final class CheckboxOptionModel
    extends OptionModelWithHolder<FormItem.CheckBoxItem, CheckboxOptionModel.CheckboxHolder> {

  /**
   * Receives the new checked value on user toggles; while null, toggles reach no one.
   */
  private @Nullable Function1<? super Boolean, Unit> checkedListener;

  public CheckboxOptionModel(FormItem.CheckBoxItem option) {
    super(option);
  }

  @Override
  protected int getDefaultLayout() {
    return FormLayoutIds.itemLayoutId;
  }

  @Override
  protected CheckboxHolder createNewHolder(ViewParent parent) {
    return new CheckboxHolder();
  }

  @Override
  protected void bindModel(CheckboxHolder holder, @Nullable FormItem.CheckBoxItem previous) {
    CheckBox checkBox = holder.getBinding().checkBox;

    final Text text = getOption().getText();
    if (previous == null || !Intrinsics.areEqual(previous.getText(), text)) {
      TextViewExtensionsKt.setTextFrom(checkBox, text);
    }

    final String iconUrl = getOption().getIcon();
    if (previous == null || !Intrinsics.areEqual(previous.getIcon(), iconUrl)) {
      loadIcon(checkBox);
    }

    final boolean isChecked = getOption().isChecked();
    if (previous == null || previous.isChecked() != isChecked) {
      // This must run before the listeners are attached below. It detaches the change listener, so
      // setting the box from data does not report a change the user never made.
      syncChecked(checkBox);
    }

    final boolean canReset = getOption().getMeta().canReset();
    if (previous == null || previous.getMeta().canReset() != canReset) {
      holder.getBinding().button.setVisibility(canReset ? View.VISIBLE : View.GONE);
    }

    // A read-only row gets a listener that sets the box back to the value captured here, so a tap
    // cannot change it. The row root is made non-clickable, and the reset button gets no listener
    // in this branch.
    if (getOption().isReadOnly()) {
      checkBox.setOnCheckedChangeListener(new CheckedChangeListener(getOption().isChecked()));
      holder.getBinding().getRoot().setClickable(false);
    } else {
      holder.getBinding().getRoot().setClickable(true);
      checkBox.setOnCheckedChangeListener(this::onCheckChanged);
      holder.getBinding().button.setOnClickListener(this::onResetClicked);
    }
  }

  @Override
  protected void bindColors(CheckboxHolder holder, final ColorScheme colors) {
    // Tints the checkbox's compound drawables with the state's accent color; the colors argument
    // is not used.
    ThemeUtils.INSTANCE.tintCompoundDrawables(Gravity.CENTER_VERTICAL, holder.getBinding().checkBox, getState().getAccent());
  }

  private void loadIcon(CompoundButton checkBox) {
    final String iconUrl = getOption().getIcon();
    // Loads the option's icon URL asynchronously into a DrawableImageTarget wrapping the checkbox,
    // with the default request options.
    GlideUtils.withView(checkBox)
        .load(iconUrl)
        .apply(GlideOptions.defaultOptions())
        .into(new DrawableImageTarget(
            checkBox, 8, 24.0F, DrawableImageTarget.ScaleType.FIT));
  }

  // Sync the checked state without notifying the change listener
  private void syncChecked(CompoundButton checkBox) {
    // Skipped when the view already shows the right value. For example, a recycled view that is
    // already checked, bound to a checked option, keeps its current listener.
    if (checkBox.isChecked() != getOption().isChecked()) {
      checkBox.setOnCheckedChangeListener(null);
      checkBox.setChecked(getOption().isChecked());
    }
  }

  private void onCheckChanged(CompoundButton ignored, boolean isChecked) {
    Function1<? super Boolean, Unit> listener = this.checkedListener;
    if (listener != null) {
      listener.invoke(isChecked);
    }
  }

  private void onResetClicked(View ignored) {
    Function0<Unit> resetListener = getResetListener();
    if (resetListener != null) {
      resetListener.invoke();
    }
  }

  public final CheckboxOptionModel setOnCheckedChange(@Nullable Function1<? super Boolean, Unit> listener) {
    this.checkedListener = listener;
    return this;
  }

  public static final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final boolean checked;

    public CheckedChangeListener(boolean checked) {
      this.checked = checked;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Setting the captured value undoes the toggle. The nested callback this triggers leaves the
      // state unchanged, so it fires no further callback and the loop stops after one round.
      buttonView.setChecked(checked);
    }
  }

  public static final class CheckboxHolder extends EpoxyHolder {
    private CheckBoxRowBinding binding;

    @Override
    protected void bindView(View itemView) {
      // Called once per inflated view; until then getBinding returns null.
      binding = CheckBoxRowBinding.bind(itemView);
    }

    public CheckBoxRowBinding getBinding() {
      return binding;
    }
  }
}
