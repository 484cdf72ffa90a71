/*
 * HistoryDetailFragment sits in this package, so the static setter can assign its package-private
 * field without an import.
 */
package eu.syrelio.features.menu.history.detail;

/**
 * Writes straight into the fragment's package-private field.
 */
public final class HistoryDetailFragmentInjector {

    public static void injectViewModelFactory(HistoryDetailFragment fragment, HistoryDetailViewModel.ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
