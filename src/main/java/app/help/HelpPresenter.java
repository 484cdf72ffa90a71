/*
 * Contract for loading help entries by query and handling a tapped entry.
 */
package app.help;

import eu.syrelio.api.model.Help;

public interface HelpPresenter {

    void onHelpClicked(Help help);

    void loadHelp(String query);

}
