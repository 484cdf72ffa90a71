/*
 * Supplies the titles of the two settings rows, looked up as string resources through a Context.
 * HISTORY_PASSWORD and PAYMENT_PASSWORD are positions in titles, so create must keep the history
 * title first and the payment title second.
 */
package app.settings;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import eu.syrelio.R;

/**
 * The rows of the settings screen: the password protection of the ride history and of payments.
 */
public final class SettingItems {

    public static final int HISTORY_PASSWORD = 0;
    public static final int PAYMENT_PASSWORD = 1;

    public final List<String> titles;

    SettingItems(List<String> titles) {
        this.titles = titles;
    }

    public static final class Factory {

        @Inject
        public Factory() {
        }

        public SettingItems create(Context context) {
            // Arrays.asList gives a fixed-size list, so titles can't gain or lose rows.
            return new SettingItems(Arrays.asList(
                    context.getString(R.string.settings_history_password),
                    context.getString(R.string.settings_payment_password)));
        }
    }
}
