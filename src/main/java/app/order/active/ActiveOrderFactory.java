/*
 * Builds an ActiveOrderStore for a given order id from four injected providers. The providers are
 * kept as they are, and get() is called on each only when create runs, so each store receives
 * whatever instances the providers return at that moment.
 */
package app.order.active;

import api.ApiService;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import app.res.ServicesHelper;
import validation.InternetConnection;

public final class ActiveOrderFactory {
   /**
    * Holds providers, not resolved values, so nothing is obtained from the graph until create is
    * called.
    */
   private final Provider<ApiService> apiServiceProvider;
   private final Provider<ActiveOrderRepository> orderRepositoryProvider;
   private final Provider<InternetConnection> internetConnectionProvider;
   private final Provider<ServicesHelper> servicesHelperProvider;

   /**
    * Rejects a null provider up front, so a misconfigured graph fails when the factory is built
    * rather than on the first create.
    */
   public ActiveOrderFactory(Provider<ApiService> apiService, Provider<ActiveOrderRepository> orderRepository, Provider<InternetConnection> internetConnection, Provider<ServicesHelper> servicesHelperProvider) {
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      Intrinsics.checkNotNullParameter(orderRepository, "orderRepository");
      Intrinsics.checkNotNullParameter(internetConnection, "internetConnection");
      Intrinsics.checkNotNullParameter(servicesHelperProvider, "servicesHelperProvider");
      this.apiServiceProvider = apiService;
      this.orderRepositoryProvider = orderRepository;
      this.internetConnectionProvider = internetConnection;
      this.servicesHelperProvider = servicesHelperProvider;
   }

   /**
    * Resolves the four dependencies in a fixed order and passes them, with orderId, to the store
    * constructor. If any provider returns null, the call stops with an exception before a store is
    * built. The factory keeps no reference to the stores it creates.
    */
   public final ActiveOrderStore create(String orderId) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Object value = this.apiServiceProvider.get();
      Intrinsics.checkNotNullExpressionValue(value, "get(...)");
      ApiService apiService = (ApiService)value;
      value = this.orderRepositoryProvider.get();
      Intrinsics.checkNotNullExpressionValue(value, "get(...)");
      ActiveOrderRepository orderRepository = (ActiveOrderRepository)value;
      value = this.internetConnectionProvider.get();
      Intrinsics.checkNotNullExpressionValue(value, "get(...)");
      InternetConnection internetConnection = (InternetConnection)value;
      value = this.servicesHelperProvider.get();
      Intrinsics.checkNotNullExpressionValue(value, "get(...)");
      return new ActiveOrderStore(orderId, apiService, orderRepository, internetConnection, (ServicesHelper)value);
   }
}
