/*
 * ViewPager that turns on nested scrolling for itself in its constructor, so it can take part in a
 * nested-scrolling parent's scroll handling.
 */
package eu.syrelio.features.main.map.productinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.Nullable;

public final class NestedViewPager extends ViewPager {

    public NestedViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ViewCompat.setNestedScrollingEnabled(this, true);
    }
}
