/*
 * Looks up every view of the paying screen by its layout ID once, at construction, and keeps each
 * one in a public final field so the activity can use it without searching the view tree again.
 * The fields are grouped by screen section: the search state, the driver and transaction section
 * with rest amount and rating, and the data section with payment texts, buttons, code input and
 * checkout. The holder has no behaviour of its own and keeps nothing beyond these references.
 */
package eu.syrelio.features.payment.paying.vh;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.customviews.maxheightlayout.MaxHeightLinearLayout;
import eu.syrelio.customviews.payment.checkout.CheckoutView;
import eu.syrelio.customviews.payment.codeinput.CodeInputLayout;
import eu.syrelio.customviews.payment.driverinfo.DriverInfoView;
import eu.syrelio.customviews.payment.restamount.RestAmountView;
import eu.syrelio.customviews.payment.transactiondetails.TransactionDetailsView;

public class PayingActivityViewHolder {

    public final EditText tempEditText;

    public final ImageView btCancelPayment;

    // SearchPaymentView
    public final LinearLayout vgSearchPayment;

    public final CircleTaxiImageView ivSearchImage;
    public final ImageView ivSearchCircle;

    public final TextView tvSearchTitle;
    public final TextView tvSearchDescription;

    // DriverView & PaymentView
    public final TransactionDetailsView vgTransactionDetails;
    public final DriverInfoView vgDriverInfo;

    public final RestAmountView vgRestAmount;
    public final MaxHeightLinearLayout vgRating;
    public final FrameLayout vgRatingFragmentContainer;

    // PaidPaymentView & CodeInputView
    public final LinearLayout vgData;

    public final Button btCancel;

    public final TextView tvPaymentTitle;
    public final TextView tvPaymentDescription;
    public final Button btNext;

    public final CodeInputLayout vgCodeInput;
    public final CheckoutView vgCheckout;

    /**
     * Must be built after the activity has set its content view, because findViewById only
     * searches the view hierarchy attached at that moment; built earlier, every field would stay
     * null for good, since none can be reassigned.
     */
    public PayingActivityViewHolder(Activity activity) {
        // Each lookup uses the generic findViewById, so the declared field type is the cast
        // target: a view of a different class under that ID makes this constructor throw
        // ClassCastException, and an ID missing from the layout leaves the field null.
        tempEditText = activity.findViewById(R.id.tempEditText);

        btCancelPayment = activity.findViewById(R.id.btCancelPayment);

        // SearchPaymentView
        vgSearchPayment = activity.findViewById(R.id.vgSearchPayment);

        // The custom view types such as CircleTaxiImageView, DriverInfoView and CheckoutView must
        // match the classes declared for these IDs in the layout, or construction fails here.
        ivSearchImage = activity.findViewById(R.id.ivSearchImage);

        ivSearchCircle = activity.findViewById(R.id.ivSearchCircle);

        tvSearchTitle = activity.findViewById(R.id.tvSearchTitle);
        tvSearchDescription = activity.findViewById(R.id.tvSearchDescription);

        // DriverView & PaymentView
        vgTransactionDetails = activity.findViewById(R.id.vgTransactionDetails);
        vgDriverInfo = activity.findViewById(R.id.vgDriverInfo);

        vgRestAmount = activity.findViewById(R.id.vgRestAmount);
        vgRating = activity.findViewById(R.id.vgRating);
        vgRatingFragmentContainer = activity.findViewById(R.id.vgRatingFragmentContainer);

        // PaidPaymentView & CodeInputView
        vgData = activity.findViewById(R.id.vgData);

        btCancel = activity.findViewById(R.id.btCancel);

        tvPaymentTitle = activity.findViewById(R.id.tvPaymentTitle);
        tvPaymentDescription = activity.findViewById(R.id.tvPaymentDescription);
        btNext = activity.findViewById(R.id.btNext);

        vgCodeInput = activity.findViewById(R.id.vgCodeInput);
        vgCheckout = activity.findViewById(R.id.vgCheckout);
    }

}
