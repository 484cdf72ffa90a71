package app.injection2;

import gc.PerformanceMonitor;

/**
 * Exposes the shared PerformanceMonitor owned by the component.
 */
public abstract interface NotificationComponentApi
{
  public abstract PerformanceMonitor getPerformanceMonitor();
}
