/*
 * Exposes forty-two string resource ids as public static int fields, each set from the R.string
 * entry of the same name. The fields aren't final, so any code can reassign one, and every later
 * read gets the new id. Only ids live here: the text is still looked up through a Context or
 * Resources, and a resource that is renamed or removed stops this class from compiling.
 */
package res;

import eu.syrelio.R;

public final class StringResources {
    public static int backPressMessage = R.string.backPressMessage;
    public static int balanceError = R.string.balanceError;
    public static int balanceInfo = R.string.balanceInfo;
    public static int balanceLoading = R.string.balanceLoading;
    public static int balanceTitle = R.string.balanceTitle;
    public static int bookmarkLabelMessage = R.string.bookmarkLabelMessage;
    public static int bookmarkLabelTitle = R.string.bookmarkLabelTitle;
    public static int cancelOrderTitle = R.string.cancelOrderTitle;
    public static int changeSettlement = R.string.changeSettlement;
    public static int couponCodeHint = R.string.couponCodeHint;
    /**
     * Four separate ids share the deletePaymentMethod prefix; each is its own resource, so none
     * stands in for another.
     */
    public static int deletePaymentMethod = R.string.deletePaymentMethod;
    public static int deletePaymentMethodConfirm = R.string.deletePaymentMethodConfirm;
    public static int deletePaymentMethodMessage = R.string.deletePaymentMethodMessage;
    public static int deletePaymentMethodTitle = R.string.deletePaymentMethodTitle;
    /**
     * Snake_case and camelCase fields sit side by side because every field copies its resource's
     * name.
     */
    public static int delete_order_message = R.string.delete_order_message;
    public static int delete_order_title = R.string.delete_order_title;
    /**
     * The format strings are held like any other id here; nothing in this class fills in their
     * arguments.
     */
    public static int distance_format = R.string.distance_format;
    public static int duration_format = R.string.duration_format;
    public static int errorDialogMessage = R.string.errorDialogMessage;
    public static int errorDialogTitle = R.string.errorDialogTitle;
    public static int frequentlyUsedHeading = R.string.frequentlyUsedHeading;
    /**
     * genericErrorMessage and generic_error are two distinct resources with different ids.
     */
    public static int genericErrorMessage = R.string.genericErrorMessage;
    public static int generic_error = R.string.generic_error;
    public static int info_separator = R.string.info_separator;
    public static int inputError = R.string.inputError;
    public static int menuOpenTitle = R.string.menuOpenTitle;
    public static int menuRemoveTitle = R.string.menuRemoveTitle;
    public static int nameInputCancel = R.string.nameInputCancel;
    public static int nameInputConfirm = R.string.nameInputConfirm;
    public static int nameInputHint = R.string.nameInputHint;
    public static int nameInputTitle = R.string.nameInputTitle;
    public static int order_number_label = R.string.order_number_label;
    public static int passwordInvalid = R.string.passwordInvalid;
    public static int paymentErrorTitle = R.string.paymentErrorTitle;
    public static int preSelectedHeading = R.string.preSelectedHeading;
    public static int receipt_sent = R.string.receipt_sent;
    public static int registerTitle = R.string.registerTitle;
    public static int setAsDefault = R.string.setAsDefault;
    public static int setPasswordTitle = R.string.setPasswordTitle;
    public static int showBalance = R.string.showBalance;
    public static int signInTitle = R.string.signInTitle;
    public static int tax_rate_format = R.string.tax_rate_format;
}
