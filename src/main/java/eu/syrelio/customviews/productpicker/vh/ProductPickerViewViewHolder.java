/*
 * Looks up the picker layout's TabLayout by resource id once and keeps it in a final field.
 */
package eu.syrelio.customviews.productpicker.vh;

import com.google.android.material.tabs.TabLayout;
import android.view.View;

import eu.syrelio.R;

public class ProductPickerViewViewHolder {

    public final TabLayout tabLayout;

    public ProductPickerViewViewHolder(View itemRoot) {
        this.tabLayout = (TabLayout) itemRoot.findViewById(R.id.tabLayout);
    }
}
