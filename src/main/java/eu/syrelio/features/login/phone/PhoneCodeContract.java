/*
 * Defines both sides of the phone country code picker: the presenter loads and matches codes and
 * tracks the choice, and the view receives the list and a position to preselect.
 */
package eu.syrelio.features.login.phone;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.signup.PhoneCode;

import java.util.List;

public interface PhoneCodeContract {

    interface View {
        void showPhoneCountryCode(List<PhoneCode> result);
        void showPreselectedPosition(int position);
    }

    interface Presenter {
        void loadPhoneCountryCodes();

        void checkUserPhoneCode(String phoneCode);

        @Nullable
        PhoneCode getSelectedPhoneCode();

        void saveSelectedPhoneCode(PhoneCode phoneCode);

        void saveSelectedPhoneCode(int position);
    }

}
