/*
 * Operations the payment screen calls on PaymentPresenter: reading method lists and the process
 * id, changing tip or round-up, loading new methods and starting payment with a client agent
 * string.
 */
package app.payment3;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import java.util.List;

public interface PaymentActions {

	List<PaymentMethod> getAllMethods();

	List<PaymentMethod> getAvailableMethods();

	String getProcessId();

	PaymentMethod getSelectedMethod();

	List<PaymentMethod> getUsedMethods();

	void pay(String clientAgent);

	void refreshAmounts();

	void setRoundUp(boolean roundUp);

	void setTipPercent(int tipPercent);

	void updatePaymentMethods(PaymentProcessPaymentMethods paymentMethods);
}
