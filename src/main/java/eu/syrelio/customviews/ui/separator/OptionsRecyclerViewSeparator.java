/*
 * A RecyclerView decoration that reserves and paints a line mSize pixels tall below every item
 * except the last, and also sets each item's background from the matching ProductOption.
 * getItemOffsets adds the bottom space and picks a white, grey or read-only background; onDrawOver
 * paints the line across the item, inset by the paddings. getItemOffsets reads the dataset by
 * adapter position, so setDataset has to supply a list covering every position before items are
 * laid out.
 */
package eu.syrelio.customviews.ui.separator;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import eu.syrelio.R;
import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.util.List;

public class OptionsRecyclerViewSeparator extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mSize;

    private int mPaddingLeft;
    private int mPaddingRight;
    private int mDestinationAddressPosition;

    // -1 disables the grey background for the items after this position
    private int mItemPositionToEndWithPadding = 1;

    private List<ProductOption> mDataset;

    @NonNull
    private final Resources mResources;


    public OptionsRecyclerViewSeparator(@NonNull Resources resources) {
        this(resources, Color.WHITE);
    }

    public OptionsRecyclerViewSeparator(@NonNull Resources resources, @ColorInt int color) {
        // -1 tells the three-argument constructor to use one density-independent pixel as the
        // size.
        this(resources, color, -1);
    }

    public OptionsRecyclerViewSeparator(@NonNull Resources resources, @ColorInt int color, @FloatRange(from = 1) float size) {
        mResources = resources;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);

        // Example: at a display density of 2.0, 1dp becomes 2 pixels; any other size is taken as
        // pixels and truncated to an int.
        mSize = size == -1 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.getDisplayMetrics()) : (int) size;
    }

    public void setPadding(@IntRange(from = 0) int dipPadding) {
        setPadding(dipPadding, dipPadding);
    }

    public void setPadding(@IntRange(from = 0) int dipLeft, @IntRange(from = 0) int dipRight) {
        // Arguments are in dp and are converted to whole pixels here; both paddings stay 0 until
        // this is called.
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipLeft, mResources.getDisplayMetrics());
        mPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipRight, mResources.getDisplayMetrics());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // Last item, do not add margin
            if (childPosition == state.getItemCount() - 1) {
                continue;
            }

            int childPadding = mPaddingLeft;
            // The item at mItemPositionToEndWithPadding gets a line starting at its left edge;
            // with the default of 1, the second item's line has no left inset.
            if (childPosition == mItemPositionToEndWithPadding) {
                childPadding = 0;
            }

            // The rectangle starts at the item's bottom and is mSize tall, inside the space
            // getItemOffsets reserves, and the translations keep it moving with animated items.
            float leftMargin = child.getLeft() + child.getTranslationX() + childPadding;
            float topMargin = child.getBottom() + child.getTranslationY();
            float rightMargin = child.getRight() - mPaddingRight + child.getTranslationX();
            float bottomMargin = child.getBottom() + child.getTranslationY() + mSize;
            c.drawRect(leftMargin, topMargin, rightMargin, bottomMargin, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position gets no bottom space, which matches onDrawOver skipping it.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }

        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position keeps its offset, but its background is left
        // unchanged.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ProductOption option = mDataset.get(position);
        // Infobox options keep their own background.
        if (isTypeHandlingBackgroundItself(option.getType())) {
            return;
        }

        if (option.isReadonly()) {
            view.setBackgroundColor(mResources.getColor(R.color.option_readonly_background));
            return;
        }

        // Example: with mItemPositionToEndWithPadding at 1, positions 0 and 1 are white and
        // position 2 onward is grey; with -1, every item is white.
        view.setBackgroundColor(mItemPositionToEndWithPadding != -1 && position >= mItemPositionToEndWithPadding + 1 ? mResources.getColor(R.color.option_background_grey) : Color.WHITE);
    }

    private boolean isTypeHandlingBackgroundItself(String type) {
        switch (type) {
            case "Infobox":
                return true;
        }
        return false;
    }

    /**
     * Sets both the item whose line has no left inset and the last white position; -1 turns off
     * the grey background.
     */
    public void setItemPositionToEndWithPadding(int position) {
        this.mItemPositionToEndWithPadding = position;
    }

    /**
     * The list is kept by reference and indexed by adapter position in getItemOffsets.
     */
    public void setDataset(List<ProductOption> dataset) {
        this.mDataset = dataset;
    }
}
