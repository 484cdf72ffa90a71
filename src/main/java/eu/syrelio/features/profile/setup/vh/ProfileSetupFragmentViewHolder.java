/*
 * Caches the profile-setup screen's views in final public fields, filled once by the constructor
 * from an already inflated root view. The views cover social login buttons with a divider, a form
 * with name, phone, email and password inputs, a newsletter switch, terms text, a phone
 * confirmation button and an SMS info text. Callers read and change these views directly, and the
 * holder keeps no logic of its own.
 */
package eu.syrelio.features.profile.setup.vh;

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

public class ProfileSetupFragmentViewHolder {

    /**
     * The wrapper is held alongside its child buttons, so a caller can show or hide the whole
     * social section through this one view.
     */
    public final LinearLayout vgSocialLogin;
    public final LinearLayout vgLoginFacebook;             // facebook button
    public final LinearLayout vgLoginGoogle;               // google button
    public final FrameLayout vgDivider;              // or
    public final LinearLayout vgFormData;              // normal login input form - fields below

    public final TextInputLayout vgFirstname;            // firstname input container
    public final TextInputEditText etFirstname;            // firstname

    public final TextInputLayout vgLastName;             // last name container
    public final TextInputEditText etLastname;             // last name input

    public final LinearLayout vgPhone;                  // phone input
    public final Spinner spinnerPhone;               // phone prefix dropdown
    /**
     * The phone row pairs spinnerPhone, which holds the prefix, with this layout, which wraps only
     * the number field.
     */
    public final TextInputLayout vgPhoneLayout;
    public final TextInputEditText etPhoneNumber;          // phone number

    public final TextInputLayout vgEmail;
    public final TextInputEditText etEmail;

    public final TextInputLayout vgPassword;
    public final TextInputEditText etPassword;

    public final SwitchCompat switchNewsletter;           // newsletter switch

    public final TextView tvTerms;              // terms of service

    public final Button btConfirmPhone;

    public final TextView tvSmsDescription;     // Info Text about SMS on register

    /**
     * Each lookup searches rootView's hierarchy, and an ID missing from the inflated layout leaves
     * its field null. Each R.id name must match the layout's casing exactly, as in vgFirstname
     * here versus vgLastName.
     */
    public ProfileSetupFragmentViewHolder(View rootView) {
        vgSocialLogin = rootView.findViewById(R.id.vgSocialLogin);
        vgLoginFacebook = rootView.findViewById(R.id.vgLoginFacebook);
        vgLoginGoogle = rootView.findViewById(R.id.vgLoginGoogle);
        vgDivider = rootView.findViewById(R.id.vgDivider);
        vgFormData = rootView.findViewById(R.id.vgFormData);

        vgFirstname = rootView.findViewById(R.id.vgFirstname);
        etFirstname = rootView.findViewById(R.id.etFirstname);

        vgLastName = rootView.findViewById(R.id.vgLastName);
        etLastname = rootView.findViewById(R.id.etLastname);

        vgPhone = rootView.findViewById(R.id.vgPhone);
        spinnerPhone = rootView.findViewById(R.id.spinnerPhone);
        vgPhoneLayout = rootView.findViewById(R.id.vgPhoneLayout);
        etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);

        vgEmail = rootView.findViewById(R.id.vgEmail);
        etEmail = rootView.findViewById(R.id.etEmail);

        vgPassword = rootView.findViewById(R.id.vgPassword);
        etPassword = rootView.findViewById(R.id.etPassword);

        switchNewsletter = rootView.findViewById(R.id.switchNewsletter);

        tvTerms = rootView.findViewById(R.id.tvTerms);

        btConfirmPhone = rootView.findViewById(R.id.btConfirmPhone);

        tvSmsDescription = rootView.findViewById(R.id.tvSmsDescription);
    }
}
