/*
 * Builds RegisterFragment instances whose argument Bundle carries either parcelable userData, a
 * true flag under isPayment or isProfileCompletion, or userData together with
 * isSocialLoginCompletion. All factories go through withArguments, so arguments are set before the
 * fragment is added.
 */
package eu.syrelio.features.login.register;

import android.os.Bundle;

import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.features.login.signin.BaseSignInRegisterFragment;

/**
 * Register form; the factories choose which data the form asks for.
 */
public class RegisterFragment extends BaseSignInRegisterFragment {

    public static RegisterFragment newInstance(UserBasicData userData) {
        Bundle args = new Bundle();
        args.putParcelable("userData", userData);
        return withArguments(args);
    }

    public static RegisterFragment newPaymentInstance() {
        Bundle args = new Bundle();
        args.putBoolean("isPayment", true);
        return withArguments(args);
    }

    public static RegisterFragment newCompleteUserDataInstance() {
        Bundle args = new Bundle();
        args.putBoolean("isProfileCompletion", true);
        return withArguments(args);
    }

    /**
     * Gives exactly the same arguments as newCompleteUserDataInstance, so the fragment cannot tell
     * the two apart.
     */
    public static RegisterFragment newPhoneNumberCompletionInstance() {
        return newCompleteUserDataInstance();
    }

    public static RegisterFragment newSocialLoginProfileCompletionInstance(UserBasicData userData) {
        Bundle args = new Bundle();
        args.putParcelable("userData", userData);
        args.putBoolean("isSocialLoginCompletion", true);
        return withArguments(args);
    }

    private static RegisterFragment withArguments(Bundle args) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentType() {
        // 2 marks the register form; SignInFragment returns 1.
        return 2;
    }
}
