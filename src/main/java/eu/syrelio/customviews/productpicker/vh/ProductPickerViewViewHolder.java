package eu.syrelio.customviews.productpicker.vh;

import android.support.design.widget.TabLayout;
import android.view.View;

import at.nortatix.t4me.MB_BerlinTZBEU.R;

/**
 * Caches the picker's tab layout, which comes from a different R class than the other holders.
 */
public class ProductPickerViewViewHolder {

    public final TabLayout tabLayout;

    public ProductPickerViewViewHolder(View itemRoot) {
        this.tabLayout = (TabLayout) itemRoot.findViewById(R.id.tabLayout);
    }
}
