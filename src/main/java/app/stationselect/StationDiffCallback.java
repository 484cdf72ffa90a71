/*
 * DiffUtil callback that compares an old and a new station list. Items match by id and contents
 * match by Station.equals. The change payload is a Bundle that holds only the coordinates that
 * moved, or null when neither moved.
 */
package app.stationselect;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import eu.syrelio.api.model.Station;

import java.util.List;

public class StationDiffCallback extends DiffUtil.Callback {
    private List<Station> newStations;
    private List<Station> oldStations;

    public StationDiffCallback(List<Station> oldStations, List<Station> newStations) {
        this.oldStations = oldStations;
        this.newStations = newStations;
    }

    /**
     * A null list counts as empty, so diffing against null reports only insertions or removals.
     */
    @Override
    public int getNewListSize() {
        List<Station> list = this.newStations;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getOldListSize() {
        List<Station> list = this.oldStations;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only with positions inside both reported sizes, so a list treated as
        // empty above is never indexed.
        return this.newStations.get(newItemPosition).getId().equals(this.oldStations.get(oldItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.newStations.get(newItemPosition).equals(this.oldStations.get(oldItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Station station = this.newStations.get(newItemPosition);
        Station oldStation = this.oldStations.get(oldItemPosition);
        Bundle bundle = new Bundle();
        // Coordinates are compared with exact double inequality, so any change is reported. For
        // example, an old latitude of 52.5 and a new one of 52.5001 put only "latitude" into the
        // Bundle.
        if (station.getLatitude() != oldStation.getLatitude()) {
            bundle.putDouble("latitude", station.getLatitude());
        }
        if (station.getLongitude() != oldStation.getLongitude()) {
            bundle.putDouble("longitude", station.getLongitude());
        }
        // A null payload makes DiffUtil rebind the item in full instead of applying a partial
        // update.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
