/*
 * Shows a dialog listing cancellation reasons and reports the chosen one through an optional
 * callback. Reasons travel in the fragment arguments and are read back when the dialog is built. A
 * reason with free text reveals an input and waits for the save button; any other reason is
 * reported at once with empty text.
 */
package eu.syrelio.features.main.order;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import eu.syrelio.R;
import eu.syrelio.api.model.options.StornoReason;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.common.list.DialogSingleChoiceAdapter;
import eu.syrelio.features.main.order.vh.StornoDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StornoDialog extends AppCompatDialogFragment {

	private StornoDialogCallback mStornoDialogCallback;
	private List<StornoReason> mReasons;
	private StornoDialogViewHolder mViewHolder;
	private StornoReason mSelectedReason;

	public static StornoDialog newInstance(List<StornoReason> list) {
		Bundle args = new Bundle();
		// The cast requires the passed list to be an ArrayList; any other List type throws
		// ClassCastException here.
		args.putSerializable("data", (ArrayList<StornoReason>) list);
		StornoDialog fragment = new StornoDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The reasons are read from the arguments rather than passed in, so they are still
		// available when the framework recreates the fragment.
		mReasons = (List<StornoReason>) getArguments().getSerializable("data");

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View rootView = inflater.inflate(R.layout.dialog_list_with_custom_message, null, false);

		ListView listView = (ListView) rootView.findViewById(R.id.listStorno);
		mViewHolder = new StornoDialogViewHolder(rootView);
		mViewHolder.btSave.setOnClickListener(mOnOkClickListener);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		listView.setAdapter(new DialogSingleChoiceAdapter(getContext(), getReasonTitles()));


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Titles were built in mReasons order, so the clicked position indexes the same
				// reason.
				mSelectedReason = mReasons.get(position);

				if (mSelectedReason.hasFreetext()) {
					mViewHolder.vgStorno.setVisibility(View.VISIBLE);
					// The choice stays in mSelectedReason so the save button can report it
					// together with the typed text.
					mViewHolder.etReasonDescription.setSelection(0);
				} else {
					onReasonSelected(mSelectedReason.getID(), "");
				}

			}
		});

		builder.setView(rootView);
		builder.setTitle(R.string.order_storno_button_title);

		return builder.create();
	}

	private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Uses the reason picked last in the list together with the current text of the
			// description field.
			onReasonSelected(mSelectedReason.getID(), mViewHolder.etReasonDescription.getText().toString());
		}
	};

	/**
	 * Always dismisses the dialog, whether or not a callback was set.
	 */
	private void onReasonSelected(String stornoID, String text) {
		SelectedStornoReason reason = new SelectedStornoReason();
		reason.setReasonID(stornoID);
		reason.setText(text);


		if (mStornoDialogCallback != null) {
			mStornoDialogCallback.onStornoReasonSelected(reason);
		}

		dismiss();
	}

	private String[] getReasonTitles() {
		String[] titles = new String[mReasons.size()];

		for (int i = 0; i < mReasons.size(); i++) {
			titles[i] = mReasons.get(i).getTitle();
		}

		return titles;
	}

	public void setStornoDialogCallback(StornoDialogCallback stornoDialogCallback) {
		mStornoDialogCallback = stornoDialogCallback;
	}

	public interface StornoDialogCallback {
		void onStornoReasonSelected(SelectedStornoReason selectedStornoReason);
	}
}
