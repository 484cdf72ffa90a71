/*
 * Pairs the driver info screen's view, which shows favorite and message results, with its
 * presenter, which sends favorite changes and driver messages.
 */
package eu.syrelio.customviews.order.driverinfo;

import eu.syrelio.api.model.ContactMessage;
import eu.syrelio.api.model.options.optionmodels.OptionContact;
import eu.syrelio.api.model.options.optionmodels.OptionSyvaNo;

public interface DriverInfoContract
{

    interface View
    {
        void showDriverFavorited(boolean isFavorite);

        void showDriverFavoriteError();

        void showMessageSuccessful(String messageID);

        void showMessageFailed();
    }

    interface Presenter
    {
        void unSaveSyvaNo(String driverID);

        void saveSyvaNo(String driverID, String label);

        /**
         * Must be called before saveSyvaNo or unSaveSyvaNo, which take the option's ID and type
         * from this object.
         */
        void saveSyvaNoOption(OptionSyvaNo mSyvaNoOptionData);

        void sendMessage(String driverID, OptionContact mContactOptionData, ContactMessage message);
    }
}
