/*
 * Map button that, when clicked, reports the map's current my-location fix to a listener, or shows
 * a dialog when the GPS provider is off. Its visibility and whether it accepts a start address
 * depend on the order state string set from outside. While that state is FREE or PREORDER,
 * showIfAllowed and hideButton leave visibility alone and only showButton changes it. setMap must
 * be called before a click with GPS enabled, because the map is read without a null check.
 */
package eu.syrelio.customviews.map.locationbutton;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import eu.syrelio.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.customviews.dialog.DialogUtils;
import eu.syrelio.customviews.map.locationbutton.vh.MyLocationButtonViewHolder;
import eu.syrelio.api.model.Address;
import eu.syrelio.features.main.map.OrderStateInterface;
import eu.syrelio.features.main.map.OrderStates;

public class MyLocationButton extends FrameLayout implements OrderStateInterface {

    private MyLocationButtonViewHolder layout;

    private LocationButtonAddressListener addressListener;
    private String orderState;
    private GoogleMap map;

    Address startAddress;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it.
     */
    private OnClickListener buttonClickListener = new ButtonClickListener(this);

    private DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this);

    public MyLocationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.custom_my_location_button_view, this);

        layout = new MyLocationButtonViewHolder(this);

        layout.btMyLocation.setOnClickListener(buttonClickListener);
    }

    /**
     * @return Wahr wenn der GPS-Provider aktiviert ist
     */
    private boolean isGpsEnabled() {
        // Only the GPS provider is checked; a device with only network location enabled counts as
        // disabled here.
        LocationManager manager = (LocationManager) getContext().getSystemService(Context
                .LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Prueft ob der Status des Auftrags die Sichtbarkeit des MyLocation Buttons festhaelt
     * @return True wenn die Sichtbarkeit des Buttons nicht geaendert werden soll
     */
    private boolean isActiveOrderState() {
        // A null state matches neither constant, so before setOrderState is called the button's
        // visibility can be changed freely.
        return OrderStates.PREORDER.equals(orderState) ||
                OrderStates.FREE.equals(orderState);
    }

    /**
     * Prueft ob im aktuellen Status des Auftrags die Startadresse uebernommen wird
     * @return True wenn der Status aktiviert ist
     */
    final boolean isPendingOrderState() {
        // Tests the same two states as isActiveOrderState.
        return OrderStates.FREE.equals(orderState) ||
                OrderStates.PREORDER.equals(orderState);
    }

    private void notifyNoLocation() {
        if (addressListener != null) {
            addressListener.onNoLocation();
        }
    }

    final void notifyLocation(LatLng position, float accuracy) {
        if (addressListener != null) {
            addressListener.onLocation(position, accuracy);
        }
    }

    private void showGpsDisabledDialog() {
        String title = getContext().getString(R.string.dialog_gps_disabled_title);
        String text = getContext().getString(R.string.dialog_gps_disabled_text);
        DialogUtils.showDialog(getContext(), title, text, dialogClickListener);
    }

    public void showIfAllowed() {
        if (!isActiveOrderState()) {
            layout.vgMyLocationRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Versteckt den MyLocation Button, sofern der Status des Auftrags es erlaubt
     */
    public void hideButton() {
        if (!isActiveOrderState()) {
            layout.vgMyLocationRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Liefert die aktuelle Position an den Listener oder zeigt einen Dialog, wenn GPS deaktiviert ist
     */
    public void onLocationButtonClick() {
        if (!isGpsEnabled()) {
            showGpsDisabledDialog();
        } else {
            // The my-location layer can be on while no fix is available yet; in that case the
            // listener gets a null position with accuracy 0, so listeners must handle null.
            if (map.isMyLocationEnabled()) {
                Location myLocation = map.getMyLocation();

                LatLng position = null;
                float accuracy = 0;

                if (myLocation != null) {
                    position = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    accuracy = myLocation.getAccuracy();
                }

                notifyLocation(position, accuracy);
            } else {
                // With the layer off, onNoLocation is used rather than onLocation with a null
                // position.
                notifyNoLocation();
            }
        }
    }

    public void showButton() {
        layout.vgMyLocationRoot.setVisibility(View.VISIBLE);
    }

    public void setLocationButtonAddressListener(LocationButtonAddressListener create) {
        addressListener = create;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    @Override
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * The address is kept only in FREE or PREORDER, so setOrderState must come first; with no
     * state set, or any other state, the previous value stays.
     */
    public void setStartAddress(Address address) {

        if (isPendingOrderState()) {
            this.startAddress = address;
        }
    }

    public interface LocationButtonAddressListener {
        void onNoLocation();

        void onLocation(LatLng position, float accuracy);
    }
}
