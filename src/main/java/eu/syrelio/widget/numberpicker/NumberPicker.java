/*
 * Only the constructor taking attributes exists, so the picker can be created only with an
 * AttributeSet, as layout inflation does.
 */
package eu.syrelio.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker wheel of the option screens; value, range, labels and listeners are those of the
 * platform picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
