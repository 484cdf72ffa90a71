/*
 * Stateless helper over payment method lists, reachable both as a static method and through a
 * singleton instance.
 */
package payment2;

import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PaymentMethodUtils {
    public static final PaymentMethodUtils INSTANCE = new PaymentMethodUtils();

    private PaymentMethodUtils() {
    }

    /**
     * Returns true when at least one method fails isBar. An empty list returns false.
     */
    public static final boolean anyNotUsable(List<PaymentMethod> methods) {
        Intrinsics.checkNotNullParameter(methods, "methods");
        Iterable<PaymentMethod> iterable = methods;
        // The empty check is only a shortcut, since the loop below would also return false for an
        // empty list.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator<PaymentMethod> it = iterable.iterator();
        while (it.hasNext()) {
            // Stops at the first method whose isBar is false; for example, [bar, non-bar, bar]
            // returns true after checking two items.
            if (!it.next().isBar()) {
                return true;
            }
        }
        return false;
    }
}
