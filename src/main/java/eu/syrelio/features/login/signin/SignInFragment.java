/*
 * Creates the sign-in form with an empty argument Bundle, so getArguments is non-null;
 * getFragmentType returns 1.
 */
package eu.syrelio.features.login.signin;

import android.os.Bundle;

/**
 * Sign-in form: e-mail and password.
 */
public class SignInFragment extends BaseSignInRegisterFragment {

    public static SignInFragment newInstance() {
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getFragmentType() {
        return 1;
    }
}
