/*
 * Collects the views of the debug settings screen: the toolbar texts, the entry fields and labels
 * for the account, headquarter and base URL, a restart button and the app version text.
 */
package eu.syrelio.features.menu.debugsettings.vh;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eu.syrelio.R;

public class DebugSettingsActivityViewHolder {

    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final TextView tvMbAccount;
    public final EditText etMbAccount;
    public final TextView tvHeadQuarter;
    public final EditText etHeadquarter;
    public final TextView tvBaseUrl;
    public final EditText etBaseUrl;
    public final Button btRestart;
    public final TextView tvAppVersion;

    /**
     * Searches the activity's content, so it must be built after the activity has set its layout;
     * before that each lookup returns null, and a view of another class makes its cast throw
     * ClassCastException.
     */
    public DebugSettingsActivityViewHolder(Activity activity) {
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) activity.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubtitle = (TextView) activity.findViewById(R.id.tvToolbarSubtitle);
        tvMbAccount = (TextView) activity.findViewById(R.id.tvMbAccount);
        etMbAccount = (EditText) activity.findViewById(R.id.etMbAccount);
        tvHeadQuarter = (TextView) activity.findViewById(R.id.tvHeadQuarter);
        etHeadquarter = (EditText) activity.findViewById(R.id.etHeadquarter);
        tvBaseUrl = (TextView) activity.findViewById(R.id.tvBaseUrl);
        etBaseUrl = (EditText) activity.findViewById(R.id.etBaseUrl);
        btRestart = (Button) activity.findViewById(R.id.btRestart);
        tvAppVersion = (TextView) activity.findViewById(R.id.tvAppVersion);
    }
}
