/*
 * Handles the resend button. It logs the press, builds a ChallengeInput whose only set field is
 * resend "Y", wraps it with the outer challenge object from access$5200 and passes it to
 * access$5800. It then calls access$6200 with access$4800, the same closing steps as the submit
 * handler.
 */
package com.solretix.a;

import android.view.View;

import android.view.View.OnClickListener;
import challenge.ChallengeInput;
import challenge.ChallengeSubmission;
import challenge.EventLogger;
import challenge.TextValues;

final class setTextLocales$j implements OnClickListener {
    private static int b;
    private static int c = 1;
    private setTextLocales a;

    setTextLocales$j(setTextLocales set) {
        this.a = set;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance().log("Native Challenge Screen", "Resend challenge pressed", null);
        ChallengeInput request = new ChallengeInput();
        request.resend = TextValues.of("Y");
        setTextLocales set = this.a;
        setTextLocales.access$5800(set, new ChallengeSubmission(setTextLocales.access$5200(set), request));
        setTextLocales set2 = this.a;
        setTextLocales.access$6200(set2, setTextLocales.access$4800(set2));
        int current = c;
        // ((current | 0x77) << 1) - (current ^ 0x77) equals current + 0x77; with c = 1, b becomes
        // 120.
        int next = ((current | 0x77) << 1) - (current ^ 0x77);
        b = next % 128;
        if ((next % 2 != 0 ? 20 : 12) == 20) {
            throw null;
        }
    }
}
