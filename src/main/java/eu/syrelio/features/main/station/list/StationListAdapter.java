/*
 * Shows stations as a RecyclerView list of names and passes a tapped row's station to a
 * StationSelectionCallback. New lists arrive through setDataset, which diffs them against the
 * current list with ProductListDiffCallback, so only changed rows are redrawn.
 */
package eu.syrelio.features.main.station.list;

import android.content.Context;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.R;
import eu.syrelio.api.model.Station;
import eu.syrelio.features.main.station.data.StationsMapView;
import eu.syrelio.features.main.station.list.vh.StationListAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapterViewHolder> {

	private Context mContext;
	private List<Station> mDataset;
	private StationsMapView.StationSelectionCallback mStationSelectionCallback;

	public StationListAdapter(Context context) {
		mContext = context;
		mDataset = new ArrayList<>();
	}

	public List<Station> getDataset() {
		return mDataset;
	}

	/**
	 * The diff is computed against the old list and dispatched before mDataset is replaced. The
	 * caller's list is then kept as passed, so later edits to it skip the diff. Passing true
	 * enables move detection, so reordered stations are reported as moves.
	 */
	public void setDataset(List<Station> models) {
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductListDiffCallback(mDataset, models), true);
		diffResult.dispatchUpdatesTo(this);

		mDataset = models;
	}

	@Override
	public StationListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_station, parent, false);
		return new StationListAdapterViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(StationListAdapterViewHolder holder, int position) {
		// The station is captured per bind, so the click listener reports the station that was
		// shown when the row was bound.
		final Station item = mDataset.get(holder.getAdapterPosition());
		holder.tvTitle.setText(item.getName());

		holder.vgStation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks that come before a callback is set are ignored.
				if (mStationSelectionCallback != null) {
					mStationSelectionCallback.onStationSelected(item);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	public void setStationSelectionCallback(StationsMapView.StationSelectionCallback stationSelectionCallback) {
		mStationSelectionCallback = stationSelectionCallback;
	}
}
