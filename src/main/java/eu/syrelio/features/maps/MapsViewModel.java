/*
 * Holds map-screen state for the view layer. The current MapState lives in a BehaviorRelay seeded
 * with a Products screen, and active orders come from ActiveOrderRepository. showScreen wraps a
 * MapState in a ScreenRequest and pushes it; getScreens replays the latest request to each new
 * subscriber and then passes on later ones, while getScreen reads the latest value synchronously.
 * Order refresh and removal go straight to the repository.
 */
package eu.syrelio.features.maps;

import java.util.List;

import androidx.lifecycle.ViewModel;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import app.order.active.ActiveOrderRepository;

import app.resource.Resource;

public final class MapsViewModel extends ViewModel {

  /**
   * Fetched once in the constructor, so every getOrders call returns the same Observable instance.
   */
  private final Observable<Resource<List<eu.syrelio.api.model.order.Order>>> activeOrders;
  private final ActiveOrderRepository activeOrderRepository;

  /**
   * The seed value means getScreen has something to return before any showScreen call.
   * screenObservable is the same relay, exposed as a plain Observable.
   */
  private final BehaviorRelay<ScreenRequest> screenSubject = BehaviorRelay.createDefault(new ScreenRequest(new MapState.Products(null)));
  private final Observable<ScreenRequest> screenObservable = screenSubject;

  public MapsViewModel(ActiveOrderRepository activeOrderRepository) {
    this.activeOrderRepository = activeOrderRepository;

    this.activeOrders = activeOrderRepository.getActiveOrders();
  }

  public Observable<Resource<List<eu.syrelio.api.model.order.Order>>> getOrders() {
    return activeOrders;
  }

  /**
   * @throws IllegalStateException if no screen was ever published to subject.
   */
  public MapState getScreen() {
    ScreenRequest value = screenSubject.getValue();
    if (value == null) throw new IllegalStateException("Required value was null.".toString());
    return value.getScreen();
  }

  public Observable<ScreenRequest> getScreens() {
    return screenObservable;
  }

  public void refreshOrders() {
    activeOrderRepository.refresh();
  }

  public void setActiveOrder(String orderId) {
    // The order id goes straight to removeOrder.
    activeOrderRepository.removeOrder(orderId);
  }

  public void showScreen(MapState screen) {
    // Each call makes a new ScreenRequest, and the relay emits it even when it equals the previous
    // one, because BehaviorRelay does not drop duplicates.
    ScreenRequest request = new ScreenRequest(screen);
    screenSubject.accept(request);
  }

  public static final class ScreenRequest {

    private final MapState screen;

    public ScreenRequest(MapState screen) {
      this.screen = screen;
    }

    public final MapState getScreen() {
      return screen;
    }

    /**
     * Two requests are equal when their screens are equal, compared null-safely through
     * Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ScreenRequest)) return false;

      ScreenRequest other = (ScreenRequest) o;
      if (!Intrinsics.areEqual(screen, other.screen)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return screen.hashCode();
    }

    @Override
    public String toString() {
      return "ScreenRequest(screen=" + screen + ")";
    }
  }
}
