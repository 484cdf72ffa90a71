/*
 * Implements the profile presenter contract, keeping the ApiService passed to its constructor in a
 * field.
 */
package eu.syrelio.features.profile.overview;

import eu.syrelio.api.client.taxibackend.ApiService;

public class ProfilePresenter implements ProfileContract.Presenter {

    private ApiService mApiService;


    public ProfilePresenter(ApiService apiService) {
        mApiService = apiService;
    }


    @Override
    public void onVerifyEmailClicked() {
    }

    @Override
    public void onVerifyPhoneClicked() {
    }
}
