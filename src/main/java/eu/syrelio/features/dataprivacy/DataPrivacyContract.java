/*
 * Declares empty View and Presenter roles for the data-privacy screen, and neither requires any
 * method.
 */
package eu.syrelio.features.dataprivacy;

public interface DataPrivacyContract {
    interface View {
    }

    interface Presenter {
    }
}
