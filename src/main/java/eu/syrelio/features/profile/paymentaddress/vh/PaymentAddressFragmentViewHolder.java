/*
 * Caches the payment-address form's views: the constructor looks up a container plus seven inputs
 * in the given root view, each a TextInputLayout wrapper paired with its TextInputEditText. All
 * lookups happen once, so the root view must already hold the inflated form layout. The fields are
 * final and public, so callers read and change the views directly.
 */
package eu.syrelio.features.profile.paymentaddress.vh;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.R;

public class PaymentAddressFragmentViewHolder {

    // Payment Address form input contents
    public final LinearLayout vgContainer;

    public final TextInputLayout vgCompanyName;
    public final TextInputEditText etCompanyName;

    public final TextInputLayout vgFirstName;
    public final TextInputEditText etFirstName;

    public final TextInputLayout vgLastName;
    public final TextInputEditText etLastName;


    public final TextInputLayout vgStreet;
    public final TextInputEditText etStreet;

    public final TextInputLayout vgHouseNumber;
    public final TextInputEditText etHouseNumber;

    public final TextInputLayout vgZip;
    public final TextInputEditText etZip;

    public final TextInputLayout vgCity;
    public final TextInputEditText etCity;


    /**
     * findViewById returns null for any ID missing from the root view's hierarchy, so a layout
     * without one of these IDs leaves that field null instead of failing here.
     */
    public PaymentAddressFragmentViewHolder(View rootView) {

        vgContainer = rootView.findViewById(R.id.vgContainer);

        vgCompanyName = rootView.findViewById(R.id.vgCompanyName);
        etCompanyName = rootView.findViewById(R.id.etCompanyName);

        vgFirstName = rootView.findViewById(R.id.vgFirstName);
        etFirstName = rootView.findViewById(R.id.etFirstName);

        vgLastName = rootView.findViewById(R.id.vgLastName);
        etLastName = rootView.findViewById(R.id.etLastName);


        vgStreet = rootView.findViewById(R.id.vgStreet);
        etStreet = rootView.findViewById(R.id.etStreet);

        vgHouseNumber = rootView.findViewById(R.id.vgHouseNumber);
        etHouseNumber = rootView.findViewById(R.id.etHouseNumber);

        vgZip = rootView.findViewById(R.id.vgZip);
        etZip = rootView.findViewById(R.id.etZip);

        vgCity = rootView.findViewById(R.id.vgCity);
        etCity = rootView.findViewById(R.id.etCity);
    }
}
