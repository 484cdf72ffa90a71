/*
 * Binds one list option to a row that expands into a discrete slider, and keeps the chosen value
 * in the shared multi-order store. Binding builds the option value from the option's default
 * choice, or takes the stored one, then lets the presenter decide whether to show the slider; row
 * clicks also go to the presenter. Showing sets the slider position and, after a short delay on
 * the handler, lays out tick labels, reveals the bar and replays the position change. That replay
 * stores the choice, may trigger a product reload and notifies the change callback. Hiding clears
 * the value and stores that too.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.slider.vh;

import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;

import eu.syrelio.R;
import eu.syrelio.api.model.options.optionmodels.ListChoice;
import eu.syrelio.api.model.options.optionmodels.OptionList;
import eu.syrelio.api.model.options.optionrequest.ListResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.list.slider.ListSliderOptionItemContract;
import eu.syrelio.customviews.options.optionsview.optionitems.list.slider.ListSliderOptionItemPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.RecyclerViewPositionScrollInterface;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class SliderViewHolder extends ListSliderOptionItemViewViewHolder implements Bindable<OptionList>, ListSliderOptionItemContract.View {

    /**
     * Milliseconds passed to postDelayed before tick labels are built from the row's measured
     * width.
     */
    public static final int SLIDER_VALUE_DELAY = 100;
    /**
     * Horizontal margin on each side of the slider track, in dp. Label positions assume the same
     * margin.
     */
    public static final int SLIDER_MARGIN_DP = 32;
    /**
     * Width of each tick label in dp. Labels are centred on their tick by shifting them left by
     * half this width.
     */
    public static final int SLIDER_LABEL_WIDTH = 40;

    /**
     * Value being edited for this option. It is replaced on each bind and written to
     * mMultiOrderData on every position change and reset.
     */
    private OptionData<ListResultData> mOptionValue;
    private OptionList mOptionData;
    private OptionViewHolderCallback mProductReloadCallback;
    private OptionChangedCallback mOptionChangedCallback;
    private RecyclerViewPositionScrollInterface mScrollToPositionInterface;
    private Handler mHandler;
    private ListSliderOptionItemContract.Presenter mPresenter;
    /**
     * Index into the choice list that the delayed runnable displays and replays.
     */
    private int mSelectedPosition;
    private MultiOrderData mMultiOrderData;

    public SliderViewHolder(View itemView, RecyclerViewPositionScrollInterface scrollToPositionInterface, MultiOrderData multiOrderData) {
        super(itemView);
        mScrollToPositionInterface = scrollToPositionInterface;
        mMultiOrderData = multiOrderData;
        // The presenter lives as long as this holder, but every bind sets or clears its open flag
        // through handleDefaultValues.
        mPresenter = new ListSliderOptionItemPresenter(this);
        // A Handler created without a looper uses the current thread's looper, so this constructor
        // needs a thread that has one.
        mHandler = new Handler();
    }

    @Override
    public void onBind(OptionList optionData, OptionChangedCallback optionChangedCallback, @Nullable OptionsRecyclerViewAdapter adapter) {
        mOptionData = optionData;
        mOptionChangedCallback = optionChangedCallback;
        tvTitle.setText(optionData.getTitle());
        ivIcon.loadImage(optionData.getIcon());
        initOptionValue();
        vgListLayout.setOnClickListener(mOnOptionClickListener);
        // mOptionValue must be built by initOptionValue before the presenter reads it here.
        mPresenter.handleDefaultValues(mOptionValue);
        slider.setOnDiscreteSliderChangeListener(mOnSliderChangeListener);
    }

    private void notifyOptionChanged() {
        if (mOptionChangedCallback != null) mOptionChangedCallback.onOptionChanged();
    }

    private DiscreteSlider.OnDiscreteSliderChangeListener mOnSliderChangeListener = new DiscreteSlider.OnDiscreteSliderChangeListener() {
        @Override
        public void onPositionChanged(int position) {
            // The position indexes the choice list directly, which holds because
            // addTickMarkTextLabels sets one tick per choice.
            ListChoice choice = mOptionData.getChoiceList().get(position);
            tvSelectedOption.setText(choice.getText());
            // A reload is requested only when the chosen ID differs from the stored one, but the
            // change callback fires every time.
            if (storeSelectedChoiceValue(choice)) {
                sendReloadIfNecessary();
            }
            notifyOptionChanged();
        }
    };

    /**
     * Replaces the option's value with a fresh one holding only this choice, stores it, and
     * returns false only when the previous first choice has the same ID. For example, a previous
     * first choice "b" and a new choice "b" give false, and a previous null value gives true.
     */
    private boolean storeSelectedChoiceValue(ListChoice choice) {
        ListResultData value = new ListResultData();
        boolean hasChanged = true;
        List<ListChoice> selectedChoices = value.getSelectedChoices();
        // Relies on a new ListResultData already holding a non-null list; it is cleared before the
        // single choice is added.
        selectedChoices.clear();
        selectedChoices.add(choice);
        if (mOptionValue.getValue() != null) {
            List<ListChoice> selectedChoices1 = mOptionValue.getValue().getSelectedChoices();
            if (selectedChoices1 != null && !selectedChoices1.isEmpty() && selectedChoices1.get(0).getID().equals(choice.getID())) {
                hasChanged = false;
            }
        }
        // Stored even when unchanged, so the shared data always holds the latest value object.
        mOptionValue.setValue(value);
        mMultiOrderData.addOption(mOptionValue);
        return hasChanged;
    }

    /**
     * Builds a value whose selected list holds the option's default choice, or is empty when
     * findValueObject returns null. A value already stored in mMultiOrderData under this ID
     * replaces it entirely.
     */
    private void initOptionValue() {
        mOptionValue = new OptionData<>();
        mOptionValue.setID(mOptionData.getID());
        mOptionValue.setType(mOptionData.getType());
        ListResultData value = new ListResultData();
        List<ListChoice> selectedChoices = new ArrayList<>();
        ListChoice valueObject = mOptionData.findValueObject();
        if (valueObject != null) {
            selectedChoices.add(valueObject);
        }
        value.setSelectedChoices(selectedChoices);
        mOptionValue.setValue(value);
        // take over already existing value from previous products if available
        if (mMultiOrderData.getData(mOptionData.getID()) != null) mOptionValue = mMultiOrderData.getData(mOptionData.getID());
    }

    private View.OnClickListener mOnOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.handleOptionClicked(mOptionData);
        }
    };

    /**
     * Runs after the delay. It builds the labels, shows the bar and the chosen text, replays the
     * position change, then asks the list to scroll this row into view.
     */
    private Runnable mTickmarksRunnable = new TimerTask() {
        @Override
        public void run() {
            addTickMarkTextLabels();
            vgOptionsBar.setVisibility(View.VISIBLE);
            tvSelectedOption.setText(mOptionData.getChoiceList().get(mSelectedPosition).getText());
            // Called directly so the selected position is stored and reported whether or not
            // setPosition fired the listener.
            mOnSliderChangeListener.onPositionChanged(mSelectedPosition);
            if (mScrollToPositionInterface != null)
                mScrollToPositionInterface.scrollToPosition(getAdapterPosition());
        }
    };

    /**
     * Sets one tick per choice and places a fixed-width label centred under each tick. Tick i sits
     * at radius + margin + i × deltaX from the left. Example: radius 10, margin 84 px, deltaX 297,
     * label 105 px gives tick 2's label a left margin of 10 + 84 + 594 − 52 = 636.
     */
    private void addTickMarkTextLabels() {
        final int tickMarksCount = mOptionData.getChoiceList().size();
        float tickMarkRadius = slider.getTickMarkRadius();
        int totalWidth = vgListLayout.getMeasuredWidth();
        int marginPx = DisplayUtility.dp2px(vgSliderLabels.getContext(), SLIDER_MARGIN_DP);
        int sliderMarginPx = marginPx * 2;
        // Track width between the first and last tick centres: the row width minus both margins
        // and one tick diameter.
        int totalSliderWidth = totalWidth - sliderMarginPx - (int) (tickMarkRadius + tickMarkRadius);
        // Spacing between ticks; zero when there are fewer than two choices. Example: width 1080,
        // margins 2×84, radius 10 gives 892/3 = 297 for 4 choices.
        int deltaX = tickMarksCount > 1 ? totalSliderWidth / (tickMarksCount - 1) : 0;
        int labelWidth = DisplayUtility.dp2px(vgSliderLabels.getContext(), SLIDER_LABEL_WIDTH);
        slider.setTickMarkCount(tickMarksCount);
        // Labels are only appended here; displaySlider empties the container first so repeated
        // shows do not stack them.
        for (int i = 0; i < tickMarksCount; i++) {
            TextView textView = new TextView(vgSliderLabels.getContext());
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setText(mOptionData.getChoiceList().get(i).getShortText());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(vgSliderLabels.getContext(), R.color.colorPrimaryDark));
            params.setMargins((int) tickMarkRadius + marginPx + i * deltaX - labelWidth / 2, 0, 0, 0);
            textView.setLayoutParams(params);
            vgSliderLabels.addView(textView);
        }
    }

    /**
     * Returns the index of the choice with this ID. An empty or unmatched ID gives 0.
     */
    private int getPositionForItem(String requiredId) {
        if (!TextUtils.isEmpty(requiredId)) {
            for (int i = 0; i < mOptionData.getChoiceList().size(); i++) {
                ListChoice choice = mOptionData.getChoiceList().get(i);
                if (requiredId.equals(choice.getID())) return i;
            }
        }
        return 0;
    }

    @Override
    public void showSlider() {
        // Falls back to the option's own ID when nothing is selected. getPositionForItem then
        // returns 0 unless some choice carries that ID.
        String selectedId = mOptionData.getID();
        if (mOptionValue != null && mOptionValue.getValue() != null &&
                mOptionValue.getValue().getSelectedChoices() != null && !mOptionValue.getValue().getSelectedChoices().isEmpty()) {
            selectedId = mOptionValue.getValue().getSelectedChoices().get(0).getID();
        }
        displaySlider(getPositionForItem(selectedId));
    }

    @Override
    public void showSlider(OptionData<ListResultData> optionValue) {
        // Expects a non-empty selection. The presenter calls this only after checking that the
        // first choice exists and has text.
        displaySlider(getPositionForItem(optionValue.getValue().getSelectedChoices().get(0).getID()));
    }

    /**
     * Old labels are removed now and rebuilt when the posted runnable runs after
     * SLIDER_VALUE_DELAY.
     */
    private void displaySlider(int position) {
        mSelectedPosition = position;
        vgSliderLabels.removeAllViews();
        slider.setPosition(mSelectedPosition);
        mHandler.postDelayed(mTickmarksRunnable, SLIDER_VALUE_DELAY);
    }

    @Override
    public void resetValueAndHideSlider(boolean sendRequestIfNecessary) {
        // The value is set to null rather than to an empty list, and it is still stored, so the
        // shared data reflects the deselection.
        vgOptionsBar.setVisibility(View.GONE);
        tvSelectedOption.setText("");
        mOptionValue.setValue(null);
        mMultiOrderData.addOption(mOptionValue);
        // Only closing by click passes true. resetOption passes false, so resets during binding
        // never request a reload.
        if (sendRequestIfNecessary) sendReloadIfNecessary();
    }

    private void sendReloadIfNecessary() {
        // A reload happens only for options flagged for it, and only once setProductReloadCallback
        // has supplied a callback.
        if (mOptionData.isReload() && mProductReloadCallback != null) mProductReloadCallback.onProductReload();
    }

    public void setProductReloadCallback(OptionViewHolderCallback productReloadCallback) {
        mProductReloadCallback = productReloadCallback;
    }
}
