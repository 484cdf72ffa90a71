/*
 * Declares the Google Play services availability check and the three results the view can show;
 * both error variants receive the API object and the status code.
 */
package eu.syrelio.features.main.location;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public interface PlayServicesContract {

    interface View {

        void showPlayServicesOk();

        void showPlayServicesErrorWithDialog(GoogleApiAvailability googleAPI, int status);

        void showPlayServicesError(GoogleApiAvailability googleAPI, int status);

    }

    interface Presenter {

        void checkPlayServicesVersion(Context context);

    }
}
