/*
 * Compares two station lists for RecyclerView's DiffUtil. Rows count as the same station when
 * their IDs are equal, and as unchanged when equals holds. A changed row reports a Bundle holding
 * only the coordinates that moved.
 */
package eu.syrelio.features.main.station.list;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import eu.syrelio.api.model.Station;

import java.util.List;

public class ProductListDiffCallback extends DiffUtil.Callback {

    private List<Station> mOldList;
    private List<Station> mNewList;

    public ProductListDiffCallback(List<Station> oldList, List<Station> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from or to null gives only insertions or only
        // removals.
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Rows with equal IDs are matched even if other fields differ; those differences are then
        // judged by areContentsTheSame.
        return mNewList.get(newItemPosition).getID().equals(mOldList.get(oldItemPosition).getID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mNewList.get(newItemPosition).equals(mOldList.get(oldItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Station newStation = mNewList.get(newItemPosition);
        Station oldStation = mOldList.get(oldItemPosition);

        Bundle diff = new Bundle();
        if (newStation.getLatitude() != oldStation.getLatitude()) {
            diff.putDouble("latitude", newStation.getLatitude());
        }

        if (newStation.getLongitude() != oldStation.getLongitude()) {
            diff.putDouble("longitude", newStation.getLongitude());
        }

        // Example: latitude moved and longitude did not gives a Bundle with only "latitude".
        // Neither moved gives null, so the row is rebound without a payload.
        return (diff.size() == 0 ? null : diff);
    }
}
