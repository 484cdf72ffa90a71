// Stand-in for DiscreteSlider (etiennelawlor, not on Maven Central): the platform SeekBar with one step per
// tick mark.
package com.etiennelawlor.discreteslider.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSlider extends SeekBar {
    private float tickMarkRadius;
    private OnDiscreteSliderChangeListener listener;

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }

    public DiscreteSlider(Context context) {
        this(context, null);
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the radius is fixed at 8 dp and no tick marks are drawn; attributes from
        // the layout are not read.
        tickMarkRadius = 8 * context.getResources().getDisplayMetrics().density;
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onPositionChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public void setTickMarkCount(int tickMarkCount) {
        setMax(Math.max(0, tickMarkCount - 1));
    }

    public float getTickMarkRadius() {
        return tickMarkRadius;
    }

    public void setPosition(int position) {
        setProgress(position);
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
        this.listener = listener;
    }
}
