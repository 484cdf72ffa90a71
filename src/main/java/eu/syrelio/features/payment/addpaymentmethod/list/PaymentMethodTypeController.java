/*
 * Renders the payment type list as Epoxy models: a header, then either a loading row or the types.
 * Active types come first, followed by an "inactive" section header and the inactive types. The
 * header info and the methods are held in ModelPropertyDelegate instances and read back through
 * the getters during buildModels. Each type model reports taps to the Function1 passed in by the
 * fragment.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.R;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.features.maps.order.target.ClickableLayoutModel;
import eu.syrelio.forms.ModelPropertyDelegate;

import java.util.ArrayList;
import java.util.List;

import app.resource.Resource;

import text.Text;

import kotlin.jvm.functions.Function1;

public final class PaymentMethodTypeController extends EpoxyController {
    /**
     * Property descriptors for the two delegates. Index 0 belongs to headerInfo and index 1 to
     * methods, and the getters and setters depend on this order.
     */
    static final kotlin.reflect.KProperty[] delegatedProperties = {kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(
            PaymentMethodTypeController.class, "headerInfo",
            "getHeaderInfo()Leu/syrelio/features/payment/addpaymentmethod/list/PaymentMethodTypeListHeaderInfo;", 0)),
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(
            PaymentMethodTypeController.class, "methods", "getMethods()Leu/syrelio/repository/Resource;", 0))};
    private final ModelPropertyDelegate headerInfoDelegate;
    private final ModelPropertyDelegate methodsDelegate;
    private Function1<? super PaymentMethodType, kotlin.Unit> onMethodSelectedListener;

    /**
     * The controller starts with an empty header and an empty methods resource until the fragment
     * sets real values.
     */
    public PaymentMethodTypeController(Function1<? super PaymentMethodType, kotlin.Unit> onMethodSelectedListener) {
        super();
        this.onMethodSelectedListener = onMethodSelectedListener;
        final Text.EmptyText emptyText = Text.EmptyText.EMPTY;
        this.headerInfoDelegate = new ModelPropertyDelegate<>(new PaymentMethodTypeListHeaderInfo(emptyText, emptyText, null));
        this.methodsDelegate = new ModelPropertyDelegate<>(new Resource.Empty<>());
    }

    /**
     * Each type's id becomes its Epoxy model id, so type ids need to be unique within the list.
     */
    private final void bindMethod(PaymentMethodType type) {
        (new PaymentMethodTypeModel(type, this.onMethodSelectedListener)).id(type.getId()).addTo(this);
    }

    @Override
    protected void buildModels() {
        (new PaymentMethodTypeListHeaderModel(this.getHeaderInfo())).id("header").addTo(this);
        List<PaymentMethodType> methods = (List) this.getMethods().getValue();
        // A null value is what the fragment's Loading(null) resource produces, and it shows the
        // loading row in place of the types.
        if (methods == null) {
            (new ClickableLayoutModel(R.layout.target_position_item)).id("loading").addTo(this);
        } else {
            // Two passes split the list while keeping the original order. For example, [A active,
            // B inactive, C active] renders as A, C, the inactive header, then B.
            List<PaymentMethodType> activeMethods = new ArrayList<>();
            for (PaymentMethodType method : methods) {
                if (method.getActive()) {
                    activeMethods.add(method);
                }
            }

            List<PaymentMethodType> inactiveMethods = new ArrayList<>();
            for (PaymentMethodType method : methods) {
                if (!method.getActive()) {
                    inactiveMethods.add(method);
                }
            }

            for (PaymentMethodType method : activeMethods) {
                this.bindMethod(method);
            }

            (new PaymentMethodTypeHeaderModel(new Text.ResText(R.string.payment_settings_type_inactive, new Object[0]))).id("headerInactive").addIf(!inactiveMethods.isEmpty(), this);

            for (PaymentMethodType method : inactiveMethods) {
                this.bindMethod(method);
            }
        }
    }

    public final PaymentMethodTypeListHeaderInfo getHeaderInfo() {
        return (PaymentMethodTypeListHeaderInfo) this.headerInfoDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setHeaderInfo(PaymentMethodTypeListHeaderInfo headerInfo) {
        this.headerInfoDelegate.setValue(this, delegatedProperties[0], headerInfo);
    }

    public final Resource<List<PaymentMethodType>> getMethods() {
        return (Resource) this.methodsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setMethods(Resource<List<PaymentMethodType>> methods) {
        this.methodsDelegate.setValue(this, delegatedProperties[1], methods);
    }
}
