/*
 * Callback for a fingerprint scan: either an error with its type and cause, or success.
 */
package com.nornenex.android.fingerlock;

/** Receives the outcome of a fingerprint scan. */
public interface FingerLockResultCallback {

    void onFingerLockError(int errorType, Exception e);

    void onFingerLockAuthenticationSucceeded();
}
