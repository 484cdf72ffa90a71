/*
 * Draws dividers over the rows of a RecyclerView after the rows themselves are drawn. Each divider
 * is centred on a row's bottom edge and follows the row's translation, so it stays with the row
 * during item animations. A divider is normally indented by leftInset. It runs from the left edge
 * under the adapter's last item and under the row above a header, while header rows get none.
 */
package eu.syrelio.features.maps.address;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import res.ViewTypes;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Kept so dpToPx can convert later. It is set before the first dpToPx call in the constructor,
     * which that call relies on.
     */
    private DisplayMetrics displayMetrics;
    private int dividerHeight;
    private int leftInset;
    private int rightInset;

    public SeparatorItemDecoration(Resources resources, int color) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(metrics, "getDisplayMetrics(...)");
        this.displayMetrics = metrics;
        // At density 2.0 the divider is 2px and the inset 96px. The int cast truncates, so density
        // 0.75 gives a 0px divider.
        this.dividerHeight = (int) dpToPx(1.0f);
        this.leftInset = (int) dpToPx(48.0f);
    }

    private final void drawDivider(Canvas canvas, View view, int inset) {
        // The rect spans horizontally from left + inset to right − rightInset, plus translationX.
        // Vertically it spans dividerHeight/2 either side of bottom + translationY. For example,
        // bottom 200 and height 2 give 199 to 201.
        canvas.drawRect(((float) view.getLeft()) + view.getTranslationX() + ((float) inset), ((float) view.getBottom()) + view.getTranslationY() - (((float) this.dividerHeight) / 2.0f), (((float) view.getRight()) - ((float) this.rightInset)) + view.getTranslationX(), ((float) view.getBottom()) + view.getTranslationY() + (((float) this.dividerHeight) / 2.0f), this.paint);
    }

    private final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.displayMetrics);
    }

    private final boolean isLastItem(View view, RecyclerView recyclerView, RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view with no adapter position, so such a view
        // counts as last only when the item count is 0.
        return recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        // childAt is the current row and nextChild the one after it. The loop looks one row ahead
        // to choose the inset.
        View childAt = recyclerView.getChildAt(0);
        // Header rows get no divider; the row above a header gets a full-width one
        boolean skipNext = childAt == null || recyclerView.getChildViewHolder(childAt).getItemViewType() == ViewTypes.HEADER;
        int index = 0;
        while (index < childCount) {
            // index is advanced before reading. On the last pass getChildAt(childCount) returns
            // null, which, like a header, gives the last visible row a divider from the left edge.
            index++;
            View nextChild = recyclerView.getChildAt(index);
            if (skipNext) {
                skipNext = false;
            } else {
                // childAt is non-null here, because a null first child sets skipNext and the loop
                // stops once past the last child.
                Intrinsics.checkNotNull(childAt);
                if (isLastItem(childAt, recyclerView, state)) {
                    drawDivider(canvas, childAt, 0);
                } else {
                    skipNext = nextChild == null || recyclerView.getChildViewHolder(nextChild).getItemViewType() == ViewTypes.HEADER;
                    drawDivider(canvas, childAt, skipNext ? 0 : this.leftInset);
                }
            }
            childAt = nextChild;
        }
    }
}
