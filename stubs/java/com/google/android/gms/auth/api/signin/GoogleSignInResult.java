// Stand-in for Google Sign-In's GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
    private final Status status;
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
    /**
     * Needs an account too; the real one checks status alone.
     */
    public boolean isSuccess() { return status.isSuccess() && account != null; }
    public GoogleSignInAccount getSignInAccount() { return account; }
}
