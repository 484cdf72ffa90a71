package eu.syrelio.features.profile.overview;

/**
 * Pairs the profile presenter's verification click callbacks with its view type.
 */
public interface ProfileContract {

    interface Presenter {

        void onVerifyEmailClicked();

        void onVerifyPhoneClicked();
    }

    interface View {
    }
}
