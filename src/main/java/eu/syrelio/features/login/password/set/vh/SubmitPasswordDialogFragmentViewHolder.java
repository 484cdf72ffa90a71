/*
 * Binds the list layout and the single password field of the password dialog from its inflated
 * root view into final fields.
 */
package eu.syrelio.features.login.password.set.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import eu.syrelio.R;

public class SubmitPasswordDialogFragmentViewHolder {

    @NonNull public final RelativeLayout vgListLayout;
    @NonNull public final EditText etPassword;

    public SubmitPasswordDialogFragmentViewHolder(@NonNull View root) {

        vgListLayout = (RelativeLayout) root.findViewById(R.id.vgListLayout);
        etPassword = (EditText) root.findViewById(R.id.etPassword);
    }

}
