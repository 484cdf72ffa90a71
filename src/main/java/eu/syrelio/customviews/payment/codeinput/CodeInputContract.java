package eu.syrelio.customviews.payment.codeinput;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.process.PaymentProcess;

/**
 * Pairs the PIN presenter with the view that receives its outcome.
 */
public interface CodeInputContract {

	interface Presenter {

		/**
		 * Call this method, if the user has entered a PIN.
		 *
		 * @param pin entered PIN.
		 */
		void onPinEntered(String pin);
	}

	/**
	 * Exactly one callback fires per accepted reply or parsed backend error; other failures reach
	 * neither.
	 */
	interface View {

		/**
		 * Callback for PIN problems
		 *
		 * @param error containing details about PIN problem.
		 */
		void onPinError(BackendError error);

		/**
		 * Callback for correct PIN - User can continue with the checkout.
		 *
		 * @param paymentProcess containing details about the payment process. Just for your convenience.
		 */
		void onPinOk(PaymentProcess paymentProcess);
	}
}
