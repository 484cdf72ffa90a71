/*
 * Dagger factory that produces ActiveOrderFactory instances. It stores four providers, and on
 * every get() it builds a new ActiveOrderFactory that receives the providers themselves, not their
 * values, so no dependency is resolved at this stage.
 */
package app.order.active;

import api.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.res.ServicesHelper;
import validation.InternetConnection;

public final class ActiveOrderFactoryProvider implements Factory<ActiveOrderFactory> {
   private final Provider<ApiService> apiServiceProvider;
   private final Provider<ActiveOrderRepository> orderRepositoryProvider;
   private final Provider<InternetConnection> internetConnectionProvider;
   private final Provider<ServicesHelper> servicesHelperProvider;

   public ActiveOrderFactoryProvider(Provider<ApiService> apiServiceProvider, Provider<ActiveOrderRepository> orderRepositoryProvider, Provider<InternetConnection> internetConnectionProvider, Provider<ServicesHelper> servicesHelperProvider) {
      // No null checks happen here. The ActiveOrderFactory constructor performs them when get()
      // runs, so a null provider surfaces only then.
      this.apiServiceProvider = apiServiceProvider;
      this.orderRepositoryProvider = orderRepositoryProvider;
      this.internetConnectionProvider = internetConnectionProvider;
      this.servicesHelperProvider = servicesHelperProvider;
   }

   /**
    * Static entry point that only wraps the given providers. Nothing is resolved or built until
    * get() is called.
    */
   public static ActiveOrderFactoryProvider create(Provider<ApiService> apiServiceProvider, Provider<ActiveOrderRepository> orderRepositoryProvider, Provider<InternetConnection> internetConnectionProvider, Provider<ServicesHelper> servicesHelperProvider) {
      return new ActiveOrderFactoryProvider(apiServiceProvider, orderRepositoryProvider, internetConnectionProvider, servicesHelperProvider);
   }

   /**
    * Builds a factory straight from providers without keeping them. get() delegates here, which is
    * why each get() call returns a separate ActiveOrderFactory.
    */
   public static ActiveOrderFactory provideFactory(Provider<ApiService> apiService, Provider<ActiveOrderRepository> orderRepository, Provider<InternetConnection> internetConnection, Provider<ServicesHelper> servicesHelperProvider) {
      return new ActiveOrderFactory(apiService, orderRepository, internetConnection, servicesHelperProvider);
   }

   @Override
   public ActiveOrderFactory get() {
      return provideFactory(this.apiServiceProvider, this.orderRepositoryProvider, this.internetConnectionProvider, this.servicesHelperProvider);
   }
}
