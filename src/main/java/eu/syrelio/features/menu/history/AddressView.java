/*
 * Shows an order address as two lines of text and keeps it as a display-model address, converting
 * from and to the API address model through AddressMappersKt. Setting either form stores the
 * display address and fills both texts from its display parts.
 */
package eu.syrelio.features.menu.history;

import app.binding.DualTextBinding;

import res.Layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.address.AddressMappersKt;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AddressView extends LinearLayout {

    private final DualTextBinding binding;
    @Nullable
    private Address displayAddress;

    /**
     * Instantiates a new Address view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DualTextBinding.inflateInto(inflater, this);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Nullable
    public final eu.syrelio.api.model.Address getAddress() {
        // Converts on every call, so each call returns a newly mapped API address built from the
        // stored display address, or null when none is set.
        Address address = displayAddress;
        return address != null ? AddressMappersKt.toApiAddress(address) : null;
    }

    @Nullable
    public final Address getDisplayAddress() {
        return displayAddress;
    }

    public final void setAddress(@Nullable eu.syrelio.api.model.Address address) {
        // A null API address clears the view the same way setDisplayAddress(null) does.
        setDisplayAddress(address != null ? AddressMappersKt.fromApiAddress(address) : null);
    }

    public final void setDisplayAddress(@Nullable Address address) {
        this.displayAddress = address;
        List<String> parts = address != null ? address.getDisplayParts() : null;
        if (parts == null) {
            parts = CollectionsKt.emptyList();
        }
        // getLastIndex is size minus one, so an index is read only when it exists. Parts ["A","B"]
        // put "A" in secondText and "B" in firstText, a single part leaves firstText empty, and
        // null or no parts clear both; parts past the second are not shown.
        binding.secondText.setText(0 <= CollectionsKt.getLastIndex(parts) ? parts.get(0) : "");
        binding.firstText.setText(1 <= CollectionsKt.getLastIndex(parts) ? parts.get(1) : "");
    }

}
