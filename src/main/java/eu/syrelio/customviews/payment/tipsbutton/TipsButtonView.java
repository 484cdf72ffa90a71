/*
 * Lays out one equally wide TipView per tip value in a horizontal row and keeps at most one of
 * them selected. Each button carries its value as its tag, and a tap selects that value and
 * reports it to the TipsValueListener. setTipsData must run before setDefaultValue, because
 * updating the selection walks the stored value list.
 */
package eu.syrelio.customviews.payment.tipsbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import ui.tip.TipView;

public class TipsButtonView extends LinearLayout {

    private Vector<TipView> tipButtons;

    private TipsValueListener listener;
    private List<Integer> tipValues;
    /**
     * -1 means nothing is selected until setDefaultValue or a tap sets a value.
     */
    private int selectedValue = -1;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            setDefaultValue(tag);

            if(listener != null) {
                listener.onTipSelected(tag);
            }
        }
    };

    public TipsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        tipButtons = new Vector<>();
        setOrientation(HORIZONTAL);

        if(isInEditMode()) {
            // Gives the layout editor preview three sample buttons.
            setTipsData(Arrays.asList(5, 10, 15));
        }
    }

    public void setTipsButtonValueChangedListener(TipsValueListener listener) {
        this.listener = listener;
    }

    public void setDefaultValue(final int value) {
        selectedValue = value;
        updateSelection();
    }

    public void setTipsData(List<Integer> tipValues) {
        removeAllViews();
        this.tipValues = tipValues;

        // 16dp converted to pixels for the current screen density.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        for(int i=0; i < tipValues.size(); i++) {
            // Every button except the last gets the end margin; for example, values 5, 10 and 15
            // get 16dp, 16dp and 0.
            addTipButton(tipValues.get(i), (i + 1) < tipValues.size() ? margin : 0);
        }
    }

    private void addTipButton(int value, int marginRight) {
        TipView tipView = new TipView(getContext());
        tipView.setTipValue(value);
        tipView.setOnClickListener(clickListener);
        tipView.setTag(value);

        // Zero width with weight 1 makes all buttons share the row width equally.
        LayoutParams tipLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        tipLayoutParams.weight = 1;
        tipLayoutParams.setMarginEnd(marginRight);
        tipView.setLayoutParams(tipLayoutParams);
        addView(tipView);
    }

    private void updateSelection() {
        for(int i=0; i < tipValues.size(); i++) {
            // Child i is taken to be the button for tipValues[i], which holds because setTipsData
            // removes all views and then adds the buttons in list order.
            getChildAt(i).setSelected(tipValues.get(i) == selectedValue);
        }
    }

    public interface TipsValueListener {
        void onTipSelected(int value);
    }
}
