/*
 * Defines the two sides of the driver screen: the presenter loads, selects, deletes, relabels and
 * saves drivers, and reports each outcome or a failure back through the view's callbacks. Deleting
 * and relabelling act on the driver stored by saveSelectedDriver.
 */
package eu.syrelio.features.menu.syvano;

import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Order;

import java.util.List;

public interface SyvaNoContract {

    interface View {
        void addDrivers(List<SyvaNo> drivers);

        void showDriverDeleted(SyvaNo deletedDriver);

        void showLabelDialog();

        void showDriverSaved();

        void showDriverLabelChanged(SyvaNo changedDriver);

        void showError();
    }

    interface Presenter {

        void reset();

        void loadNextDrivers();

        void saveSelectedDriver(SyvaNo driver);

        SyvaNo getSelectedDriver();

        void deleteSelectedDriver();

        void onSyvaNoSelected();

        void saveSyvaNo(Order order, String label);

        void changeDriverLabel(String label);
    }

}
