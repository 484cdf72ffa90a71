/*
 * Detects scale gestures from map touch events. For each event it takes a focal point and a span
 * from the active pointers: the span is the hypotenuse of twice the mean distance from the focus
 * on each axis. Once the span changes by more than touchSlop, the listener gets onScaleBegin, then
 * onScale on each move, then onScaleEnd. Two one-pointer modes also scale: a double tap, seen
 * through GestureDetector, and a held stylus primary button. Both pin the focus at the start point
 * and use only twice the vertical distance as the span. State carries across calls, so every event
 * of a touch stream must be passed in, in order.
 */
package eu.syrelio.features.map;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MapGestureHandler {

    /**
     * If onScaleBegin returns false, no gesture starts and a start is tried again on later events.
     * If onScale returns false, the baseline is not advanced, so the next call sees the
     * accumulated change.
     */
    public interface MapGestureListener {
        boolean onScaleBegin(MapGestureHandler handler);
        boolean onScale(MapGestureHandler handler);
        void onScaleEnd(MapGestureHandler handler);
    }

    private final Context context;
    private final MapGestureListener listener;
    private int touchSlop;
    private int minSpan;
    private final Handler handler;
    private GestureDetector gestureDetector;
    private boolean doubleTapEnabled;
    private boolean stylusScaleEnabled;

    /**
     * NONE means normal multi-pointer scaling; DOUBLE_TAP and STYLUS anchor the focus at
     * startFocusX/Y.
     */
    private int gestureMode = NONE;
    private static final int NONE = 0;
    private static final int DOUBLE_TAP = 1;
    private static final int STYLUS = 2;

    private boolean pointerAbove;
    private float spanAtStart;
    private float startFocusX;
    private float startFocusY;
    private float focusX;
    private float focusY;
    private float previousSpan;
    private float span;
    private float spreadX;
    private float spreadY;
    private float lastSpreadX;
    private float lastSpreadY;
    private long eventTime;
    private long gestureStartTime;

    private boolean inGesture;

    public MapGestureHandler(Context context, MapGestureListener listener) {
        this(context, listener, null);
    }

    public MapGestureHandler(Context context, MapGestureListener listener, Handler handler) {
        this.context = context;
        this.listener = listener;
        // The platform touch slop is doubled to give the change the span needs before a scale
        // starts.
        this.touchSlop = (ViewConfiguration.get(context)).getScaledTouchSlop() * 2;
        // Zero lets any span start or keep a gesture in normal mode.
        this.minSpan = 0;
        this.handler = handler;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Double-tap scaling is on for apps targeting above JELLY_BEAN_MR2, and stylus scaling for
        // apps targeting above LOLLIPOP_MR1.
        if (targetSdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setDoubleTapEnabled(true);
        }
        if (targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            setStylusScaleEnabled(true);
        }
    }

    private boolean isModeActive() {
        return this.gestureMode != NONE;
    }

    public float getSpan() {
        return this.span;
    }

    public long getEventTime() {
        return this.eventTime;
    }

    public boolean onTouchEvent(MotionEvent event) {
        this.eventTime = event.getEventTime();
        final int action = event.getActionMasked();
        if (this.doubleTapEnabled) {
            // gestureDetector is set by then, because setDoubleTapEnabled(true) creates it. It
            // runs before the reset below, so a double tap recognised on this DOWN sets its mode
            // first.
            this.gestureDetector.onTouchEvent(event);
        }

        final int count = event.getPointerCount();

        final boolean isStylusButtonDown =
            (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
        // Stylus mode ends as soon as the button is released, even without an UP event.
        final boolean stylusScaleCancelled = this.gestureMode == STYLUS && !isStylusButtonDown;
        final boolean gestureEnded =
            action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_CANCEL ||
            stylusScaleCancelled;

        // DOWN or an end closes a running gesture. A mode with no running gesture is cleared only
        // on an end, so the DOWN that triggered a double tap keeps DOUBLE_TAP mode.
        if (action == MotionEvent.ACTION_DOWN || gestureEnded) {
            if (this.inGesture) {
                this.listener.onScaleEnd(this);
                this.inGesture = false;
                this.spanAtStart = 0f;
                this.gestureMode = NONE;
            } else if (isModeActive() && gestureEnded) {
                this.inGesture = false;
                this.spanAtStart = 0f;
                this.gestureMode = NONE;
            }
            // Ending events are consumed without computing a new span.
            if (gestureEnded) return true;
        }

        if (!this.inGesture
                && this.stylusScaleEnabled
                && !isModeActive()
                && !gestureEnded
                && isStylusButtonDown) {
            // Stylus mode begins at the pointer's current position, with the focus pinned there.
            startFocusX = event.getX();
            startFocusY = event.getY();
            gestureMode = STYLUS;
            spanAtStart = 0f;
        }

        boolean pointersChanged = action == MotionEvent.ACTION_DOWN ||
            action == MotionEvent.ACTION_POINTER_UP ||
            action == MotionEvent.ACTION_POINTER_DOWN ||
            stylusScaleCancelled;
        boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // The pointer being lifted is left out of both the focus and the spread.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        // Counts the remaining pointers: a POINTER_UP with 2 pointers gives a div of 1.
        int div = pointerUp ? count - 1 : count;
        final float focusX;
        final float focusY;

        if (isModeActive()) {
            focusX = startFocusX;
            focusY = startFocusY;
            pointerAbove = event.getY() < focusY;
        } else {
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) continue;
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            // Example: pointers at (100,200) and (300,200) give a focus of (200,200), mean
            // deviations of 100 and 0, spreads of 200 and 0, and a span of 200.
            focusY = sumY / div;
            focusX = sumX / div;
        }

        // Determine average deviation from focal point
        float devSumX = 0, devSumY = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        final float devX = devSumX / div;
        final float devY = devSumY / div;

        float spreadX = devX * 2;
        float spreadY = devY * 2;

        final float spanXY;
        if (isModeActive()) {
            // In a mode there is one pointer, so the span is twice its vertical distance from the
            // anchor. Example: anchor y 500, finger at y 560, span 120.
            spanXY = spreadY;
        } else {
            spanXY = (float) Math.hypot(spreadX, spreadY);
        }

        final boolean wasInProgress = this.inGesture;
        this.focusX = focusX;
        this.focusY = focusY;
        // In normal mode a change in pointer count ends the gesture, and spanAtStart is set to the
        // current span so a new gesture has to move past touchSlop again.
        if (!isModeActive()
                && this.inGesture
                && (spanXY < minSpan || pointersChanged)) {
            this.listener.onScaleEnd(this);
            this.inGesture = false;
            this.spanAtStart = spanXY;
        }
        // Rebases every value on pointer changes so deltas start from the new pointer set.
        if (pointersChanged) {
            this.spreadX = spreadX;
            this.spreadY = spreadY;
            this.span = spanXY;
            this.lastSpreadX = spreadX;
            this.lastSpreadY = spreadY;
            this.previousSpan = spanXY;
            this.spanAtStart = spanXY;
        }

        // In a mode the span must reach touchSlop; in normal mode minSpan (0) suffices.
        final int minSpan1 = isModeActive() ? this.touchSlop : this.minSpan;
        // Starts once the span differs from spanAtStart by more than touchSlop. Example: with
        // touchSlop 32 and a start of 200, it starts below 168 or above 232. It also starts at
        // once when a gesture was just ended by a pointer change (wasInProgress).
        if (!this.inGesture
                && spanXY >= minSpan1
                && (wasInProgress || Math.abs(spanXY - this.spanAtStart) > this.touchSlop)) {
            this.spreadX = spreadX;
            this.lastSpreadX = spreadX;
            this.spreadY = spreadY;
            this.lastSpreadY = spreadY;
            this.span = spanXY;
            this.previousSpan = spanXY;
            this.gestureStartTime = this.eventTime;
            // The listener's answer decides whether the gesture is in progress.
            this.inGesture = this.listener.onScaleBegin(this);
        }

        if (action == MotionEvent.ACTION_MOVE) {
            this.spreadX = spreadX;
            this.spreadY = spreadY;
            this.span = spanXY;

            boolean updatePrevious = true;
            if (this.inGesture) {
                updatePrevious = this.listener.onScale(this);
            }

            // Advances the baseline so the next onScale measures from this event.
            if (updatePrevious) {
                this.lastSpreadX = this.spreadX;
                this.lastSpreadY = this.spreadY;
                this.previousSpan = this.span;
                this.gestureStartTime = this.eventTime;
            }
        }
        // Every event is reported as consumed.
        return true;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
        // The detector is created once, on first enable; disabling keeps it but stops feeding it
        // events.
        if (this.doubleTapEnabled && this.gestureDetector == null) {
            GestureDetector.SimpleOnGestureListener detectorListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    // Pins the scale anchor at the second tap's position and switches to
                    // double-tap mode.
                    startFocusX = event.getX();
                    startFocusY = event.getY();
                    gestureMode = DOUBLE_TAP;
                    return true;
                }
            };
            this.gestureDetector = new GestureDetector(this.context, detectorListener, this.handler);
        }
    }

    public void setStylusScaleEnabled(boolean enabled) {
        this.stylusScaleEnabled = enabled;
    }

}
