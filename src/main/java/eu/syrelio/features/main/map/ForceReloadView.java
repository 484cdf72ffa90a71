/*
 * Single-method callback through which other code asks a view to show its force-reload state.
 */
package eu.syrelio.features.main.map;

public interface ForceReloadView {

    void showForceReload();
}
