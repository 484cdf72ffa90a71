/*
 * Hands a password checker to a history list screen by assigning it to the screen's verification
 * field after the screen has been created.
 */
package app.history;

import eu.syrelio.features.menu.history.list.HistoryListActivity;

public final class HistoryListInjector {

    public static void injectPresenter(
            HistoryListActivity instance,
            HistoryPasswordChecker passwordChecker
    ) {
        instance.verification = passwordChecker;
    }

}
