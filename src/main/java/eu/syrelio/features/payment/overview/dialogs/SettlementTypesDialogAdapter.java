/*
 * Supplies a list of settlement types to a list widget, inflating one item_settlement_type row per
 * position and showing only its title. setDataset replaces the backing list and notifies observers
 * so the widget redraws.
 */
package eu.syrelio.features.payment.overview.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.syrelio.R;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.payment.overview.dialogs.vh.SettlementTypesDialogAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettlementTypesDialogAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty so getCount returns 0 before setDataset is called.
	 */
	private List<SettlementType> mDataset = new ArrayList<SettlementType>();

	public SettlementTypesDialogAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list reference. A null list would make getCount throw.
	 */
	public void setDataset(List<SettlementType> dataset) {
		mDataset = dataset;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataset.size();
	}

	@Override
	public SettlementType getItem(int position) {
		return mDataset.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettlementTypesDialogAdapterViewHolder dialogHolder;
		// convertView is ignored, so every call inflates and binds a new row.
		View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_settlement_type, parent, false);
		dialogHolder = new SettlementTypesDialogAdapterViewHolder(view);
		SettlementType data = mDataset.get(position);

		dialogHolder.tvTitle.setText(data.getTitle());

		return view;
	}

}
