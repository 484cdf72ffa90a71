package eu.syrelio.features.menu.history.list;

import eu.syrelio.api.model.Order;

import java.util.List;

/**
 * MVP contract for the {@link HistoryListFragment}.
 */
public interface HistoryListContract {
    /**
     * Implemented by the fragment; the presenter drives it only through these calls.
     */
    interface View {
        /**
         * Adds new items to the end of the currently shown list
         * @param items new items that shall be added to the list
         */
        void addToHistoryList(List<Order> items);

        /**
         * Replaces the currently shown list of history items by {@code items}
         * @param items new list of history items that shall be shown
         */
        void setHistoryItems(List<Order> items);

        /**
         * Shows a progress indicator at the end of the history list,
         * indicating that more items are currently being loaded.
         */
        void showLoadMore();

        /**
         * Hides the progress indicator at the end of the history list.
         */
        void hideLoadMore();

        /**
         * Show an initial loading view for loading the first page of items.
         */
        void showInitialLoading();

        /**
         * Hides the initial loading view for loading the first page of items.
         */
        void hideInitialLoading();

        /**
         * Shows a screen indicating that there is currently no history to be shown.
         */
        void showNoHistoryView();

        /**
         * Show a view indicating that an error has occurred
         * while trying to load the history from the server
         */
        void showError();

        /**
         * Opens the detail view of the selected order.
         *
         * @param order The history item that shall be shown
         */
        void showHistoryDetail(Order order);

        /**
         * Switches to the "book a taxi" tab
         */
        void onBookNowClicked();
    }

    /**
     * Holds paging state; calls arrive on the main thread and results are delivered there too.
     */
    interface Presenter {
        /**
         * Load the next page of history items.
         */
        void loadMoreHistoryItems();

        /**
         * Loads the first page of the history list.
         * This should be called after a "pull to refresh" action was performed.
         */
        void restartLoading();

        /**
         * Performs coordination logic after an order was selected.
         */
        void onOrderSelected(Order order);

        /**
         * Sets the state of the orders that this list should show
         * @param state The state that orders must be in in order to appear in this list
         */
        void setStateToLoad(String state);
    }
}
