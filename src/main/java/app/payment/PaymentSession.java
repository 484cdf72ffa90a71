/*
 * Holds the state of one payment: the available, selected and pending PaymentMethod lists, the
 * single selected method, and a PaymentRequest with process id, tip, full amount and method
 * entries. Setters update these fields. buildRequest then combines them with the form values the
 * user entered, giving each available method its own amount and the selected method whatever
 * remains of the full amount. reset empties the request, the selection, and the selected and
 * pending lists, but leaves availableMethods unchanged.
 */
package app.payment;

import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.order.PaymentInput;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;
import eu.syrelio.features.business.SelectedCostCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

import com.github.dkharrat.nexusdialog.FormModel;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSession {
    private List<PaymentMethod> availableMethods;
    private List<PaymentMethod> selectedMethods;
    private List<PaymentMethod> pendingMethods;

    @Nullable
    private PaymentMethod selectedMethod;
    private PaymentRequest request;

    public PaymentSession() {
        // Starts from the library's empty request and empty lists. Because the list setters reject
        // null, the list getters never return null.
        request = PaymentRequest.Companion.getEmpty();
        availableMethods = CollectionsKt.emptyList();
        selectedMethods = CollectionsKt.emptyList();
        pendingMethods = CollectionsKt.emptyList();
    }

    /**
     * Builds the entry for the selected method. It looks up that method's FormModel by id and
     * reads one value per input field. Cost-center fields hold a SelectedCostCenter whose name is
     * sent; other fields are read as strings; fields with no value are dropped. The result is a
     * one-element list with the given amount, or an empty list when no method is selected.
     */
    private List<PaymentRequestPaymentMethod> createRequestMethods(Map<String, ? extends FormModel> hashMap, double amount) {
        PaymentMethod selectedMethod = this.selectedMethod;
        if (selectedMethod == null)
            return CollectionsKt.emptyList();
        FormModel model = hashMap.get(selectedMethod.getId());
        PaymentInput input = selectedMethod.getPaymentInput();
        // The selected method must have a PaymentInput. Its form model is only required once there
        // is at least one field to read.
        Intrinsics.checkNotNull(input);
        Iterable<InputField> fieldList = input.getFieldList();
        ArrayList list = new ArrayList();
        for (Object object : fieldList) {
            InputField field = (InputField) object;
            InputFieldValue fieldValue;
            Intrinsics.checkNotNull(model);
            Object value = model.getValue(field.getId());
            if (value == null) fieldValue = null;
            else {
                Intrinsics.checkNotNull(value);
                if (field.isCostCenter()) {
                    SelectedCostCenter costCenter = (SelectedCostCenter) value;
                    String costCenterName = costCenter.getCostCenter();
                    fieldValue = new InputFieldValue(field.getId(), costCenterName);
                } else {
                    String content = (String) value;
                    fieldValue = new InputFieldValue(field.getId(), content);
                }
            }
            if (fieldValue != null)
                list.add(fieldValue);
        }
        return CollectionsKt.listOf(new PaymentRequestPaymentMethod(selectedMethod.getId(), amount, null, list, null));
    }

    private void clearState() {
        selectedMethod = null;
        pendingMethods = CollectionsKt.emptyList();
        selectedMethods = CollectionsKt.emptyList();
    }

    public List<PaymentMethod> getPendingMethods() {
        return pendingMethods;
    }

    public List<PaymentMethod> getSelectedMethods() {
        return selectedMethods;
    }

    public double getAmount() {
        return request.getFullAmount();
    }

    public PaymentRequest buildRequest(Map<String, ? extends FormModel> map) {
        Intrinsics.checkNotNullParameter(map, "models");
        Iterable<PaymentMethod> availableMethods = this.availableMethods;
        // Each available method contributes an entry with its own amount; for example, amounts 5.0
        // and 3.0 sum to 8.0 below.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableMethods, 10));
        for (Object object : availableMethods) {
            PaymentMethod method = (PaymentMethod) object;
            list.add(new PaymentRequestPaymentMethod(method.getId(), method.getAmount(), null, null, null));
        }
        Iterator iterator = list.iterator();
        double amount = 0.0;
        while (iterator.hasNext())
            amount += ((PaymentRequestPaymentMethod) iterator.next()).getAmount();
        // The selected method receives the remainder: with a full amount of 20.0 and available
        // amounts totalling 8.0, it is charged 12.0.
        List<PaymentRequestPaymentMethod> borderPaymentMethod = createRequestMethods(map, request.getFullAmount() - amount);
        // The list becomes the available entries followed by the selected one, while process id,
        // tip, amount and browser info are kept. Each call rebuilds the list from
        // availableMethods, so repeated calls do not stack entries.
        request = request.copy(request.getProcessID(), request.getTipAmount(), request.getFullAmount(), CollectionsKt.plus(list, (Iterable) borderPaymentMethod), request.getBrowserInfo());
        return request;
    }

    @Nullable
    public String getReference() {
        return request.getProcessID();
    }

    public List<PaymentMethod> getAvailableMethods() {
        return availableMethods;
    }

    @Nullable
    public PaymentMethod getSelectedMethod() {
        return selectedMethod;
    }

    public void reset() {
        request = PaymentRequest.Companion.getEmpty();
        clearState();
    }

    public void confirmSelected() {
        PaymentMethod method = getSelectedMethod();
        if (method == null) return;
        // Stores a copy of the selected method whose flag passed between getSecret and
        // getInactiveReasonText is true. All its other properties are unchanged.
        this.selectedMethod = method.copy(method.getId(), method.isActive(), method.getIcon(), method.getTitle(), method.getText(), method.getChargingMethod(), method.getType(), method.getAmount(), method.getCurrency(), method.getPaymentInput(), method.isShowSettlement(), method.getClientId(), method.getSecret(), true, method.getInactiveReasonText(), method.isSelected(), method.getCountryCode(), method.getMerchantId(), method.getTransactionDisplayName(), method.isBalanceQueryable());
        Iterable<PaymentMethod> selectedMethods = this.selectedMethods;
        // Rebuilds selectedMethods in the same order, putting the method object read before the
        // copy in place of any entry with the same id.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedMethods, 10));
        for (Object object : selectedMethods) {
            PaymentMethod item = (PaymentMethod) object;
            if (Intrinsics.areEqual(item.getId(), method.getId()))
                item = method;
            list.add(item);
        }
        this.selectedMethods = list;
    }

    public void setPendingMethods(List<PaymentMethod> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        pendingMethods = value;
    }

    public void setSelectedMethods(List<PaymentMethod> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectedMethods = value;
    }

    public void setAmount(double amount) {
        // Changes the full amount on the current request object in place, unlike the other
        // setters, which replace the request with a copy.
        request.setFullAmount(amount);
    }

    public void setReference(@Nullable String value) {
        // Replaces the request with a copy that differs only in its process id.
        request = request.copy(value, request.getTipAmount(), request.getFullAmount(), request.getPaymentMethods(), request.getBrowserInfo());
    }

    public void setAvailableMethods(List<PaymentMethod> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        availableMethods = value;
    }

    public void setSelectedMethod(@Nullable PaymentMethod value) {
        selectedMethod = value;
    }

    public void setTip(double amount) {
        request = request.copy(request.getProcessID(), amount, request.getFullAmount(), request.getPaymentMethods(), request.getBrowserInfo());
    }
}
