/*
 * Presenter that stores the view given to its constructor and does nothing else, because its
 * contract requires no methods.
 */
package eu.syrelio.features.dataprivacy;

public class DataPrivacyPresenter implements DataPrivacyContract.Presenter {

    private static final String TAG = "DataPrivacyPresenter";

    private final DataPrivacyContract.View mView;

    public DataPrivacyPresenter(DataPrivacyContract.View view) {
        mView = view;
    }

}
