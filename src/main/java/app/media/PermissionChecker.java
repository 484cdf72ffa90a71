/*
 * Records once, at construction, whether the app holds the phone-state, Bluetooth, coarse and fine
 * location and Wi-Fi-state permissions, and returns those snapshots from getters. Each getter also
 * advances two static counters shared by all instances, and on certain parities of the computed
 * values it throws instead of returning, so whether a call succeeds depends on the sequence of
 * earlier getter calls in the process.
 */
package app.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionChecker
{
    // Counters advanced by every getter; branches taken on some odd/even values throw on purpose.
    private static int lastState = 1;
    /**
     * Starts at 0; like lastState it stays within 0..127, since every update is a non-negative sum
     * taken modulo 128.
     */
    private static int stateFlags;
    private boolean hasBluetoothPermission;
    private boolean hasCoarseLocationPermission;
    private boolean hasFineLocationPermission;
    private boolean hasPhoneStatePermission;
    private boolean hasWifiStatePermission;
    
    public PermissionChecker(final Context context) {
        super();
        this.hasPhoneStatePermission = false;
        this.hasBluetoothPermission = false;
        this.hasCoarseLocationPermission = false;
        this.hasFineLocationPermission = false;
        this.hasWifiStatePermission = false;
        // Permissions are read only here, so a later grant or revoke is not seen by the getters.
        this.hasPhoneStatePermission = (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        // From Android 12 (API 31) Bluetooth access uses the runtime BLUETOOTH_CONNECT permission;
        // older releases use BLUETOOTH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.hasBluetoothPermission = (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
        }
        else {
            this.hasBluetoothPermission = (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
        }
        this.hasCoarseLocationPermission = (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        this.hasFineLocationPermission = (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        this.hasWifiStatePermission = (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);
    }
    
    public final boolean hasBluetoothPermission() {
        final int state = PermissionChecker.lastState;
        final int taken = 1;
        // Equals state + 19: the first term is 2*(state|19), the second plus one is state^19, and
        // 2(a|b) - (a^b) = a + b. From the initial lastState of 1 this gives 20.
        final int sum = ((state ^ 0x13 | state & 0x13) << 1) - ~-(~state & 0x13 | state & ~0x13) - 1;
        final int next = sum % 128;
        PermissionChecker.stateFlags = next;
        boolean granted;
        // An odd sum takes the branch that divides by zero and throws ArithmeticException; 20 is
        // even, so the flag is kept.
        if ((sum % 2 != 0 ? 75 : 16) != 16) {
            granted = this.hasBluetoothPermission;
            final int trap = 33 / 0;
        }
        else {
            granted = this.hasBluetoothPermission;
        }
        final int common = next & 0x7B;
        final int doubled = (next ^ 0x7B | common) << 1;
        final int negated = -((next | 0x7B) & ~common);
        // Sums to 2(next|123) - (next^123) = next + 123; with next 20 that is 143, so lastState
        // becomes 15.
        final int advanced = (doubled ^ negated) + ((negated & doubled) << 1);
        PermissionChecker.lastState = advanced % 128;
        // An even value throws; 143 is odd, so the call returns.
        if ((advanced % 2 != 0 ? 0 : taken) != 0) {
            final int trap = 22 / 0;
        }
        return granted;
    }
    
    public final boolean hasCoarseLocationPermission() {
        final int state = PermissionChecker.lastState;
        // Xor plus doubled carries equals state + 35; from lastState 15 that is 50, even, so the
        // dividing branch is skipped.
        final int sum = (state ^ 0x23) + ((state & 0x23) << 1);
        final int next = sum % 128;
        PermissionChecker.stateFlags = next;
        boolean granted;
        if ((sum % 2 != 0 ? 17 : 59) != 59) {
            granted = this.hasCoarseLocationPermission;
            final int trap = 58 / 0;
        }
        else {
            granted = this.hasCoarseLocationPermission;
        }
        final int doubled = (next | 0x59) << 1;
        final int negated = -(~next & 0x59 | next & ~0x59);
        // Sums to next + 89; 50 gives 139, so lastState becomes 11.
        final int advanced = (doubled ^ negated) + ((negated & doubled) << 1);
        PermissionChecker.lastState = advanced % 128;
        final int parity = advanced % 2;
        return granted;
    }
    
    public final boolean hasFineLocationPermission() {
        final int counter = PermissionChecker.stateFlags;
        // (c & 21) + (c | 21) equals c + 21, so with stateFlags at its initial 0 the sum is 21.
        final int sum = (counter & 0x15) + (counter | 0x15);
        PermissionChecker.lastState = sum % 128;
        // Only an even sum throws, a NullPointerException from throw null; 21 is odd, so execution
        // continues.
        if ((sum % 2 == 0 ? 10 : 77) != 77) {
            throw null;
        }
        final boolean granted = this.hasFineLocationPermission;
        final int common = counter & 0x5F;
        // Reduces to counter + 95, taken from the original counter, so this write replaces the
        // lastState set above; from 0 it gives 95.
        final int advanced = ((counter | 0x5F) & ~common) - ~-(-(common << 1)) - 1;
        PermissionChecker.lastState = advanced % 128;
        final int parity = advanced % 2;
        return granted;
    }
    
    public final boolean hasPhoneStatePermission() {
        final int counter = PermissionChecker.stateFlags;
        final int common = counter & 0x2B;
        final int merged = counter ^ 0x2B | common;
        // merged is counter|43 and common is counter&43, so the sum is counter + 43; from 0 that
        // is 43, odd, so no throw follows.
        final int sum = (common ^ merged) + ((merged & common) << 1);
        final int next = sum % 128;
        PermissionChecker.lastState = next;
        boolean granted;
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            granted = this.hasPhoneStatePermission;
            final int trap = 19 / 0;
        }
        else {
            granted = this.hasPhoneStatePermission;
        }
        final int toggled = next ^ 0x4B;
        // Equals 2(next|75) - (next^75) = next + 75, written to stateFlags, not lastState; 43
        // gives 118.
        final int advanced = ((next & 0x4B | toggled) << 1) - toggled;
        PermissionChecker.stateFlags = advanced % 128;
        final int parity = advanced % 2;
        return granted;
    }
    
    public final boolean hasWifiStatePermission() {
        final int counter = PermissionChecker.stateFlags;
        // Since ~x = -x - 1, this is (c&27) + (c|27) = c + 27; from 0 it is 27.
        final int sum = (counter & 0x1B) - ~(counter | 0x1B) - 1;
        final int next = PermissionChecker.lastState = sum % 128;
        final int parity = sum % 2;
        final boolean granted = this.hasWifiStatePermission;
        final int advanced = next + 67;
        PermissionChecker.stateFlags = advanced % 128;
        // Even values return at once and odd ones reach the division that throws; from 0, 27 + 67
        // = 94 is even, so it returns.
        if ((advanced % 2 != 0 ? 0 : 1) != 0) {
            return granted;
        }
        final int trap = 19 / 0;
        return granted;
    }
}
