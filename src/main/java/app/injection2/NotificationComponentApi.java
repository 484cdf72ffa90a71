/*
 * Exposes the single FirebasePerformance instance that the component creates and caches.
 */
package app.injection2;

import com.google.firebase.perf.FirebasePerformance;

public abstract interface NotificationComponentApi
{
  public abstract FirebasePerformance getPerformanceMonitor();
}
