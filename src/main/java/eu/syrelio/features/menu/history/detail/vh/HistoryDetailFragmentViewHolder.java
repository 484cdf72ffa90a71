/*
 * Resolves each view of the history detail fragment from its inflated root in one constructor pass
 * and keeps them in public final fields. The fields cover the loading and error views, the
 * departure and destination rows with the distance and duration between them, and a canceled
 * banner. They also cover the invoice, tax, subtotal and voucher lines with the payment
 * instruments, the driver block, the rating area and three action texts. Code that fills the
 * screen reads and writes these fields directly. The holder itself sets no text, visibility or
 * listeners.
 */
package eu.syrelio.features.menu.history.detail.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;

/**
 * View Holder for HistoryDetailFragment
 */
public class HistoryDetailFragmentViewHolder {

    /**
     * Loading and error views, declared apart from the trip content that follows and looked up
     * from the same root.
     */
    public final ProgressBar progressLoading;
    public final FrameLayout vgError;

    /**
     * rootLayout and the fields after it make up the trip details. Nothing in this class switches
     * them against the loading or error views, so the code using the holder does that.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout vgStartDeparture;
    public final LinearLayout vgDepartureAndDestination;
    /**
     * Departure row: the dots image, the departure icon, and the street, city and time text views.
     */
    public final LinearLayout vgStartAddress;
    public final ImageView ivStartAddressDots;
    public final ImageView ivDeparture;
    public final TextView tvDepartureStreet;
    public final TextView tvDepartureCity;
    public final TextView tvDepartureTime;
    public final FrameLayout vgStartDestinationLineTop;
    /**
     * Distance and duration row, declared between the top and bottom start-to-destination line
     * frames.
     */
    public final LinearLayout vgDistanceTime;
    public final TextView tvDuration;
    public final TextView tvDistance;
    public final FrameLayout vgStartDestinationLineBottom;
    public final LinearLayout vgDestinationAddress;
    public final ImageView ivDestination;
    public final TextView tvDestinationStreet;
    public final TextView tvDestinationCity;
    public final TextView tvDestinationTime;
    /**
     * Canceled banner with its own icon and text.
     */
    public final RelativeLayout vgCanceled;
    public final ImageView ivCanceled;
    public final TextView tvCanceled;
    /**
     * Payment section. The invoice and tax lines are LinearLayout containers that can take row
     * views as children. The subtotal and the voucher each have a label and a value text view.
     */
    public final LinearLayout vgPaymentInstrumentsContainer;
    public final FrameLayout vgPaymentLine;
    public final LinearLayout vgInvoiceLines;
    public final LinearLayout vgTaxLines;
    public final RelativeLayout vgSubtotalAndVoucher;
    public final TextView tvSubtotalText;
    public final TextView tvSubtotalValue;
    public final TextView tvVoucherText;
    public final TextView tvVoucherValue;
    public final LinearLayout vgPaymentInstruments;
    public final TextView tvSectionTitle;
    /**
     * Driver block. The layout must declare ivDriver as a CircleTaxiImageView, or the cast in the
     * constructor throws.
     */
    public final RelativeLayout vgDriver;
    public final CircleTaxiImageView ivDriver;
    public final TextView tvDriver;
    public final TextView tvInfo;
    public final ImageView ivSyvaNo;
    /**
     * Rating area and a separate container for its items.
     */
    public final LinearLayout vgRating;
    public final LinearLayout vgRatingItems;
    /**
     * These three action fields are typed as TextView, not Button, so the layout may declare them
     * as any TextView subclass. A click listener attaches to either.
     */
    public final TextView btnCustomerService;
    public final TextView btnRequestInvoice;
    public final TextView btnHelp;

    /**
     * Each findViewById searches the subtree of rootView, and if an id occurs more than once, only
     * the first match found is bound. A missing id leaves its field null. A view of another class
     * throws ClassCastException during construction, before any field is used.
     */
    public HistoryDetailFragmentViewHolder(View rootView) {
        this.progressLoading = (ProgressBar) rootView.findViewById(R.id.progressLoading);
        this.vgError = (FrameLayout) rootView.findViewById(R.id.vgError);

        this.rootLayout = (LinearLayout) rootView.findViewById(R.id.rootLayout);
        this.vgStartDeparture = (LinearLayout) rootView.findViewById(R.id.vgStartDeparture);
        this.vgDepartureAndDestination = (LinearLayout) rootView.findViewById(R.id.vgDepartureAndDestination);
        this.vgStartAddress = (LinearLayout) rootView.findViewById(R.id.vgStartAddress);
        this.ivStartAddressDots = (ImageView) rootView.findViewById(R.id.ivStartAddressDots);
        this.ivDeparture = (ImageView) rootView.findViewById(R.id.ivDeparture);
        this.tvDepartureStreet = (TextView) rootView.findViewById(R.id.tvDepartureStreet);
        this.tvDepartureCity = (TextView) rootView.findViewById(R.id.tvDepartureCity);
        this.tvDepartureTime = (TextView) rootView.findViewById(R.id.tvDepartureTime);
        this.vgStartDestinationLineTop = (FrameLayout) rootView.findViewById(R.id.vgStartDestinationLineTop);
        this.vgDistanceTime = (LinearLayout) rootView.findViewById(R.id.vgDistanceTime);
        this.tvDuration = (TextView) rootView.findViewById(R.id.tvDuration);
        this.tvDistance = (TextView) rootView.findViewById(R.id.tvDistance);
        this.vgStartDestinationLineBottom = (FrameLayout) rootView.findViewById(R.id.vgStartDestinationLineBottom);
        this.vgDestinationAddress = (LinearLayout) rootView.findViewById(R.id.vgDestinationAddress);
        this.ivDestination = (ImageView) rootView.findViewById(R.id.ivDestination);
        this.tvDestinationStreet = (TextView) rootView.findViewById(R.id.tvDestinationStreet);
        this.tvDestinationCity = (TextView) rootView.findViewById(R.id.tvDestinationCity);
        this.tvDestinationTime = (TextView) rootView.findViewById(R.id.tvDestinationTime);
        this.vgCanceled = (RelativeLayout) rootView.findViewById(R.id.vgCanceled);
        this.ivCanceled = (ImageView) rootView.findViewById(R.id.ivCanceled);
        this.tvCanceled = (TextView) rootView.findViewById(R.id.tvCanceled);
        this.vgPaymentInstrumentsContainer = (LinearLayout) rootView.findViewById(R.id.vgPaymentInstrumentsContainer);
        this.vgPaymentLine = (FrameLayout) rootView.findViewById(R.id.vgPaymentLine);
        this.vgInvoiceLines = (LinearLayout) rootView.findViewById(R.id.vgInvoiceLines);
        this.vgTaxLines = (LinearLayout) rootView.findViewById(R.id.vgTaxLines);
        this.vgSubtotalAndVoucher = (RelativeLayout) rootView.findViewById(R.id.vgSubtotalAndVoucher);
        this.tvSubtotalText = (TextView) rootView.findViewById(R.id.tvSubtotalText);
        this.tvSubtotalValue = (TextView) rootView.findViewById(R.id.tvSubtotalValue);
        this.tvVoucherText = (TextView) rootView.findViewById(R.id.tvVoucherText);
        this.tvVoucherValue = (TextView) rootView.findViewById(R.id.tvVoucherValue);
        this.vgPaymentInstruments = (LinearLayout) rootView.findViewById(R.id.vgPaymentInstruments);
        this.tvSectionTitle = (TextView) rootView.findViewById(R.id.tvSectionTitle);
        this.vgDriver = (RelativeLayout) rootView.findViewById(R.id.vgDriver);
        this.ivDriver = (CircleTaxiImageView) rootView.findViewById(R.id.ivDriver);
        this.tvDriver = (TextView) rootView.findViewById(R.id.tvDriver);
        this.tvInfo = (TextView) rootView.findViewById(R.id.tvInfo);
        this.ivSyvaNo = (ImageView) rootView.findViewById(R.id.ivSyvaNo);
        this.vgRating = (LinearLayout) rootView.findViewById(R.id.vgRating);
        this.vgRatingItems = (LinearLayout) rootView.findViewById(R.id.vgRatingItems);
        this.btnCustomerService = (TextView) rootView.findViewById(R.id.btnCustomerService);
        this.btnRequestInvoice = (TextView) rootView.findViewById(R.id.btnRequestInvoice);
        this.btnHelp = (TextView) rootView.findViewById(R.id.btnHelp);

    }
}
