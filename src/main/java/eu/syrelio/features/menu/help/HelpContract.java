/*
 * Defines the contract for the help screen. The presenter takes entry selections and load
 * requests, and the view shows loading, empty, error, list, single-entry, detail and sub-item
 * states.
 */
package eu.syrelio.features.menu.help;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.Help;

import java.util.List;

public interface HelpContract {

    interface Presenter {

        void onHelpSelected(Help help);

        void loadHelpList(@Nullable String locationRef);

    }

    interface View {

        void showHelpDetail(Help help);

        void showLoading();

        void hideLoading();

        void showHelpView();

        void showNoHelpView();

        void showLoadingError();

        void showHelpList(List<Help> helpList);

        void showHelpSubItems(Help help);

        void showOnlyOne(Help help);
    }
}
