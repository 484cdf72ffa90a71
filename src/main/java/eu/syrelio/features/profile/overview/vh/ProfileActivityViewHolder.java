/*
 * Gathers the views of the profile screen into final fields with one lookup each, so the activity
 * can bind and react to them without searching again. The fields cover the toolbar, the avatar and
 * name inputs, the phone and email inputs with their verify buttons, and the password button. They
 * also cover the history and payment groups, each with an info ImageButton and a SwitchCompat, the
 * payment address block, and the logout and profile setup actions. It holds no logic of its own.
 */
package eu.syrelio.features.profile.overview.vh;

import android.app.Activity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;

public class ProfileActivityViewHolder {

    public final LinearLayout vgContainer;
    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final FrameLayout vgAvatar;
    /**
     * CircleTaxiImageView is a project view class, and the cast requires the layout element for
     * ivUserImage to be that class or a subclass.
     */
    public final CircleTaxiImageView ivUserImage;
    public final TextInputLayout vgFirstName;
    public final TextInputEditText etFirstName;
    public final FrameLayout vgProfileHorizontalRule;
    public final TextInputLayout vgLastName;
    public final TextInputEditText etLastname;
    public final LinearLayout vgPhoneLayout;
    public final Spinner spinnerPhone;
    public final TextInputLayout vgPhoneNumber;
    public final TextInputEditText etPhoneNumber;
    public final LinearLayout vgVerifyPhoneNumber;
    public final Button btVerifyPhoneNumber;
    public final LinearLayout vgEmailContainer;
    public final TextInputLayout vgEmail;
    public final TextInputEditText etEmail;
    public final LinearLayout vgVerifyEmail;
    public final Button btVerifyEmail;
    public final Button btPassword;
    public final LinearLayout vgSettingsContainer;
    public final LinearLayout vgHistoryContainer;
    public final ImageButton btInfoHistory;
    public final SwitchCompat switchHistory;
    public final LinearLayout vgPaymentContainer;
    public final ImageButton btInfoPayment;
    public final SwitchCompat switchPayment;
    public final LinearLayout vgPaymentAddressContainer;
    public final TextView tvSetPaymentAddressHeader;
    public final FrameLayout vgPaymentAddressContent;
    public final Button tvSetPaymentAddress;
    public final LinearLayout vgPaymentAddress;
    public final TextView tvPaymentAddressTitle;
    public final TextView tvPaymentAddressSubtitle;
    public final LinearLayout vgDeleteAccount;
    public final Button btLogOut;
    public final LinearLayout vgSetupProfile;
    public final Button btSetupProfile;


    /**
     * Activity.findViewById searches the activity's content view, so this must run after
     * setContentView. An id not present in that layout leaves its field null, and any later use of
     * that field throws NullPointerException.
     */
    public ProfileActivityViewHolder(Activity activity) {
        vgContainer = (LinearLayout) activity.findViewById(R.id.vgContainer);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) activity.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubtitle = (TextView) activity.findViewById(R.id.tvToolbarSubtitle);
        vgAvatar = (FrameLayout) activity.findViewById(R.id.vgAvatar);
        ivUserImage = (CircleTaxiImageView) activity.findViewById(R.id.ivUserImage);
        vgFirstName = (TextInputLayout) activity.findViewById(R.id.vgFirstName);
        etFirstName = (TextInputEditText) activity.findViewById(R.id.etFirstName);
        vgProfileHorizontalRule = (FrameLayout) activity.findViewById(R.id.vgProfileHorizontalRule);
        vgLastName = (TextInputLayout) activity.findViewById(R.id.vgLastName);
        etLastname = (TextInputEditText) activity.findViewById(R.id.etLastname);
        vgPhoneLayout = (LinearLayout) activity.findViewById(R.id.vgPhoneLayout);
        spinnerPhone = (Spinner) activity.findViewById(R.id.spinnerPhone);
        vgPhoneNumber = (TextInputLayout) activity.findViewById(R.id.vgPhoneNumber);
        etPhoneNumber = (TextInputEditText) activity.findViewById(R.id.etPhoneNumber);
        vgVerifyPhoneNumber = (LinearLayout) activity.findViewById(R.id.vgVerifyPhoneNumber);
        btVerifyPhoneNumber = (Button) activity.findViewById(R.id.btVerifyPhoneNumber);
        vgEmailContainer = (LinearLayout) activity.findViewById(R.id.vgEmailContainer);
        vgEmail = (TextInputLayout) activity.findViewById(R.id.vgEmail);
        etEmail = (TextInputEditText) activity.findViewById(R.id.etEmail);
        vgVerifyEmail = (LinearLayout) activity.findViewById(R.id.vgVerifyEmail);
        btVerifyEmail = (Button) activity.findViewById(R.id.btVerifyEmail);
        btPassword = (Button) activity.findViewById(R.id.btPassword);
        vgSettingsContainer = (LinearLayout) activity.findViewById(R.id.vgSettingsContainer);
        vgHistoryContainer = (LinearLayout) activity.findViewById(R.id.vgHistoryContainer);
        btInfoHistory = (ImageButton) activity.findViewById(R.id.btInfoHistory);
        switchHistory = (SwitchCompat) activity.findViewById(R.id.switchHistory);
        vgPaymentContainer = (LinearLayout) activity.findViewById(R.id.vgPaymentContainer);
        btInfoPayment = (ImageButton) activity.findViewById(R.id.btInfoPayment);
        switchPayment = (SwitchCompat) activity.findViewById(R.id.switchPayment);
        vgPaymentAddressContainer = (LinearLayout) activity.findViewById(R.id.vgPaymentAddressContainer);
        tvSetPaymentAddressHeader = (TextView) activity.findViewById(R.id.tvSetPaymentAddressHeader);
        vgPaymentAddressContent = (FrameLayout) activity.findViewById(R.id.vgPaymentAddressContent);
        // Declared and cast as Button despite its prefix, so the layout element must be a Button
        // or a subclass. A plain TextView there would fail the cast when the holder is built.
        tvSetPaymentAddress = (Button) activity.findViewById(R.id.tvSetPaymentAddress);
        vgPaymentAddress = (LinearLayout) activity.findViewById(R.id.vgPaymentAddress);
        tvPaymentAddressTitle = (TextView) activity.findViewById(R.id.tvPaymentAddressTitle);
        tvPaymentAddressSubtitle = (TextView) activity.findViewById(R.id.tvPaymentAddressSubtitle);
        vgDeleteAccount = (LinearLayout) activity.findViewById(R.id.vgDeleteAccount);
        btLogOut = (Button) activity.findViewById(R.id.btLogOut);
        vgSetupProfile = (LinearLayout) activity.findViewById(R.id.vgSetupProfile);
        btSetupProfile = (Button) activity.findViewById(R.id.btSetupProfile);
    }
}
