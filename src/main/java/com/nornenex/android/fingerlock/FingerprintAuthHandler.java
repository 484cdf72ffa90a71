/*
 * Runs one fingerprint authentication through FingerprintManager and forwards its outcome to a
 * FingerLockResultCallback. start() creates a CancellationSignal, and stop() cancels it and clears
 * it, so a null signal means idle and a non-null one means a scan is running. Success passes
 * through to the callback and then stops the scan. Help and failure messages reach the callback as
 * numeric error codes, and the scan keeps going.
 */
package com.nornenex.android.fingerlock;

import android.Manifest;
import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import androidx.annotation.RequiresPermission;

/**
 * A class to handle the callbacks from the FingerprintManager.
 */
@TargetApi(23)
class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * True when no scan is running, either before start() or after stop() or a success.
     */
    public boolean isReady() {
        return mCancellationSignal == null;
    }

    public boolean isStarted() {
        return mCancellationSignal != null;
    }

    private CancellationSignal mCancellationSignal;
    /**
     * Set by stop() so that the error callback fired by our own cancel is not reported as a real
     * error.
     */
    private boolean mSelfCancelled;
    private final FingerprintManager.CryptoObject mCryptoObject;
    private FingerLockResultCallback mCallback;

    FingerprintAuthHandler(FingerprintManager.CryptoObject cryptoObject, FingerLockResultCallback callback) {
        this.mCryptoObject = cryptoObject;
        this.mCallback = callback;
    }

    @RequiresPermission(Manifest.permission.USE_FINGERPRINT)
    public void start(FingerprintManager fm) {
        if (fm == null) return;
        if (mCallback == null) return;

        // Cleared before each scan so a self-cancel flag from an earlier scan does not hide errors
        // from this one.
        mSelfCancelled = false;
        mCancellationSignal = new CancellationSignal();
        // Flags 0 and a null handler use the framework's default callback delivery, and the crypto
        // object may be null for a plain fingerprint check.
        fm.authenticate(mCryptoObject, mCancellationSignal, 0, this, null);
    }

    /**
     * Calling this twice is harmless, because the second call finds the signal already null and
     * does nothing.
     */
    public void stop(boolean cancelled) {
        if (mCancellationSignal != null) {
            mSelfCancelled = cancelled;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        // A cancel made through stop(true) still arrives here as an error, and the flag suppresses
        // it.
        if (mCallback != null && !mSelfCancelled) {
            mCallback.onFingerLockError(6, new Exception(errString.toString()));
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        if (mCallback != null) {
            mCallback.onFingerLockError(5, new Exception(helpString.toString()));
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (mCallback != null) {
            mCallback.onFingerLockAuthenticationSucceeded();
        }
        // Clears the signal after notifying the callback, so isReady() is true again and a later
        // start() makes a fresh signal.
        stop(true);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (mCallback != null) {
            mCallback.onFingerLockError(1, new Exception("Fingerprint not recognized, try again."));
        }
    }
}
