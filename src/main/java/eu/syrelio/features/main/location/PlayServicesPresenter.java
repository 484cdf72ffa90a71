/*
 * Asks GoogleApiAvailability whether Play services are usable on this device and routes the result
 * to one of three view methods.
 */
package eu.syrelio.features.main.location;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesPresenter implements PlayServicesContract.Presenter {

    private PlayServicesContract.View mView;

    public PlayServicesPresenter(PlayServicesContract.View view) {
        this.mView = view;
    }

    @Override
    public void checkPlayServicesVersion(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int status = googleAPI.isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) {
            mView.showPlayServicesOk();
        } else if(googleAPI.isUserResolvableError(status)) {
            mView.showPlayServicesErrorWithDialog(googleAPI, status);
        } else {
            mView.showPlayServicesError(googleAPI, status);
        }
    }
}
