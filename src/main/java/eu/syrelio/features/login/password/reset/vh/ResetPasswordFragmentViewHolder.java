/*
 * Looks up the email input layout, its text field and the reset button once from an inflated root
 * view, so the reset-password screen reads them as final fields.
 */
package eu.syrelio.features.login.password.reset.vh;

import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;

import eu.syrelio.R;

public class ResetPasswordFragmentViewHolder {

    @NonNull
    public final TextInputLayout vgEmail;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final Button btResetPassword;


    /**
     * root must hold all three IDs, each with the widget type it is cast to here.
     */
    public ResetPasswordFragmentViewHolder(@NonNull View root) {

        vgEmail = (TextInputLayout) root.findViewById(R.id.vgEmail);
        etEmail = (TextInputEditText) root.findViewById(R.id.etEmail);
        btResetPassword = (Button) root.findViewById(R.id.btResetPassword);

    }

}
