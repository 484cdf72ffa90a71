/*
 * Receives the drivers list, or a bare error signal, from the presenter.
 */
package app.syvano;

import java.util.List;

import eu.syrelio.api.model.SyvaNo;

public interface SyvaNoView {
    void showDrivers(List<SyvaNo> drivers);

    void showError();
}
