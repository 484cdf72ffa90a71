/*
 * Holds the number picker, progress bar and picker container of a station date dialog layout, each
 * looked up once by ID from the given root view, so callers can use the public fields directly.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import eu.syrelio.R;

public class StationDateDialogViewHolder {

    public final NumberPicker datePicker;
    public final ProgressBar progress;
    public final FrameLayout vgPicker;

    public StationDateDialogViewHolder(View v) {
        datePicker = (NumberPicker) v.findViewById(R.id.datePicker);
        progress = (ProgressBar) v.findViewById(R.id.progress);
        vgPicker = (FrameLayout) v.findViewById(R.id.vgPicker);

    }

}
