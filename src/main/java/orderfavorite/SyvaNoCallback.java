/*
 * Receives three outcomes: a favourite was added, a list of SyvaNo items loaded, or an error
 * without detail.
 */
package orderfavorite;

import java.util.List;

import eu.syrelio.api.model.SyvaNo;

/**
 * Told when the order's driver became a favourite and when the favourite drivers were reloaded.
 */
public interface SyvaNoCallback {
    void onFavoriteAdded();

    void onFavoritesLoaded(List<SyvaNo> syvaNo);

    void showError();
}
