/*
 * Screen callbacks a help presenter drives: showing entries, opening one as a web page or link,
 * and the loading, empty and error states.
 */
package app.help;

import eu.syrelio.api.model.Help;

import java.util.List;

public interface HelpListView {

    void showHelpList(List<Help> helpList);

    void showHelpContent(Help help);

    void openHelpWebPage(Help help);

    void openHelpLink(Help help);

    void showEmptyState();

    void showLoadError();

    void showLoading();

    void hideLoading();
}
