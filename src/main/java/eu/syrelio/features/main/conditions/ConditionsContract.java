/*
 * Defines the view and presenter pair that checks whether the user's registration state meets a
 * selected product's conditions, with three possible view outcomes.
 */
package eu.syrelio.features.main.conditions;

import android.content.Context;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.signup.UserData;

public interface ConditionsContract {

    interface View {

        void showConditionsFailed(String text);

        void showConditionsPassed();

        /**
         * Receives the product's own condition text, not the mapped status.
         */
        void showPhoneNumberNotVerified(String conditionText);

    }

    interface Presenter {

        void onPhoneNumberVerifyClicked(Context context);

        void checkConditions(UserData userData, Product selectedProduct);

        void openConditionsPage(Context context, UserData userData, String condition);

    }
}
