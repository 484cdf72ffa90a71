/*
 * Holds two relays that carry centering requests and the location permission flag between the
 * parts of the app that share this ViewModel. Requests go through a PublishRelay, so only
 * subscribers present at that moment receive them. The permission flag uses a BehaviorRelay that
 * starts at false and replays the latest value to each new subscriber. Callers push values with
 * requestCentering and updatePermission and read them through the Observable getters.
 */
package eu.syrelio.features.maps;

import androidx.lifecycle.ViewModel;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class MapCenteringViewModel extends ViewModel {
    private final BehaviorRelay<Boolean> permissionSubject;
    private final Observable<Boolean> permissionObservable;
    private final PublishRelay<MapCenteringRequest> centeringSubject;
    private final Observable<MapCenteringRequest> centeringRequests;

    public MapCenteringViewModel() {
        // Starts at false, so a subscriber sees no permission until updatePermission is called.
        BehaviorRelay<Boolean> permissionRelay = BehaviorRelay.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(permissionRelay, "createDefault(...)");
        this.permissionSubject = permissionRelay;
        // Exposed with the Observable type so that callers read here and push through
        // updatePermission.
        this.permissionObservable = this.permissionSubject;
        PublishRelay<MapCenteringRequest> centeringRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(centeringRelay, "create(...)");
        this.centeringSubject = centeringRelay;
        this.centeringRequests = this.centeringSubject;
    }

    /**
     * When an argument is left out, mask bit 1 sets force to false and bit 2 sets
     * shouldRequestPermission to true. For example, mask 3 sends a request with false and true.
     */
    public static void requestCentering$default(MapCenteringViewModel mapCenteringViewModel, boolean force, boolean shouldRequestPermission, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }
        if ((mask & 2) != 0) {
            shouldRequestPermission = true;
        }
        mapCenteringViewModel.requestCentering(force, shouldRequestPermission);
    }

    public final void requestCentering(boolean force, boolean shouldRequestPermission) {
        // A request sent while nobody is subscribed is lost, because PublishRelay keeps no value.
        this.centeringSubject.accept(new MapCenteringRequest(force, shouldRequestPermission));
    }

    public final void updatePermission(boolean value) {
        this.permissionSubject.accept(Boolean.valueOf(value));
    }

    public final Observable<MapCenteringRequest> getCenteringRequests() {
        return this.centeringRequests;
    }

    public final Observable<Boolean> getPermissionObservable() {
        return this.permissionObservable;
    }

    /**
     * Value type: two requests with the same flags are equal. hashCode maps the four flag
     * combinations to 0, 1, 31 and 32.
     */
    public static final class MapCenteringRequest {
        private final boolean force;
        private final boolean shouldRequestPermission;

        public MapCenteringRequest(boolean force, boolean shouldRequestPermission) {
            this.force = force;
            this.shouldRequestPermission = shouldRequestPermission;
        }

        public final boolean getForce() {
            return this.force;
        }

        public final boolean getShouldRequestPermission() {
            return this.shouldRequestPermission;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MapCenteringRequest)) {
                return false;
            }
            MapCenteringRequest mapCenteringRequest = (MapCenteringRequest) other;
            return this.force == mapCenteringRequest.force && this.shouldRequestPermission == mapCenteringRequest.shouldRequestPermission;
        }

        @Override
        public int hashCode() {
            int result = this.force ? 1 : 0;
            return result * 31 + (this.shouldRequestPermission ? 1 : 0);
        }

        @Override
        public String toString() {
            return "MapCenteringRequest(force=" + this.force + ", shouldRequestPermission=" + this.shouldRequestPermission + ")";
        }
    }
}
