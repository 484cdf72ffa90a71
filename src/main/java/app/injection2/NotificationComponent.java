/*
 * Builds a Dagger-style component that combines the provider factories of
 * FirebasePerformanceModule into one lazily created FirebasePerformance instance. Callers must
 * pass a module to Builder.module before calling build. build checks that the module was set, and
 * the private constructor then runs initialize once. initialize wraps each module provides-method
 * in a Provider and feeds them all to FirebasePerformance_Factory. DoubleCheck makes that provider
 * cache its first result, so every getPerformanceMonitor call returns the same object. Outside
 * code sees the component only as NotificationComponentApi.
 */
package app.injection2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.FirebasePerformance_Factory;
import javax.inject.Provider;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesConfigResolverFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesSessionManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.installations.FirebaseInstallationsApi;

public final class NotificationComponent implements NotificationComponentApi {
  /**
   * Assigned once in initialize and wrapped by DoubleCheck, so the FirebasePerformance is created
   * on the first get and reused after that.
   */
  private Provider<FirebasePerformance> performanceMonitorProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(FirebasePerformanceModule module) {
    // Creating these factories calls nothing on the module yet; the module methods run only when
    // the FirebasePerformance factory pulls its dependencies on the first get.
    Provider<FirebaseApp> firebaseAppProvider = FirebasePerformanceModule_ProvidesFirebaseAppFactory.create(module);
    Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigComponentProvider = FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.create(module);
    Provider<FirebaseInstallationsApi> installationsApiProvider = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.create(module);
    Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.create(module);
    Provider<RemoteConfigManager> remoteConfigManagerProvider = FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory.create(module);
    Provider<ConfigResolver> configResolverProvider = FirebasePerformanceModule_ProvidesConfigResolverFactory.create(module);
    Provider<SessionManager> sessionManagerProvider = FirebasePerformanceModule_ProvidesSessionManagerFactory.create(module);
    this.performanceMonitorProvider = DoubleCheck.provider(FirebasePerformance_Factory.create(firebaseAppProvider, remoteConfigComponentProvider, installationsApiProvider, transportFactoryProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider));
  }

  @Override
  public FirebasePerformance getPerformanceMonitor() {
    // The first call builds the monitor and all its dependencies; later calls return the cached
    // instance.
    return this.performanceMonitorProvider.get();
  }

  /**
   * Private, so a component can only come from Builder.build, after the module requirement has
   * been checked.
   */
  private NotificationComponent(FirebasePerformanceModule module) {
    initialize(module);
  }

  public static final class Builder {
    private FirebasePerformanceModule module;

    public NotificationComponentApi build() {
      // Throws IllegalStateException if module was never called, rather than failing later inside
      // a factory.
      Preconditions.checkBuilderRequirement(this.module, FirebasePerformanceModule.class);
      return new NotificationComponent(this.module);
    }

    public Builder module(FirebasePerformanceModule module) {
      // A null module is rejected here with a NullPointerException, so build never sees a null
      // that was passed in explicitly.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    private Builder() {
    }
  }
}
