/*
 * Listener with no outer reference whose click changes no screen state.
 */
package com.solretix.a;

import android.view.View;

import android.view.View.OnClickListener;

final class setTextLocales$l implements OnClickListener {
    private static int a;
    private static int b = 1;

    setTextLocales$l() {
    }

    // Only advances the counter.
    @Override
    public final void onClick(View v) {
        // b is never changed, so every click stores 96.
        int i = b + 95;
        a = i % 128;
    }
}
