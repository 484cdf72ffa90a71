// Stand-in for fingerlock's FingerprintDialog (com.aitorvs, not on Maven Central): there is no fingerprint
// reader here, so the dialog only says so and nothing is unlocked.
package com.aitorvs.android.fingerlock;

import android.app.Activity;
import android.app.AlertDialog;

public class FingerprintDialog {
    public static class Builder {
        private Activity activity;
        private String keyName;
        private int requestCode;

        public Builder with(Activity activity) { this.activity = activity; return this; }
        public Builder setKeyName(String keyName) { this.keyName = keyName; return this; }
        public Builder setRequestCode(int requestCode) { this.requestCode = requestCode; return this; }

        public void show() {
            new AlertDialog.Builder(activity)
                .setMessage("Fingerprint authentication is not available")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        }
    }
}
