/*
 * Callbacks the presenter uses to show the favorite flag or a generic error.
 */
package syvano;

public interface SyvaNoView {
    void setFavorite(boolean isFavorite);

    void showError();
}
