/*
 * Collects the views of the phone confirmation screen into final fields, each looked up once from
 * the activity: toolbar title and subtitle, first and last name inputs with their
 * TextInputLayouts, the phone spinner and number input, and the confirm button. It holds no
 * behaviour, and the activity reads and writes these views directly.
 */
package eu.syrelio.features.profile.confirmphonenumber.vh;

import android.app.Activity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import eu.syrelio.R;

public class ConfirmPhoneNumberActivityViewHolder {

    public final LinearLayout vgContainer;
    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final TextInputLayout vgFirstname;
    public final TextInputEditText etFirstname;
    public final TextInputLayout vgLastName;
    public final TextInputEditText etLastname;
    public final LinearLayout vgPhone;
    public final Spinner spinnerPhone;
    public final TextInputLayout vgPhoneLayout;
    public final TextInputEditText etPhoneNumber;
    public final Button btConfirmPhone;


    /**
     * Activity.findViewById searches the content view already set on the activity, so this must be
     * built after setContentView. Before that, or for an id absent from the layout, a field ends
     * up null rather than failing here, and each cast must match the layout's view type or
     * construction throws ClassCastException.
     */
    public ConfirmPhoneNumberActivityViewHolder(Activity activity) {
        vgContainer = (LinearLayout) activity.findViewById(R.id.vgContainer);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) activity.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubtitle = (TextView) activity.findViewById(R.id.tvToolbarSubtitle);
        vgFirstname = (TextInputLayout) activity.findViewById(R.id.vgFirstname);
        etFirstname = (TextInputEditText) activity.findViewById(R.id.etFirstname);
        vgLastName = (TextInputLayout) activity.findViewById(R.id.vgLastName);
        etLastname = (TextInputEditText) activity.findViewById(R.id.etLastname);
        vgPhone = (LinearLayout) activity.findViewById(R.id.vgPhone);
        spinnerPhone = (Spinner) activity.findViewById(R.id.spinnerPhone);
        vgPhoneLayout = (TextInputLayout) activity.findViewById(R.id.vgPhoneLayout);
        etPhoneNumber = (TextInputEditText) activity.findViewById(R.id.etPhoneNumber);
        btConfirmPhone = (Button) activity.findViewById(R.id.btConfirmPhone);
    }
}
