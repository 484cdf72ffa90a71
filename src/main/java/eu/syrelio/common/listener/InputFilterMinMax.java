package eu.syrelio.common.listener;

import android.text.InputFilter;
import android.text.Spanned;

import timber.log.Timber;

public class InputFilterMinMax implements InputFilter {
    private static final String TAG = "InputFilterMinMax";
    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The new text is checked as the existing text with the insertion put in place of
            // the replaced span, so an edit in the middle is judged where it lands.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
            Timber.e(nfe);
        }
        // An empty string rejects the typed characters; null above keeps them. Empty or
        // non-numeric input, such as a lone minus sign, lands here.
        return "";
    }

    private boolean isInRange(int min, int max, int input) {
        // Bounds may be given in either order, so 10 and 1 accept the same range as 1 and 10.
        if (max > min) {
            return input >= min && input <= max;
        } else {
            return input >= max && input <= min;
        }
    }
}
