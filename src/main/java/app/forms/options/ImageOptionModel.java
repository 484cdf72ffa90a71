/*
 * Shows an info text item as a label with a background color and an optional icon, and reports
 * taps on items that are editable and clickable. bindModel updates each of the three label
 * properties only when it differs from the previously bound option. It then sets or clears the
 * root click handler, and taps go to the listener set through setOnClick.
 */
package app.forms.options;

import android.view.View;
import android.view.ViewParent;

import app.imageload.DrawableImageTarget;
import app.imageload.GlideUtils;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.Unit;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import text.Text;
import text.TextViewExtensionsKt;

import theme.ColorScheme;

import view.binding.TextRowBinding;

/**
 * Epoxy model for an info text form item with an optional icon and background color.
 */
public final class ImageOptionModel
    extends OptionModelWithHolder<FormItem.InfoTextItem, ImageOptionModel.ImageHolder> {

  /**
   * Invoked with no arguments on a tap; while null, taps do nothing.
   */
  private @Nullable Function0<Unit> clickListener;

  public ImageOptionModel(FormItem.InfoTextItem option) {
    super(option);
  }

  @Override
  protected int getDefaultLayout() {
    return FormLayoutIds.footerLayoutId;
  }

  @Override
  protected ImageHolder createNewHolder(ViewParent parent) {
    return new ImageHolder();
  }

  @Override
  protected void bindModel(ImageHolder holder, @Nullable FormItem.InfoTextItem previous) {
    TextRowBinding binding = holder.getBinding();

    final Text value = getOption().getValue();
    if (previous == null || !Intrinsics.areEqual(previous.getValue(), value)) {
      TextViewExtensionsKt.setTextFrom(binding.label, value);
    }

    final int backgroundColor = getOption().getBackgroundColor();
    if (previous == null || previous.getBackgroundColor() != backgroundColor) {
      binding.label.setBackgroundColor(backgroundColor);
    }

    final String iconUrl = getOption().getIcon();
    if (previous == null || !Intrinsics.areEqual(previous.getIcon(), iconUrl)) {
      // Loads the icon URL asynchronously into a DrawableImageTarget wrapping the label, with no
      // extra request options.
      GlideUtils.withView(binding.label)
          .load(iconUrl)
          .into(new DrawableImageTarget(
              binding.label, 8, 24.0F, DrawableImageTarget.ScaleType.FIT));
    }

    // Either flag disables taps, so the handler is cleared and the root made non-clickable. The
    // other branch needs no explicit setClickable, because View.setOnClickListener makes the view
    // clickable.
    if (getOption().isReadOnly() || !getOption().isClickable()) {
      binding.getRoot().setOnClickListener(null);
      binding.getRoot().setClickable(false);
    } else {
      binding.getRoot().setOnClickListener(this::onClicked);
    }
  }

  /**
   * Left empty: this row takes its color from the option's background color, not from the color
   * scheme.
   */
  @Override
  protected void bindColors(ImageHolder holder, final ColorScheme colors) {
  }

  private void onClicked(View ignored) {
    Function0<Unit> listener = this.clickListener;
    if (listener != null) {
      listener.invoke();
    }
  }

  public final ImageOptionModel setOnClick(@Nullable Function0<Unit> listener) {
    this.clickListener = listener;
    return this;
  }

  public static final class ImageHolder extends EpoxyHolder {
    private TextRowBinding binding;

    @Override
    protected void bindView(View itemView) {
      binding = TextRowBinding.bind(itemView);
    }

    public TextRowBinding getBinding() {
      return binding;
    }
  }
}
