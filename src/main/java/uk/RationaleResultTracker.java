package uk;

import android.os.Bundle;

import jm.u_2;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Writes the given result string under the "result" key of the analytics bundle.
 */
final class RationaleResultTracker extends m_2 implements l_2 {
    final String result;

    RationaleResultTracker(String result) {
        super(1);
        this.result = result;
    }

    public final void invoke(Bundle $this$track) {
        xm.l_2.f($this$track, "$this$track");
        $this$track.putString("result", result);
    }

    @Override
    public Object h(Object o) {
        invoke((Bundle) o);
        // Returns the unit value, since the function interface requires a return object.
        return u_2.a;
    }
}
