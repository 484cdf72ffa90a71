package app.injection2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import gc.PerformanceMonitor;
import gc.PerformanceMonitor_Factory;
import im.Provider;
import jc.ConfigResolverFactory;
import jc.FirebaseAppFactory;
import jc.InstallationsApiFactory;
import jc.PerformanceModule;
import jc.RemoteConfigComponentFactory;
import jc.RemoteConfigManagerFactory;
import jc.SessionManagerFactory;
import jc.TransportProviderFactory;
import rf.DoubleCheck;
import rf.Preconditions;

import u5.TransportFactory;
import wb.ComponentProvider;
import xb.InstallationsApi;

/**
 * Dependency component that builds the PerformanceMonitor from the providers of one
 * PerformanceModule. Create it only through builder().
 */
public final class NotificationComponent implements NotificationComponentApi {
  private Provider<PerformanceMonitor> performanceMonitorProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider except the monitor's comes straight from the module. Only the monitor is
   * wrapped in DoubleCheck, so repeated getPerformanceMonitor calls share one instance.
   */
  private void initialize(PerformanceModule module) {
    Provider<FirebaseApp> firebaseAppProvider = FirebaseAppFactory.create(module);
    Provider<ComponentProvider<RemoteConfigComponent>> remoteConfigComponentProvider = RemoteConfigComponentFactory.create(module);
    Provider<InstallationsApi> installationsApiProvider = InstallationsApiFactory.create(module);
    Provider<ComponentProvider<TransportFactory>> transportFactoryProvider = TransportProviderFactory.create(module);
    Provider<RemoteConfigManager> remoteConfigManagerProvider = RemoteConfigManagerFactory.create(module);
    Provider<ConfigResolver> configResolverProvider = ConfigResolverFactory.create(module);
    Provider<SessionManager> sessionManagerProvider = SessionManagerFactory.create(module);
    this.performanceMonitorProvider = DoubleCheck.provider(PerformanceMonitor_Factory.create(firebaseAppProvider, remoteConfigComponentProvider, installationsApiProvider, transportFactoryProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider));
  }

  @Override
  public PerformanceMonitor getPerformanceMonitor() {
    return this.performanceMonitorProvider.get();
  }

  private NotificationComponent(PerformanceModule module) {
    initialize(module);
  }

  public static final class Builder {
    private PerformanceModule module;

    /**
     * Throws if module() was never called, so a component never exists without its module.
     */
    public NotificationComponentApi build() {
      Preconditions.checkBuilderRequirement(this.module, PerformanceModule.class);
      return new NotificationComponent(this.module);
    }

    /**
     * Rejects null at once, rather than failing later inside build().
     */
    public Builder module(PerformanceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    private Builder() {
    }
  }
}
