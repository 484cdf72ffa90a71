/*
 * Text view drawn as a speech-bubble shape that starts fully transparent and is shown or hidden
 * through ViewFader. The constructor builds a rounded shape with a triangular pointer on the
 * bottom edge, tints it with the theme's colorPrimary and tints any compound drawables with the
 * text colors. showTutorialDelayed posts the single showRunnable on the view's handler, and
 * cancelPendingShow and hideTutorial remove it, so a show still pending at the time of a hide is
 * dropped.
 */
package eu.syrelio.features;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.TriangleEdgeTreatment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.res.DimenIds;
import eu.syrelio.R;

import eu.syrelio.features.maps.ViewFader;
import eu.syrelio.forms.Dimension;

import theme.ColorScheme;
import theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialTextView extends AppCompatTextView {

  /**
   * A single shared Runnable instance, so removeCallbacks matches exactly the callback that was
   * posted.
   */
  private final Runnable showRunnable;

  public TutorialTextView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    Runnable runnable = () -> showRunnable$lambda$2(TutorialTextView.this);
    this.showRunnable = runnable;
    // An 8 dp triangle with inside set to false, so the point sticks out below the bubble instead
    // of cutting into it.
    TriangleEdgeTreatment edgeTreatment = new TriangleEdgeTreatment(new Dimension.DpDimension(8).toPixels(context), false);
    ShapeAppearanceModel shape = (new ShapeAppearanceModel.Builder()).setAllCorners(new RoundedCornerTreatment()).setAllCornerSizes(this.getResources().getDimension(DimenIds.tutorialCornerRadius)).setBottomEdge(edgeTreatment).build();
    MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shape);
    this.setBackground(shapeDrawable);
    TypedValue typedValue = new TypedValue();
    // Resolves references so typedValue.data holds the final color value, which then becomes the
    // background tint.
    context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(typedValue.data));
    ColorStateList textTint = this.getTextColors();
    Drawable[] compoundDrawables = this.getCompoundDrawables();
    Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
    for (Drawable drawable : compoundDrawables) {
      if (drawable != null) {
        DrawableCompat.setTintList(drawable, textTint);
      }
    }
    // Starts fully transparent until the show runnable hands the view to ViewFader.
    this.setAlpha(0.0F);
  }

  private static final void showRunnable$lambda$2(TutorialTextView this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    ViewFader.instance.animateVisibility(this$0, true);
  }

  public final void applyColors(ColorScheme colors) {
    Intrinsics.checkNotNullParameter(colors, "colors");
    ThemeUtils.INSTANCE.applyTextColors(this, colors);
    ThemeUtils.INSTANCE.applyRoundedBackground(8, this, colors.getBackground());
  }

  public final void hideTutorial() {
    this.cancelPendingShow();
    ViewFader.instance.animateVisibility(this, false);
  }

  public final void showTutorialDelayed() {
    // Waits 750 ms before showing; getHandler() is null until the view is attached, so call this
    // only while the view is attached.
    this.getHandler().postDelayed(this.showRunnable, 750L);
  }

  public final void cancelPendingShow() {
    Handler handler = this.getHandler();
    if (handler != null) {
      handler.removeCallbacks(this.showRunnable);
    }
  }
}
