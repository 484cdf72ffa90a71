package app.syvano;

import eu.syrelio.api.model.SyvaNo;

/**
 * Favourite drivers list: load, remove (select) and rename.
 */
public interface SyvaNoPresenter {
    void loadDrivers();

    void selectDriver(SyvaNo driver);

    void renameDriver(String newName, SyvaNo driver);

    void clear();
}
