/*
 * Turns product options into RecyclerView rows in two steps: matchTypeIDToViewHolderID maps an
 * option's type string to an int view type, and getMatchingViewHolder inflates the layout for that
 * int and builds the matching holder. For station, address and list options, a flag on the option
 * also picks the type. Holders draw on state kept here: the activity, MultiOrderData, the reload
 * callback, the marker and the click listener. The manager keeps the latest payment, start-address
 * and destination-address holders so that setSelectedPaymentMethod, productChanged and the getters
 * can reach them later. The marker and the click listener are read when a holder is built, so they
 * only reach holders created after they are set.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionmodels.OptionList;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.customviews.map.mapmarker.UltimateMarker;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.apprating.vh.AppRatingViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.checkbox.vh.CheckboxViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.date.vh.DateViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress.vh.DestinationAddressViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.distanceprice.vh.DistancePriceViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.help.vh.OptionHelpViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.infotext.vh.InfoTextViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.list.list.vh.ListViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.list.slider.vh.SliderViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.more.vh.MoreOptionsViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.notifications.vh.NotificationsOptionViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.vh.PaymentViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.priceinfo.vh.PriceInfoViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.rating.vh.RatingViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.share.vh.ShareViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.startaddress.vh.StartAddressViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.station.vh.StationViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.vh.StationScheduleViewHolder;
import eu.syrelio.customviews.options.optionsview.optionitems.textfield.vh.TextFieldViewHolder;
import eu.syrelio.storage.MultiOrderData;

import java.util.List;

import timber.log.Timber;

public class OptionsViewHolderManager {

    private static final String TAG = "OptionsViewHolderManager";

    /**
     * Returned by matchTypeIDToViewHolderID for a null option or an unrecognized type string;
     * getMatchingViewHolder has no case for it and returns null.
     */
    public static final int OPTION_NOT_IMPLEMENTED = -1;

    /**
     * Type options
     */
    public static final String TYPE_PRICE_CALUCATION = "PriceCalculation";
    /**
     * Like the constants around it, this is compared exactly and case-sensitively with
     * ProductOption.getType() in matchTypeIDToViewHolderID; a type string that differs in any
     * character falls to OPTION_NOT_IMPLEMENTED.
     */
    public static final String TYPE_DATE = "Date";
    public static final String TYPE_STATION_SCHEDULE = "StationSchedule";
    public static final String TYPE_TEXTFIELD = "Textfeld";
    public static final String TYPE_LIST = "Liste";
    public static final String TYPE_STATION = "Station";
    public static final String TYPE_PRICEINFO = "Preisfeld";
    public static final String TYPE_PAYMENT = "Payment";
    public static final String TYPE_CHECKBOX = "Checkbox";
    public static final String TYPE_INFOBOX = "Infobox";
    public static final String TYPE_MORE_OPTIONS = "Weitere";
    /**
     * No branch of matchTypeIDToViewHolderID tests this string, so an option of this type maps to
     * OPTION_NOT_IMPLEMENTED.
     */
    public static final String TYPE_CONTACT = "Kontakt";
    public static final String TYPE_SHARE = "FahrtTeilen";
    public static final String TYPE_RATING = "Bewerten";
    public static final String TYPE_APP_RATING = "AppBewerten";
    public static final String TYPE_HELP = "Hilfe";
    public static final String TYPE_NOTIFICATION = "Benachrichtigung";

    public static final String TYPE_ADDRESS = "Address";

    /**
     * Type ID´s as int, used to identify ViewHolders
     */
    public static final int TYPE_INT_PRICE_CALUCATION = 12;
    /**
     * These ints are the RecyclerView view types. They must stay distinct because they are case
     * labels in getMatchingViewHolder, where a duplicate would not compile, and they must also
     * differ from OPTION_NOT_IMPLEMENTED.
     */
    public static final int TYPE_INT_PRICEINFO = 7;

    public static final int TYPE_INT_DATE = 2;

    public static final int TYPE_INT_STATION_SCHEDULE = 3;
    public static final int TYPE_INT_STATION_START = 6;
    /**
     * Uses the same layout and holder class as TYPE_INT_STATION_START; only the address first
     * given to the holder differs.
     */
    public static final int TYPE_INT_STATION_DESTINATION = 61;

    public static final int TYPE_INT_TEXTFIELD = 4;

    public static final int TYPE_INT_LIST = 5;
    /**
     * Chosen instead of TYPE_INT_LIST when the list option reports isSlider().
     */
    public static final int TYPE_INT_SLIDER = 51;

    public static final int TYPE_INT_PAYMENT = 8;
    public static final int TYPE_INT_CHECKBOX = 9;
    public static final int TYPE_INT_INFOBOX = 10;

    public static final int TYPE_INT_MORE_OPTIONS = 11;

    public static final int TYPE_INT_ADDRESS_START = 100;
    public static final int TYPE_INT_ADDRESS_DESTINATION = 101;

    public static final int TYPE_INT_CONTACT = 13;

    public static final int TYPE_INT_SHARE = 14;
    public static final int TYPE_INT_RATING = 15;
    public static final int TYPE_INT_APP_RATING = 16;
    public static final int TYPE_INT_HELP = 17;
    public static final int TYPE_INT_NOTIFICATION = 18;

    /**
     * Used as the inflation context and handed to several holders.
     */
    private AppCompatActivity mParentActivity;
    /**
     * May be null; scroll requests then do nothing.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Read only when a date holder is built, so it must be set through setUltimateMarker before
     * that row is created; until then, date holders receive null.
     */
    private UltimateMarker mUltimateMarker;

    /**
     * Shared order state; the station and address branches read and write its current package.
     */
    private MultiOrderData mMultiOrderData;
    /**
     * May be null; it is passed unchanged to the holders that take it.
     */
    private OptionViewHolderCallback mReloadCallback;

    /**
     * Each of these three fields holds the most recently built holder of its type and is replaced
     * whenever another one is created, including by setMoreOptionsValues.
     */
    private DestinationAddressViewHolder mDestinationAddressViewHolder;
    private StartAddressViewHolder mStartAddressViewHolder;

    private PaymentViewHolder mPaymentViewHolder;

    /**
     * Read when a more-options holder is built, so set it before that row is created.
     */
    private android.view.View.OnClickListener mAlternativeClickListener;

    /**
     * Only stores references; no holder is built here.
     */
    public OptionsViewHolderManager(AppCompatActivity parentActivity, @Nullable LinearLayoutManager layoutManager, @Nullable OptionViewHolderCallback productReloadCallback,
                                    MultiOrderData multiOrderData) {
        this.mParentActivity = parentActivity;
        this.mLayoutManager = layoutManager;
        this.mReloadCallback = productReloadCallback;
        this.mMultiOrderData = multiOrderData;
    }


    /**
     * Inflates the layout for the view type into parent without attaching it, builds the holder
     * and wires shared state into it. Returns null for TYPE_INT_CONTACT, OPTION_NOT_IMPLEMENTED
     * and any other unlisted value. parent may be null, as in setMoreOptionsValues, in which case
     * the layout params of the XML root are not applied.
     */
    public RecyclerView.ViewHolder getMatchingViewHolder(ViewGroup parent, int type) {

        View itemView;

        switch (type) {
            case TYPE_INT_DATE:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_date, parent, false);
                // The marker is read now, so a marker set later never reaches this holder.
                DateViewHolder dateViewHolder = new DateViewHolder(mParentActivity, itemView, mMultiOrderData, mUltimateMarker);
                dateViewHolder.setProductReloadCallback(mReloadCallback);
                return dateViewHolder;

            case TYPE_INT_STATION_SCHEDULE:

                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_station_schedule, parent, false);

                StationScheduleViewHolder stationScheduleViewHolder = new StationScheduleViewHolder(itemView, mParentActivity, mMultiOrderData);

                stationScheduleViewHolder.setProductReloadCallback(mReloadCallback);

                return stationScheduleViewHolder;

            case TYPE_INT_TEXTFIELD:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_textfield, parent, false);

                TextFieldViewHolder textFieldViewHolder = new TextFieldViewHolder(itemView, mMultiOrderData);

                return textFieldViewHolder;

            case TYPE_INT_LIST:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_list, parent, false);

                ListViewHolder listViewHolder = new ListViewHolder(itemView, mMultiOrderData);

                listViewHolder.setProductReloadCallback(mReloadCallback);

                return listViewHolder;

            case TYPE_INT_STATION_START:

                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_station, parent, false);

                StationViewHolder stationViewHolder = new StationViewHolder(itemView, mParentActivity, mMultiOrderData);

                stationViewHolder.setProductReloadCallback(mReloadCallback);

                // Needs a non-null current package here, unlike matchTypeIDToViewHolderID, which
                // checks for one.
                mMultiOrderData.getCurrentPackage().addStationViewHolder(stationViewHolder);

                stationViewHolder.setCurrentAddress(mMultiOrderData.getCurrentPackage().getCurrentStartAddress());

                return stationViewHolder;

            case TYPE_INT_STATION_DESTINATION:

                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_station, parent, false);

                StationViewHolder stationViewHolder2 = new StationViewHolder(itemView, mParentActivity, mMultiOrderData);

                stationViewHolder2.setProductReloadCallback(mReloadCallback);

                mMultiOrderData.getCurrentPackage().addStationViewHolder(stationViewHolder2);

                Address destinationAddress = mMultiOrderData.getCurrentPackage().getDestinationAddress();

                // Example: if no destination address is set yet, the destination station row
                // starts out showing the current start address.
                stationViewHolder2.setCurrentAddress((destinationAddress != null) ? destinationAddress : mMultiOrderData.getCurrentPackage().getCurrentStartAddress());

                return stationViewHolder2;

            case TYPE_INT_PRICEINFO:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_priceinfo, parent, false);

                PriceInfoViewHolder priceInfoViewHolder = new PriceInfoViewHolder(itemView);

                return priceInfoViewHolder;

            case TYPE_INT_PAYMENT:

                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_payment, parent, false);

                // Stored so that setSelectedPaymentMethod can reach it later; a second payment row
                // replaces the reference.
                mPaymentViewHolder = new PaymentViewHolder(mParentActivity, itemView, mMultiOrderData);
                mPaymentViewHolder.setProductReloadCallback(mReloadCallback);

                return mPaymentViewHolder;

            case TYPE_INT_CHECKBOX:

                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_checkbox, parent, false);

                CheckboxViewHolder checkboxViewHolder = new CheckboxViewHolder(itemView, mMultiOrderData);

                checkboxViewHolder.setProductReloadCallback(mReloadCallback);

                return checkboxViewHolder;

            case TYPE_INT_INFOBOX:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_infotext, parent, false);

                InfoTextViewHolder infoTextViewHolder = new InfoTextViewHolder(itemView);

                return infoTextViewHolder;


            case TYPE_INT_ADDRESS_START:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_start_address, parent, false);

                // Receives this manager as well as the shared state, and is stored for
                // productChanged and getStartAddressViewHolder.
                mStartAddressViewHolder = new StartAddressViewHolder(mParentActivity, itemView, mMultiOrderData, this);

                mStartAddressViewHolder.setProductReloadCallback(mReloadCallback);

                return mStartAddressViewHolder;

            case TYPE_INT_ADDRESS_DESTINATION:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_destination_address, parent, false);

                mDestinationAddressViewHolder = new DestinationAddressViewHolder(mParentActivity, itemView, mMultiOrderData);

                return mDestinationAddressViewHolder;

            case TYPE_INT_SLIDER:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_list_slider, parent, false);

                //On slider slide, each slide changed is scrolled to exact position of recylerview
                SliderViewHolder sliderViewHolder = new SliderViewHolder(itemView, mScrollToPositionInterface, mMultiOrderData);

                sliderViewHolder.setProductReloadCallback(mReloadCallback);

                return sliderViewHolder;

            case TYPE_INT_PRICE_CALUCATION:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_distance_price, parent, false);

                DistancePriceViewHolder distancePriceViewHolder = new DistancePriceViewHolder(itemView, mMultiOrderData, this);

                return distancePriceViewHolder;

            case TYPE_INT_MORE_OPTIONS:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_more, parent, false);

                MoreOptionsViewHolder moreOptionsViewHolder = new MoreOptionsViewHolder(itemView, mParentActivity, mAlternativeClickListener, mMultiOrderData);

                return moreOptionsViewHolder;

            // Leaves the switch and reaches the null return below.
            case TYPE_INT_CONTACT:
                //nothing yet

                break;

            case TYPE_INT_SHARE:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_share, parent, false);

                ShareViewHolder shareViewHolder = new ShareViewHolder(itemView);

                return shareViewHolder;

            case TYPE_INT_RATING:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_rating, parent, false);

                RatingViewHolder ratingViewHolder = new RatingViewHolder(itemView, mMultiOrderData);

                return ratingViewHolder;

            case TYPE_INT_APP_RATING:
                // Reuses the rating layout but builds a holder from the view alone.
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_rating, parent, false);

                AppRatingViewHolder appRatingViewHolder = new AppRatingViewHolder(itemView);

                return appRatingViewHolder;

            case TYPE_INT_HELP:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_help, parent, false);

                OptionHelpViewHolder helpViewHolder = new OptionHelpViewHolder(itemView);

                return helpViewHolder;

            case TYPE_INT_NOTIFICATION:
                itemView = LayoutInflater.from(mParentActivity).inflate(R.layout.custom_option_notifications, parent, false);
                NotificationsOptionViewHolder notificationsViewHolder = new NotificationsOptionViewHolder(mParentActivity, itemView, mMultiOrderData);
                notificationsViewHolder.setProductReloadCallback(mReloadCallback);
                return notificationsViewHolder;


        }


        // Reached for contact and unknown types, so callers must handle a null holder.
        return null;
    }

    /**
     * Builds type id, used to create correct ViewHolder for each product option
     *
     * @param productOption option, which gives type of viewholder
     * @return id identifying viewholder type
     */
    public int matchTypeIDToViewHolderID(@Nullable ProductOption productOption) {

        if (productOption != null) {

            Timber.d("matchTypeIDToViewHolderID: " + productOption.getType());

            // Switching on a String throws NullPointerException when getType() returns null, so
            // any option that reaches here needs a type.
            switch (productOption.getType()) {
                case TYPE_SHARE:

                    return TYPE_INT_SHARE;

                case TYPE_RATING:

                    return TYPE_INT_RATING;

                case TYPE_APP_RATING:

                    return TYPE_INT_APP_RATING;

                case TYPE_MORE_OPTIONS:

                    return TYPE_INT_MORE_OPTIONS;

                case TYPE_PAYMENT:

                    return TYPE_INT_PAYMENT;

                case TYPE_PRICEINFO:

                    return TYPE_INT_PRICEINFO;

                case TYPE_PRICE_CALUCATION:

                    return TYPE_INT_PRICE_CALUCATION;

                case TYPE_CHECKBOX:

                    return TYPE_INT_CHECKBOX;

                case TYPE_INFOBOX:

                    return TYPE_INT_INFOBOX;

                case TYPE_STATION:

                    // The cast relies on the type string alone: an option typed Station must be an
                    // OptionStation, or this throws ClassCastException. Besides returning the view
                    // type, this records the option's ID as the package's start or destination
                    // address ID when a current package exists, so the call has side effects.
                    if (((OptionStation) productOption).isStartAddress()) {

                        if (mMultiOrderData.getCurrentPackage() != null) {
                            mMultiOrderData.getCurrentPackage().setStartAddressID(productOption.getID());
                        }

                        return TYPE_INT_STATION_START;

                    } else {

                        if (mMultiOrderData.getCurrentPackage() != null) {
                            mMultiOrderData.getCurrentPackage().setDestinationAddressID(productOption.getID());
                        }

                        return TYPE_INT_STATION_DESTINATION;
                    }

                case TYPE_STATION_SCHEDULE:

                    return TYPE_INT_STATION_SCHEDULE;

                case TYPE_TEXTFIELD:

                    return TYPE_INT_TEXTFIELD;

                case TYPE_DATE:

                    return TYPE_INT_DATE;

                case TYPE_ADDRESS:

                    // Follows the Station pattern. Example: an Address option whose
                    // isStartAddress() is false yields 101, and its ID becomes the current
                    // package's destination address ID.
                    if (((OptionAddress) productOption).isStartAddress()) {

                        if (mMultiOrderData.getCurrentPackage() != null) {
                            mMultiOrderData.getCurrentPackage().setStartAddressID(productOption.getID());
                        }

                        return TYPE_INT_ADDRESS_START;

                    } else {

                        if (mMultiOrderData.getCurrentPackage() != null) {
                            mMultiOrderData.getCurrentPackage().setDestinationAddressID(productOption.getID());
                        }

                        return TYPE_INT_ADDRESS_DESTINATION;
                    }

                case TYPE_LIST:

                    // lists shown as slider get their own view holder
                    if (((OptionList) productOption).isSlider()) {
                        return TYPE_INT_SLIDER;
                    } else {
                        return TYPE_INT_LIST;
                    }

                case TYPE_HELP:
                    return TYPE_INT_HELP;

                case TYPE_NOTIFICATION:
                    return TYPE_INT_NOTIFICATION;

                default:

                    return OPTION_NOT_IMPLEMENTED;

            }
        }

        // A null option also ends here, without being logged.
        return OPTION_NOT_IMPLEMENTED;
    }

    /**
     * Created along with the manager. It reads mLayoutManager at call time, so a null layout
     * manager makes every scroll a no-op. The offset places the item's top edge 150 raw pixels
     * below the list's top; for example, scrollToPosition(4) leaves row 4 that far down rather
     * than flush at the top. Because the value is in pixels, not dp, the visible gap varies with
     * screen density.
     */
    private RecyclerViewPositionScrollInterface mScrollToPositionInterface = new RecyclerViewPositionScrollInterface() {
        @Override
        public void scrollToPosition(int position) {
            if (mLayoutManager != null) {

                int pixelValue = 150; // offset from the top in pixels

                mLayoutManager.scrollToPositionWithOffset(position, pixelValue);
            }
        }


    };

    /**
     * Null until an address destination holder is built; after that, the most recent one.
     */
    public DestinationAddressViewHolder getDestinationAddressViewHolder() {
        return mDestinationAddressViewHolder;
    }

    public StartAddressViewHolder getStartAddressViewHolder() {
        return mStartAddressViewHolder;
    }

    /**
     * Takes effect only for more-options holders built after this call.
     */
    public void setAlternativeClickListener(android.view.View.OnClickListener alternativeClickListener) {
        this.mAlternativeClickListener = alternativeClickListener;
    }

    /**
     * Builds a throwaway holder per option only to run onBind, which applies the option's values
     * through the holder's binding logic. Options whose type maps to no holder, for example an
     * unknown type or contact, are skipped; the cast throws for a holder that is not Bindable.
     */
    public void setMoreOptionsValues(List<ProductOption> productOptions) {
        // Building holders here has the same side effects as building rows. Station and address
        // options record their IDs on the current package, station holders are registered with it,
        // and payment or address holders replace the stored references.
        for (ProductOption option : productOptions) {

            /**
             * NOTE: Viewholder is created without a parent, it is only used for onBind
             */

            RecyclerView.ViewHolder viewHolder = getMatchingViewHolder(null, matchTypeIDToViewHolderID(option));

            if (viewHolder != null) {
                ((Bindable) viewHolder).onBind(option, null, null);
            }
        }
    }

    /**
     * Affects only date holders built after this call.
     */
    public void setUltimateMarker(UltimateMarker marker) {
        this.mUltimateMarker = marker;
    }

    /**
     * set viewholders to inital display (e.g. after product change)
     */
    public void productChanged() {

        // Does nothing until a start address holder has been built; only that holder is reset.
        if (mStartAddressViewHolder != null) {
            mStartAddressViewHolder.setInitial();
        }
    }

    /**
     * Sets the payment method (used at payment option viewholder)
     *
     * @param paymentMethod selected payment method
     */
    public void setSelectedPaymentMethod(PaymentMethod paymentMethod) {

        // Needs a non-null current package for its order. If no payment holder has been built yet,
        // the method is logged as an error and dropped, so call this after the payment row exists.
        if (mPaymentViewHolder != null) {
            mPaymentViewHolder.setSelectedPaymentMethod(paymentMethod, mMultiOrderData.getCurrentPackage().getOrder());
        } else {
            Timber.e("payment viewholder not initialized");
        }
    }
}
