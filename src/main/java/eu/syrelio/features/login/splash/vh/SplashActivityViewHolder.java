/*
 * Looks up the splash screen's error container and its check-play-services button once from the
 * activity, so callers can reuse the typed references.
 */
package eu.syrelio.features.login.splash.vh;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import eu.syrelio.R;

public class SplashActivityViewHolder {

    public final LinearLayout vgSplashError;
    public final Button btCheckPlayServices;

    public SplashActivityViewHolder(Activity view){
        vgSplashError = (LinearLayout) view.findViewById(R.id.vgSplashError);
        btCheckPlayServices = (Button) view.findViewById(R.id.btCheckPlayServices);
    }
}
