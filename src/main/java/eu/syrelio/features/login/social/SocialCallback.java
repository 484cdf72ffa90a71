package eu.syrelio.features.login.social;

import eu.syrelio.api.model.signup.UserBasicData;

/**
 * A generalized callback for connecting with social medias.
 * Here we know if a user exists or not in our database
 */
public interface SocialCallback {

    void showUserAvailable();

    /**
     * Receives the social profile so that registration can be prefilled.
     */
    void showUserNotAvailable(UserBasicData userBasicData);

    void showLoading();

    void hideLoading();

}
