/*
 * Shows a list of addresses as POI rows, each with the address label, its street with zip code,
 * and a fixed POI icon. The list is swapped as a whole through setPoiList, and a tap on a row
 * hands that row's address to the registered callback. Item IDs equal positions, and there is a
 * single view type.
 */
package eu.syrelio.features.poi;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.features.poi.vh.PoiAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapterViewHolder> {

    private Context mContext;

    private List<Address> mPoiList;

    private PoiCallback mPoiCallback;

    public PoiAdapter(Context context) {
        mContext = context;
        mPoiList = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; a null list would fail
     * in getItemCount, and PoiFragment returns early on null before reaching here.
     */
    public void setPoiList(List<Address> poiList) {
        mPoiList = poiList;
        notifyDataSetChanged();
    }

    /**
     * With stable IDs switched on by PoiFragment, an item's ID is its position, so rows are
     * identified by index rather than by address.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses the same layout, so a constant type is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public PoiAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View baseView = LayoutInflater.from(mContext).inflate(R.layout.item_poi, parent, false);
        PoiAdapterViewHolder viewHolder = new PoiAdapterViewHolder(baseView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(PoiAdapterViewHolder holder, int position) {
        // The address is read once at bind time and captured by the click listener, so a tap
        // reports the address that was bound to this row.
        final Address poiItem = mPoiList.get(holder.getAdapterPosition());
        holder.tvTitle.setText(poiItem.getLabel());
        holder.tvSubtitle.setText(poiItem.fetchStreetWithZip());
        holder.ivIcon.loadImage("icon-address-poi");


        // The callback is looked up at tap time, so it may be set or replaced after rows are
        // bound; while it is null, taps do nothing.
        holder.vgPoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoiCallback != null) {
                    mPoiCallback.onPoiSelected(poiItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPoiList.size();
    }



    public PoiCallback getPoiCallback() {
        return mPoiCallback;
    }

    public void setPoiCallback(PoiCallback poiCallback) {
        mPoiCallback = poiCallback;
    }

    public interface PoiCallback {
        void onPoiSelected(Address poiItem);
    }
}
