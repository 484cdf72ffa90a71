/*
 * Tests how PaymentSession turns its amount, tip, available methods and selected method into a
 * PaymentRequest. Field values are taken from form models keyed by method id.
 */
package app.payment;

import static org.junit.Assert.assertEquals;

import com.github.dkharrat.nexusdialog.MapFormModel;

import eu.syrelio.api.model.order.FieldType;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.order.PaymentInput;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PaymentSessionTest {

    /**
     * Only the id, type, amount and input vary. The id is also passed in the other positions
     * shown, and every remaining argument is fixed.
     */
    private static PaymentMethod method(String id, String type, double amount, PaymentInput input) {
        return new PaymentMethod(id, true, null, id, null, null, type, amount, "EUR", input, false,
                null, null, false, null, false, null, null, null, false);
    }

    @Test public void selectedMethodPaysWhatTheCouponsLeaveWithItsFieldValues() {
        PaymentSession session = new PaymentSession();
        // The amount is 50 and the tip 5, with two coupons worth 20 and 10.
        session.setAmount(50.0);
        session.setTip(5.0);
        session.setAvailableMethods(Arrays.asList(method("coupon1", "GUTSCHEIN", 20.0, null), method("coupon2", "GUTSCHEIN", 10.0, null)));
        InputField cardField = new InputField("card", FieldType.NUMERIC, null, 0, 0, true, false, 16, "Card", null, null, null, null);
        session.setSelectedMethod(method("card-method", "KREDITKARTE", 0.0, new PaymentInput(null, Collections.singletonList(cardField))));
        MapFormModel model = new MapFormModel();
        model.setValue("card", "4111111111111111");

        // The form model is keyed by the selected method's id, and its field values are read by
        // field id, here "card".
        PaymentRequest request = session.buildRequest(Collections.singletonMap("card-method", model));

        // Both coupons are sent first and the selected method comes last, three entries in all.
        assertEquals(3, request.getPaymentMethods().size());
        PaymentRequestPaymentMethod selected = request.getPaymentMethods().get(2);
        assertEquals("card-method", selected.getId());
        // The selected method pays what the coupons leave: 50 − 20 − 10 = 20. The tip is not
        // added.
        assertEquals(20.0, selected.getAmount(), 0.001);
        assertEquals("4111111111111111", selected.getInputFieldValues().get(0).getValue());
        assertEquals(5.0, request.getTipAmount(), 0.001);
        // The full amount stays the order amount, and the tip travels separately.
        assertEquals(50.0, request.getFullAmount(), 0.001);
    }

    @Test public void withoutASelectedMethodOnlyTheCouponsAreSent() {
        PaymentSession session = new PaymentSession();
        session.setAmount(8.0);
        session.setAvailableMethods(Collections.singletonList(method("coupon", "GUTSCHEIN", 8.0, null)));

        // An empty model map is enough here, since no method is selected and no fields are read.
        PaymentRequest request = session.buildRequest(Collections.emptyMap());

        assertEquals(1, request.getPaymentMethods().size());
        assertEquals(8.0, request.getPaymentMethods().get(0).getAmount(), 0.001);
    }
}
