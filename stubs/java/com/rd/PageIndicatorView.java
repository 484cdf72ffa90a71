// Stand-in for PageIndicatorView (com.rd:pageindicatorview, not on Maven Central): one dot per page of the
// ViewPager it follows, the current page's dot filled.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private boolean dynamicCount;
    private int count;
    private int selection;
    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (dynamicCount) updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is fixed at 4 dp here and no XML attributes are read, where the library
        // takes its radius, spacing and colours from attributes.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        if (pager == null) return;
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(countObserver);
        updateCount();
        selection = pager.getCurrentItem();
        invalidate();
    }

    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        count = adapter != null ? adapter.getCount() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = (getWidth() - count * radius * 4) / 2f + radius * 2;
        for (int i = 0; i < count; i++) {
            // The selected dot is white and the others gray, switching instantly with no
            // animation, unlike the library's animated indicator types.
            paint.setColor(i == selection ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * radius * 4, y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
