/*
 * Looks up every widget of a combined sign-in and registration layout once and keeps each in a
 * public final field. Fragments can then reach the email and password fields, the registration
 * inputs, the social login groups and the action buttons without calling findViewById again.
 * Nothing is bound or listened to here; callers set text, visibility and listeners on the fields
 * themselves.
 */
package eu.syrelio.features.login.signin.vh;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import eu.syrelio.R;

public class BaseSignInRegisterFragmentViewHolder {

    /**
     * The fields are public and final, so callers use them directly and each must be assigned
     * exactly once in the constructor; any new field needs a matching lookup there.
     */
    public final TextView tvAccountAvailable;
    public final LinearLayout vgAccountAvailable;
    public final Button btConfirmPhone;
    public final Button btLogin;
    public final TextView tvSmsDescription;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPassword;
    public final Button btLostPassword;
    public final LinearLayout vgSignIn;
    public final LinearLayout vgFullRegister;
    public final TextInputEditText etFirstname;
    public final TextInputEditText etLastname;
    public final Spinner spinnerPhone;
    public final TextInputEditText etPhoneNumber;
    public final LinearLayout vgPaymentInput;
    public final TextInputEditText etPaymentEmail;
    public final TextInputEditText etPaymentPassword;
    public final SwitchCompat switchNewsletter;
    public final TextView tvTermsText;
    public final SwitchCompat switchTerms;
    public final FrameLayout vgActionButtons;
    /**
     * TextInputLayout is the Material wrapper type that shows hint and error text, and input is
     * read from the TextInputEditText fields, so both kinds are kept.
     */
    public final TextInputLayout vgEmail;
    public final TextInputLayout vgPassword;
    public final TextInputLayout vgFirstname;
    public final TextInputLayout vgLastName;
    public final LinearLayout vgPhone;
    public final TextInputLayout vgPaymentEmail;
    public final TextInputLayout vgPaymentPassword;
    public final LinearLayout vgTerms;
    public final LinearLayout vgSocialLogin;
    public final FrameLayout vgFormData;
    public final LinearLayout vgLoginFacebook;
    public final LinearLayout vgLoginGoogle;
    public final FrameLayout vgDivider;
    public final TextInputLayout vgPhoneLayout;

    /**
     * view must contain the ids looked up below. findViewById returns null for an id it cannot
     * find, and that null is stored without error, while a view of a different class makes the
     * cast throw ClassCastException.
     */
    public BaseSignInRegisterFragmentViewHolder(View view) {

        // Each lookup is independent, so their order does not matter; they are grouped as social
        // login, registration form, sign-in form and action buttons.
        vgSocialLogin = (LinearLayout) view.findViewById(R.id.vgSocialLogin);
        vgLoginFacebook = (LinearLayout) view.findViewById(R.id.vgLoginFacebook);
        vgLoginGoogle = (LinearLayout) view.findViewById(R.id.vgLoginGoogle);
        vgDivider = (FrameLayout) view.findViewById(R.id.vgDivider);
        vgFormData = (FrameLayout) view.findViewById(R.id.vgFormData);
        vgFullRegister = (LinearLayout) view.findViewById(R.id.vgFullRegister);
        vgFirstname = (TextInputLayout) view.findViewById(R.id.vgFirstname);
        etFirstname = (TextInputEditText) view.findViewById(R.id.etFirstname);
        vgLastName = (TextInputLayout) view.findViewById(R.id.vgLastName);
        etLastname = (TextInputEditText) view.findViewById(R.id.etLastname);
        vgPhone = (LinearLayout) view.findViewById(R.id.vgPhone);
        spinnerPhone = (Spinner) view.findViewById(R.id.spinnerPhone);
        vgPhoneLayout = (TextInputLayout) view.findViewById(R.id.vgPhoneLayout);
        etPhoneNumber = (TextInputEditText) view.findViewById(R.id.etPhoneNumber);
        vgPaymentInput = (LinearLayout) view.findViewById(R.id.vgPaymentInput);
        vgPaymentEmail = (TextInputLayout) view.findViewById(R.id.vgPaymentEmail);
        etPaymentEmail = (TextInputEditText) view.findViewById(R.id.etPaymentEmail);
        vgPaymentPassword = (TextInputLayout) view.findViewById(R.id.vgPaymentPassword);
        etPaymentPassword = (TextInputEditText) view.findViewById(R.id.etPaymentPassword);
        // The two SwitchCompat fields hold on/off state that callers read directly; nothing here
        // sets their starting value.
        switchNewsletter = (SwitchCompat) view.findViewById(R.id.switchNewsletter);
        vgTerms = (LinearLayout) view.findViewById(R.id.vgTerms);
        tvTermsText = (TextView) view.findViewById(R.id.tvTermsText);
        switchTerms = (SwitchCompat) view.findViewById(R.id.switchTerms);
        vgSignIn = (LinearLayout) view.findViewById(R.id.vgSignIn);
        vgEmail = (TextInputLayout) view.findViewById(R.id.vgEmail);
        etEmail = (TextInputEditText) view.findViewById(R.id.etEmail);
        vgPassword = (TextInputLayout) view.findViewById(R.id.vgPassword);
        etPassword = (TextInputEditText) view.findViewById(R.id.etPassword);
        btLostPassword = (Button) view.findViewById(R.id.btLostPassword);
        vgActionButtons = (FrameLayout) view.findViewById(R.id.vgActionButtons);
        btConfirmPhone = (Button) view.findViewById(R.id.btConfirmPhone);
        btLogin = (Button) view.findViewById(R.id.btLogin);
        tvSmsDescription = (TextView) view.findViewById(R.id.tvSmsDescription);
        vgAccountAvailable = (LinearLayout) view.findViewById(R.id.vgAccountAvailable);
        tvAccountAvailable = (TextView) view.findViewById(R.id.tvAccountAvailable);
    }
}
