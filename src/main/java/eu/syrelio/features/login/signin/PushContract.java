/*
 * Declares a presenter that takes a nullable push token, plus an empty view.
 */
package eu.syrelio.features.login.signin;

import androidx.annotation.Nullable;

public interface PushContract {

    interface View {

    }

    interface Presenter {

        void sendPushToken(@Nullable String pushToken);

    }

}
