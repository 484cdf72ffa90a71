/*
 * Defines the action strings that a DialogData record carries, and the roles for loading dialogs
 * and displaying them.
 */
package eu.syrelio.features.dialogs;

import eu.syrelio.api.model.dialog.DialogData;

public interface DialogContract {

    /**
     * These values are compared with equals in the string switch of
     * DialogActionPresenter.handleDialogAction, so an action matches only when its text is
     * identical, including case.
     */
    public static final String PUSH_PERMISSION = "PUSH_PERMISSION";
    public static final String REGISTER_ORDER = "REGISTER_ORDER";
    public static final String REGISTER_PAYMENT = "REGISTER_PAYMENT";
    public static final String OPEN_LINK = "OPEN_LINK";
    public static final String PAY = "PAY";
    public static final String ADD_PAYMENT_METHOD = "ADD_PAYMENT_METHOD";
    public static final String UPDATE_ORDER = "UPDATE_ORDER";
    public static final String RATE_ORDER = "RATE_ORDER";
    public static final String RATE_ORDER_ACTION = "RATE_ORDER_ACTION";

    public static final String SELECT_PRODUCT = "SELECT_PRODUCT";
    public static final String ADD_PRODUCT = "ADD_PRODUCT";

    public static final String SHOW_DIALOG = "SHOW_DIALOG";

    interface Presenter {
        void loadDialogs();

        void loadDialog(String id);

        /**
         * setDialogShown and hasDialogBeenShown share one key built from id and type, so a check
         * returns true only after a set call with both values equal.
         */
        void setDialogShown(String id, String type);

        boolean hasDialogBeenShown(String id, String type);
    }

    interface View {
        void showDialog(DialogData dialogData);
    }
}
