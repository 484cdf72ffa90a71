/*
 * A CoordinatorLayout behavior for a RelativeLayout child that follows the view with id
 * vgBottomSheet. Whenever that view changes, it animates an integer from currentOffset to the
 * sheet's height above the parent bottom, minus a margin. layoutDependsOn stores the sheet, and
 * onDependentViewChanged later reads it.
 */
package eu.syrelio.features.main.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eu.syrelio.R;

import d.a.a.b_2;

public class MapBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {
	private View                     bottomSheet;
	private int                      marginPx;
	         int currentOffset;

	@Override
	public boolean onMeasureChild(CoordinatorLayout parent, RelativeLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}

	public MapBehavior(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// The margin is the value b_2.a returns for this context and 8.
		marginPx = b_2.a(context, 8);
	}

	@Override
	public boolean layoutDependsOn(final CoordinatorLayout parent, final RelativeLayout child, final View dependency) {
		if (dependency.getId() == R.id.vgBottomSheet) {
			bottomSheet = dependency;
			return true;
		}
		return false;
	}

			@Override
	public boolean onDependentViewChanged(final CoordinatorLayout parent, final RelativeLayout child, final View dependency) {

		// Distance between the bottom sheet's top edge and the parent's bottom, minus a margin
		final int offset = (parent.getBottom() - bottomSheet.getTop()) - marginPx;

		if (child != null) {

			// Example: with parent bottom 2000, sheet top 1500 and marginPx 16, the target is 484.
			// Each animation frame goes to a MapSlideListener built with this behavior and the
			// child.
			final ValueAnimator animator = ValueAnimator.ofInt(currentOffset, offset);
			animator.setDuration(100L);
			animator.addUpdateListener(new MapSlideListener(this, child));
			animator.start();
		}


		// Returning false tells CoordinatorLayout that this method did not itself resize or move
		// the child.
		return false;
	}
}
