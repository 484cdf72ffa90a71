/*
 * CoordinatorLayout behavior that places a view above the peek area of a sibling's bottom sheet.
 * layoutDependsOn stores any sibling that carries a LockableBottomSheetBehavior. The coordinator
 * then calls onDependentViewChanged when that sibling changes and onLayoutChild during layout, and
 * both run the same placement. Removing the sibling clears the stored reference.
 */
package eu.syrelio.features.maps.order.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.Nullable;

/**
 * Lays the child out centred horizontally, with its bottom edge placed from the parent height, the
 * sheet behavior's peek height and the child's bottom margin.
 */
public final class TutorialBehavior extends CoordinatorLayout.Behavior<View> {
    public TutorialBehavior(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private View dependentView;

    /**
     * Returns the behavior only when the view has coordinator layout params that hold a
     * LockableBottomSheetBehavior. A null view, other params or another behavior all give null.
     */
    private final LockableBottomSheetBehavior<View> findBottomSheetBehavior(View view) {
        LockableBottomSheetBehavior<View> lockableBottomSheetBehavior = null;
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
        CoordinatorLayout.Behavior<?> behavior = coordinatorParams != null ? coordinatorParams.getBehavior() : null;
        if (behavior instanceof LockableBottomSheetBehavior) {
            lockableBottomSheetBehavior = (LockableBottomSheetBehavior<View>) behavior;
        }
        return lockableBottomSheetBehavior;
    }

    /**
     * Returns true when it has laid the child out itself. With no dependency it returns false, so
     * the coordinator places the child by default. A dependency without the behavior hides the
     * child.
     */
    private final boolean positionBelowSheet(View dependency, View child, CoordinatorLayout coordinatorLayout) {
        if (dependency == null) {
            return false;
        }
        BottomSheetBehavior<View> sheetBehavior = findBottomSheetBehavior(dependency);
        if (sheetBehavior == null) {
            child.setVisibility(View.GONE);
            return false;
        }
        // Example: a parent height of 1000, a peek of 200 and a bottom margin of 16 put the
        // child's bottom edge at 784.
        int height = coordinatorLayout.getHeight() - sheetBehavior.getPeekHeight();
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        int bottom = height - (layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : 0);
        int width = coordinatorLayout.getWidth() - coordinatorLayout.getPaddingLeft();
        int availableWidth = width - coordinatorLayout.getPaddingRight();
        // Centres the child inside the padded width: a parent width of 400, 20 padding on each
        // side and a child width of 100 give left = 20 + (360 - 100) / 2 = 150.
        int left = coordinatorLayout.getPaddingLeft() + ((availableWidth - child.getMeasuredWidth()) / 2);
        child.layout(left, bottom - child.getMeasuredHeight(), child.getMeasuredWidth() + left, bottom);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View view, View dependency) {
        // Only a sibling with a lockable sheet behavior counts as a dependency, and that one is
        // stored.
        if (findBottomSheetBehavior(dependency) == null) {
            return false;
        }
        this.dependentView = dependency;
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View view, View dependency) {
        return positionBelowSheet(dependency, view, parent);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View view, View dependency) {
        // After this, onLayoutChild returns false and the coordinator falls back to its default
        // placement.
        this.dependentView = null;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View view, int layoutDirection) {
        // Uses the sibling stored by layoutDependsOn; it returns false until one has been found.
        return positionBelowSheet(dependentView, view, parent);
    }
}
