package eu.syrelio.customviews.order.driverinfo.vh;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.customviews.imageview.TaxiImageView;

/**
 * The view holder wrapper of the driver info layout.
 */
public class DriverInfoLayoutViewHolder {

    /**
     * The background of the driver info.
     */
    public final LinearLayout vgDriverInfo;

    /**
     * The image of the car.
     */
    public final TaxiImageView ivCarImage;

    /**
     * The image of the driver background.
     */
    public final CircleTaxiImageView vgDriverImageBackground;

    /**
     * The image of the driver.
     */
    public final CircleTaxiImageView vgDriverImage;

    /**
     * The driver name text view.
     */
    public final TextView tvName;

    /**
     * The car info text view.
     */
    public final TextView tvCarInfo;

    /**
     * The call button.
     */
    public final ImageButton btCall;

    /**
     * The message button.
     */
    public final ImageButton btMessage;

    /**
     * The favorite driver button.
     */
    public final ImageButton btSyvaNo;

    /**
     * Called with the view of the driver info.
     *
     * @param view - the view of the driver info
     */
    public DriverInfoLayoutViewHolder(View view) {
        // The fields are final and set only here, so the holder must be built after the layout is
        // inflated. A missing id leaves the field null, and a type mismatch with the declared
        // field throws at assignment.
        vgDriverInfo = view.findViewById(R.id.vgDriverInfo);
        ivCarImage = view.findViewById(R.id.ivCarImage);
        vgDriverImageBackground = view.findViewById(R.id.vgDriverImageBackground);
        vgDriverImage = view.findViewById(R.id.vgDriverImage);
        tvName = view.findViewById(R.id.tvName);
        tvCarInfo = view.findViewById(R.id.tvCarInfo);
        btMessage = view.findViewById(R.id.btMessage);
        btCall = view.findViewById(R.id.btCall);
        btSyvaNo =view.findViewById(R.id.btSyvaNo);
    }
}
