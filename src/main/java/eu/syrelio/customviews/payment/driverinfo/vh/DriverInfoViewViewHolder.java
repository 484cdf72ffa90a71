/*
 * Looks up the driver info container, the round driver picture, the name text and the add button
 * in an inflated layout once, and keeps them in final fields.
 */
package eu.syrelio.customviews.payment.driverinfo.vh;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;

public class DriverInfoViewViewHolder {

	public final LinearLayout vgDriverInfo;
	public final CircleTaxiImageView vgDriverImage;
	public final TextView tvDriverName;
	public final Button btAddSyvaNo;

	/**
	 * An id that is missing from the given view leaves its field null.
	 */
	public DriverInfoViewViewHolder(View view) {
		vgDriverInfo = (LinearLayout) view.findViewById(R.id.vgDriverInfo);
		vgDriverImage = (CircleTaxiImageView) view.findViewById(R.id.vgDriverImage);
		tvDriverName = (TextView) view.findViewById(R.id.tvDriverName);
		btAddSyvaNo = (Button) view.findViewById(R.id.btAddSyvaNo);
	}
}
