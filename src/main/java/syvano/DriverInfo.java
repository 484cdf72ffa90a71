/*
 * Immutable value describing a driver: an optional image, name, headquarter and license plate, a
 * required CarInfo and FavoriteStatus, and two flags for whether messaging and calling are
 * allowed. The constructor rejects a null car or favoriteStatus through Kotlin's null check, so
 * equals and hashCode use those fields without null guards. Equality covers all eight fields; the
 * car is compared through CarInfo.equals and the status by identity.
 */
package syvano;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class DriverInfo {
    @Nullable
    private final String driverImage;
    @Nullable
    private final String name;
    @Nullable
    private final String headquarter;
    @Nullable
    private final String licensePlate;
    private final CarInfo car;
    private final FavoriteStatus favoriteStatus;
    private final boolean canMessage;
    private final boolean canCall;

    public DriverInfo(@Nullable String driverImage, @Nullable String name, @Nullable String headquarter,
                      @Nullable String licensePlate, CarInfo car, FavoriteStatus favoriteStatus,
                      boolean canMessage, boolean canCall) {
        Intrinsics.checkNotNullParameter(car, "car");
        Intrinsics.checkNotNullParameter(favoriteStatus, "favoriteStatus");
        this.driverImage = driverImage;
        this.name = name;
        this.headquarter = headquarter;
        this.licensePlate = licensePlate;
        this.car = car;
        this.favoriteStatus = favoriteStatus;
        this.canMessage = canMessage;
        this.canCall = canCall;
    }

    public final boolean getCanCall() {
        return this.canCall;
    }

    public final boolean getCanMessage() {
        return this.canMessage;
    }

    public final CarInfo getCar() {
        return this.car;
    }

    @Nullable
    public final String getDriverImage() {
        return this.driverImage;
    }

    public final FavoriteStatus getFavoriteStatus() {
        return this.favoriteStatus;
    }

    @Nullable
    public final String getHeadquarter() {
        return this.headquarter;
    }

    @Nullable
    public final String getLicensePlate() {
        return this.licensePlate;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference returns true at once. Otherwise the fields are checked in declaration
        // order, and the first difference returns false.
        if (this != o) {
            if (!(o instanceof DriverInfo)) {
                return false;
            }

            DriverInfo other = (DriverInfo) o;
            if (!Intrinsics.areEqual(this.driverImage, other.driverImage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.headquarter, other.headquarter)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.licensePlate, other.licensePlate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.car, other.car)) {
                return false;
            }
            // Enum constants are singletons, so comparing them with != gives the same answer as
            // equals.
            if (this.favoriteStatus != other.favoriteStatus) {
                return false;
            }
            if (this.canMessage != other.canMessage) {
                return false;
            }
            return this.canCall == other.canCall;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over the fields in declaration order. Null strings count as 0
        // and booleans as 1 or 0, which keeps it consistent with equals.
        String driverImage = this.driverImage;
        int result = driverImage != null ? driverImage.hashCode() : 0;
        result *= 31;
        String name = this.name;
        result += name != null ? name.hashCode() : 0;
        result *= 31;
        String headquarter = this.headquarter;
        result += headquarter != null ? headquarter.hashCode() : 0;
        result *= 31;
        String licensePlate = this.licensePlate;
        // Each step adds the next field and then multiplies by 31, except canCall, which is only
        // added. With all four strings null, result is still 0 at this point, so the value builds
        // from car.hashCode() onward.
        result = (result + (licensePlate != null ? licensePlate.hashCode() : 0)) * 31;
        result = (result + this.car.hashCode()) * 31;
        result = (result + this.favoriteStatus.hashCode()) * 31;

        boolean canMessage = this.canMessage;
        // Example: with canMessage true and canCall false, the tail is (r + 1) * 31 + 0.
        result = (result + (canMessage ? 1 : 0)) * 31;

        boolean canCall = this.canCall;
        result += canCall ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        // Null strings appear as null, and the car is shown through CarInfo.toString, for example
        // car=CarInfo(make=..., color=...).
        return "DriverInfo(driverImage=" + this.driverImage + ", name=" + this.name +
                ", headquarter=" + this.headquarter + ", licensePlate=" + this.licensePlate +
                ", car=" + this.car + ", favoriteStatus=" + this.favoriteStatus +
                ", canMessage=" + this.canMessage + ", canCall=" + this.canCall + ")";
    }
}
