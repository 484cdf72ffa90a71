package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;
import app.order.RepositoryRegistry;

import im.a_2;

import rf.e_2;
import rf.h_2;

/**
 * Yields the draft repository for the confirmation screen, resolved through the module on every
 * get.
 */
public final class OrderDraftFactory implements e_2<OrderViewModel> {
    private final a_2<OrderConfirmationActivity> activityProvider;
    private final a_2<RepositoryRegistry> draftManagerProvider;
    private final OrderConfirmationModule module;

    public OrderDraftFactory(OrderConfirmationModule module, a_2<RepositoryRegistry> draftManagerProvider, a_2<OrderConfirmationActivity> activityProvider) {
        this.module = module;
        this.draftManagerProvider = draftManagerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public OrderViewModel get() {
        return provideOrderDraftInstance(this.module, this.draftManagerProvider.get(), this.activityProvider.get());
    }

    public static OrderDraftFactory create(OrderConfirmationModule module, a_2<RepositoryRegistry> draftManagerProvider, a_2<OrderConfirmationActivity> activityProvider) {
        return new OrderDraftFactory(module, draftManagerProvider, activityProvider);
    }

    public static OrderViewModel provideOrderDraftInstance(OrderConfirmationModule module, RepositoryRegistry orderDraftManager, OrderConfirmationActivity activity) {
        // The result is checked for null before it is handed out.
        return h_2.f(module.provideOrderDraft(orderDraftManager, activity));
    }
}
