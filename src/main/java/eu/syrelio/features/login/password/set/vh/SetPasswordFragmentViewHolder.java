/*
 * Binds the two password input layouts, their text fields and a hint text view from an inflated
 * root view into final fields, so the set-password screen has one place to read both entries of
 * the new password.
 */
package eu.syrelio.features.login.password.set.vh;

import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import eu.syrelio.R;

public class SetPasswordFragmentViewHolder {

    @NonNull public final TextInputLayout vgPassword1;
    @NonNull public final TextInputEditText etPassword1;
    @NonNull public final TextInputLayout vgPassword2;
    @NonNull public final TextInputEditText etPassword2;
    @NonNull public final TextView tvSetPasswordHint;

    /**
     * Each lookup runs once here; root must be the inflated layout holding all five IDs, each with
     * the widget type it is cast to.
     */
    public SetPasswordFragmentViewHolder(@NonNull View root) {
        vgPassword1 = (TextInputLayout) root.findViewById(R.id.vgPassword1);
        etPassword1 = (TextInputEditText) root.findViewById(R.id.etPassword1);
        vgPassword2 = (TextInputLayout) root.findViewById(R.id.vgPassword2);
        etPassword2 = (TextInputEditText) root.findViewById(R.id.etPassword2);
        tvSetPasswordHint =  (TextView) root.findViewById(R.id.tvSetPasswordHint);
    }

}
