/*
 * Member-injection helpers that assign each dependency straight into ProductPickerFragment's
 * fields. They rely on package access to those fields and perform no null checks, so the fragment
 * holds its dependencies only after these calls have run.
 */
package eu.syrelio.features.maps.order.product;

import app.user.UserDataRepository;

import eu.syrelio.features.maps.order.target.DataRepository;

import validation.InternetConnection;

public final class ProductPickerBinder {
    public static void setCabPresenter(final ProductPickerFragment productPickerFragment, final DataRepository cabPresenter) {
        productPickerFragment.cabPresenter = cabPresenter;
    }

    public static void setInternetConnection(final ProductPickerFragment productPickerFragment, final InternetConnection internetConnection) {
        productPickerFragment.internetConnection = internetConnection;
    }

    public static void setMapper(final ProductPickerFragment productPickerFragment, final ProductFormMapper mapper) {
        productPickerFragment.mapper = mapper;
    }

    /**
     * The tutorial helper is the combiner that merges the help hint and the tutorial hint for the
     * selected product.
     */
    public static void setTutorialHelper(final ProductPickerFragment productPickerFragment, final ProductTutorialCombiner tutorialHelper) {
        productPickerFragment.tutorialHelper = tutorialHelper;
    }

    public static void setUserRepository(final ProductPickerFragment productPickerFragment, final UserDataRepository userDataRepository) {
        productPickerFragment.userRepository = userDataRepository;
    }
}
