package uk;

import android.os.Bundle;

import jm.u_2;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Puts the given result string into the analytics bundle under "result"; mirrors
 * RationaleResultTracker.
 */
final class UpgradeResultTracker extends m_2 implements l_2 {
    final String result;

    UpgradeResultTracker(String result) {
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
        return u_2.a;
    }
}
