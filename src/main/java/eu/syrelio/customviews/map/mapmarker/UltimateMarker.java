/*
 * Marker drawn over the map center that shows a loading bar with an animation, a marker image, and
 * either an arrival time in minutes or a fixed preorder clock time. Touch callbacks from the map
 * wrapper set a touched flag that keeps the loading state from being applied during a touch, and
 * releasing replays the stored minutes. Order-state changes hide the marker outside FREE and
 * PREORDER and show it again inside them. Once a Calendar time is set, every later minutes update
 * is redirected to redisplay that clock time until clearTime is called.
 */
package eu.syrelio.customviews.map.mapmarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eu.syrelio.R;

import eu.syrelio.customviews.touchhelpers.TouchableWrapper;
import eu.syrelio.features.main.map.OrderStateInterface;
import eu.syrelio.features.main.map.OrderStates;

import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

public class UltimateMarker extends FrameLayout implements TouchableWrapper.OnTouchListener,
        MarkerStateListener, OrderStateInterface {

    private eu.syrelio.customviews.map.mapmarker.binding.UltimateMarkerLayout layout;

    private MarkerAnimator markerAnimator;
    private String orderState;
    /**
     * Starts as null; Integer.MIN_VALUE is used as the "no minutes yet" sentinel by clearMinutes
     * and setTime.
     */
    private Integer minutes;
    private boolean touched;
    private boolean hasTime;

    /*
     * Setzen, wenn im Stationsmodus.
     */
    private boolean stationsMode;

    /*
     * Vorbestellzeit. Wird zusammen mit hasTime gesetzt.
     */
    private Calendar time;

    public UltimateMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.custom_ultimate_marker, this);

        layout = new eu.syrelio.customviews.map.mapmarker.binding.UltimateMarkerLayout(this);

        markerAnimator = new MarkerAnimator(layout.markerContainer, layout.markerPin);

        applyState();
    }

    @Override
    public void onTouchDown() {
        Timber.d("onTouch: ");
        touched = true;
    }

    @Override
    public void onTouchUp() {
        touched = false;
        // Replays the last stored minutes; if none were ever stored, the null becomes the sentinel
        // and, without a clock time, the marker goes back to loading.
        setTime(minutes);

        Timber.d("onRelease: ");
    }

    @Override
    public void onDragStart() {
        refreshVisibility();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Setzt die Minuten auf den Startzustand zurück
     */
    public void clearMinutes() {
        minutes = Integer.MIN_VALUE;
    }

    /**
     * Setzt die Zeit zurück auf den Startzustand (Statt der Zeit kann wieder die Minutenanzeige angezeigt werden)
     */
    public void clearTime() {
        hasTime = false;
        time = null;
        setTime(minutes);
    }

    /**
     * Unlike applyState, this resumes the animation instead of starting it, and in stations mode
     * it leaves the marker image alone.
     */
    public void refreshVisibility() {
        if (stationsMode) {
            layout.loadingBar.setVisibility(GONE);
        } else if (!touched) {
            layout.markerImage.setVisibility(INVISIBLE);
            layout.loadingBar.setVisibility(VISIBLE);
            markerAnimator.resume();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Class.cast throws ClassCastException when the parent does not supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = ViewGroup.MarginLayoutParams.class.cast
                (getLayoutParams());
        // Recomputed on every layout pass from the current height; a marker 120 px tall gets a
        // bottom margin of 60 px.
        params.bottomMargin = getHeight() / 2;
        setLayoutParams(params);
        super.onLayout(changed, left, top, right, bottom);
    }

    public void showMinutes() {
        layout.timeContainer.setVisibility(GONE);
        layout.emptyTimeView.setVisibility(VISIBLE);
    }

    /**
     * Setzt den Marker in den Ladezustand, sofern er nicht gerade berührt wird.
     * Im Stationsmodus werden Ladebalken und Markerbild versteckt.
     */
    public void applyState() {

        if (stationsMode) {
            layout.loadingBar.setVisibility(GONE);
            layout.markerImage.setVisibility(GONE);
        } else if (!touched) {
            layout.markerImage.setVisibility(INVISIBLE);
            layout.loadingBar.setVisibility(VISIBLE);
            markerAnimator.start();
        }
    }

    public void showMarkerImage() {
        // Shows the marker only for an active or unset order state; otherwise visibility is left
        // as it is.
        showIfActive();
        layout.markerImage.setVisibility(VISIBLE);
        layout.loadingBar.setVisibility(INVISIBLE);
        showMinutes();
    }

    /**
     * Wird ausgeführt, wenn einer der aktiven Schritte angezeigt werden soll, siehe {@link
     * UltimateMarker#setOrderState(String)} für
     * alle relevanten Schritte.
     */
    public void showIfActive() {
        // A null state counts as active, so the marker can show before any order state arrives;
        // this method never hides.
        if (orderState == null
                || orderState.equals(OrderStates.FREE) ||
                orderState.equals(OrderStates.PREORDER)) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setOrderState(String orderState) {
        this.orderState = orderState;

        // The argument must be non-null, because equals is called on it directly.
        if (!orderState.equals(OrderStates.FREE) &&
                !orderState.equals(OrderStates.PREORDER)) {
            hide();
        } else {
            showIfActive();
            refreshVisibility();
        }
    }

    public void setStationsMode(boolean stationsMode) {
        this.stationsMode = stationsMode;

        // Entering stations mode only stores the flag and sets the image; the loading bar is
        // hidden on the next refreshVisibility or applyState call.
        layout.markerImage.setImageResource(2131231084);
        if (!stationsMode) {
            showIfActive();
            refreshVisibility();
        }
    }

    /**
     * Setzt Zeit für Vorbestellungen.
     */
    public void setTime(Calendar time) {
        int hours = time.get(Calendar.HOUR_OF_DAY);
        int minutes = time.get(Calendar.MINUTE);

        // Two-digit padding, so 7:05 is shown as "07:05".
        String formatted = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);

        this.time = time;
        // From now on setTime(Integer) stores minutes but shows this clock time instead.
        hasTime = true;

        layout.timeText.setText(formatted);
        layout.timeText.setVisibility(VISIBLE);
        layout.minutesUnitText.setVisibility(GONE);
        layout.timeContainer.setVisibility(VISIBLE);
        layout.emptyTimeView.setVisibility(GONE);
    }

    /**
     * Setzt Zeit in Minuten um Marker zu Updaten. Ist eine Zeit gesetzt, wird {@link UltimateMarker#setTime(Calendar)}
     * verwendet.
     */
    public void setTime(Integer minutes) {

        if (minutes == null) {
            minutes = Integer.MIN_VALUE;
        }

        // The sentinel never overwrites stored minutes, so a null or cleared update keeps the last
        // real value for the next release or clearTime.
        if (minutes != Integer.MIN_VALUE) {
            this.minutes = minutes;
        }

        if (hasTime) {
            setTime(time);
            return;
        }

        layout.minutesUnitText.setText(R.string.minutes_short);
        layout.timeContainer.setVisibility(GONE);
        layout.emptyTimeView.setVisibility(VISIBLE);

        // This tests the argument, not the field: 5 shows "5" with the unit, zero or a negative
        // number leaves the empty view, and the sentinel returns the marker to loading.
        if (minutes > 0) {

            layout.timeText.setText(String.format(Locale.getDefault(), "%d", minutes));
            layout.timeText.setVisibility(VISIBLE);
            layout.minutesUnitText.setVisibility(VISIBLE);
            layout.emptyTimeView.setVisibility(GONE);
            layout.timeContainer.setVisibility(VISIBLE);
        } else if (minutes == Integer.MIN_VALUE) {
            refreshVisibility();
        }
    }
}
