package eu.syrelio.storage;

import eu.syrelio.App;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.Station;
import eu.syrelio.common.base.ErrorListener;
import eu.syrelio.common.observer.ProductOptionConfig;
import eu.syrelio.customviews.options.optionsview.optionitems.station.vh.StationViewHolder;
import eu.syrelio.features.main.order.OrderPollingContract;
import eu.syrelio.features.main.order.OrderPollingPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

/**
 * this class represents the container for all order relevant data.
 */
@SuppressWarnings({"unused", "SameParameterValue"})
public class OrderDataPackage extends Observable {

    // Observable container for the order being set up: start and destination addresses and
    // stations, cached per-product order data, and the polling presenter.
    private static final String TAG = "OrderDataPackage";

    private Station mStartStation;
    private Station mDestinationStation;


    private Address mCurrentStartAddress;
    private Address mDestinationAddress;
    private Address mLastUserSelectedDestinationAddress;

    private String mStartAddressID;
    private String mDestinationAddressID;

    //caches the order data per product
    private Map<String, ProductAndOrderData> mProductAndOrderDatas;
    private ProductOptionConfig mProductOptionConfig;
    private Order mOrder;

    private OrderPollingContract.Presenter mPollingPresenter;

    private boolean mIsLookingForAddress = true;

    //holds all stationViewHolders to update them on new stations
    private List<StationViewHolder> mStationViewHolders;

    // The polling presenter is created with this package, so it shares the same order state the
    // observers see.
    public OrderDataPackage(OrderPollingContract.View callBackView, ErrorListener errorListener) {
        mStationViewHolders = new ArrayList<>();
        mProductOptionConfig = new ProductOptionConfig();
        mProductAndOrderDatas = new HashMap<>();

        mPollingPresenter = new OrderPollingPresenter(callBackView, errorListener, App.getInstance().getApiService(), this);
    }

    public void setCallbackView(OrderPollingContract.View callbackView) {
        mPollingPresenter.setCallbackView(callbackView);
    }

    public ProductOptionConfig getProductOptionConfig() {
        return mProductOptionConfig;
    }

    public void setProductOptionConfig(ProductOptionConfig productOptionConfig) {
        mProductOptionConfig = productOptionConfig;
    }

    // Lazily creates and caches the entry, so this never returns null and repeated calls with the
    // same productID return the same instance.
    public ProductAndOrderData getProductAndOrderDatas(String productID) {
        ProductAndOrderData productAndOrderData = mProductAndOrderDatas.get(productID);

        //create once needed
        if (productAndOrderData == null) {
            productAndOrderData = new ProductAndOrderData();
            mProductAndOrderDatas.put(productID, productAndOrderData);
        }
        return productAndOrderData;
    }

    public void clearProductAndOrderDatas() {
        mProductAndOrderDatas.clear();
    }


    /**
     * is this a new order?
     *
     * @return is this a new order?
     */
    public boolean isNewOrder() {
        return mOrder == null;
    }

    public Order getOrder() {
        return mOrder;
    }

    public void setOrder(Order order) {
        mOrder = order;
    }

    /**
     * use this method to update the exiting order data
     *
     * @param order new order data
     */
    public void updateOrder(Order order) {
        // A null order is logged and ignored, so it cannot be used to clear mOrder; use
        // setOrder(null) for that.
        if (order == null) {
            Timber.e("please provide order data");
            return;
        }
        // The first order is stored as given; later ones are copied into the existing instance so
        // holders of the old reference see the new data.
        if (mOrder == null) {
            mOrder = order;
        } else {
            //use this method to update the order data
            mOrder.copy(order);
        }
    }

    /**
     * set the start address id of the address that should be used.
     *
     * @param startAddressID start address id
     */
    public void setStartAddressID(String startAddressID) {
        mStartAddressID = startAddressID;
    }

    /**
     * set the destination address id of the address that should be used
     *
     * @param destinationAddressID destination address id
     */
    public void setDestinationAddressID(String destinationAddressID) {
        mDestinationAddressID = destinationAddressID;
    }

    /**
     * set start station
     *
     * @param station start station
     */
    public void setStartStation(Station station) {

        // Compared by reference, so an equal but distinct Station still counts as a change.
        boolean shouldNotify = station != mStartStation;

        mStartStation = station;
        mIsLookingForAddress = false;

        //update the views
        for (StationViewHolder stationViewHolder : mStationViewHolders) {
            // Only holders marked as start address get the start station; destination holders are
            // updated in setDestinationStation.
            if(stationViewHolder.isStartAddress())
                stationViewHolder.setCurrentStation(station);
        }

        if (shouldNotify) {
            setChanged();
        }
        // Called even without setChanged; Observable then notifies no one, so unchanged stations
        // trigger no update.
        notifyObservers();
    }

    /**
     * set the current start address
     *
     * @param address current start address
     */
    public void setStartAddress(Address address) {

        boolean shouldNotify = hasAddressChanged(mCurrentStartAddress, address);

        mCurrentStartAddress = address;

        // Notifies while looking for an address even when the coordinates match, so observers
        // leave the looking state.
        if (shouldNotify || mIsLookingForAddress == true) {
            setChanged();
        }
        mIsLookingForAddress = false;
        notifyObservers();
    }

    /**
     * set the destinationAdress
     *
     * @param destinationAddress destination address
     */
    public void setDestinationAddress(Address destinationAddress) {

        // Arguments are swapped relative to other calls; the order does not matter because the
        // check is symmetric.
        boolean shouldNotify = hasAddressChanged(destinationAddress, mDestinationAddress);

        // Clearing the destination also clears its id so a stale id is not sent with no address.
        if (destinationAddress == null) {
            setDestinationAddressID(null);
        }

        mDestinationAddress = destinationAddress;

        if (shouldNotify) {
            setChanged();
        }
        notifyObservers();
    }

    // Compares only latitude and longitude with exact equality; two nulls are unchanged, one null
    // is a change. Example: (48.2, 16.3) and (48.2, 16.3) give false.
    private boolean hasAddressChanged(Address currentStartAddress, Address destinationAddress) {
        if (currentStartAddress == null && destinationAddress == null) {
            return false;
        }
        return currentStartAddress == null || destinationAddress == null
                || currentStartAddress.getLatitude() != destinationAddress.getLatitude()
                || currentStartAddress.getLongitude() != destinationAddress.getLongitude();
    }

    /**
     * get the destination address
     *
     * @return destination address
     */
    public Address getDestinationAddress() {
        return mDestinationAddress;
    }

    /**
     * set the adress the user selected as destination address
     *
     * @param destinationAddress destination address by user
     */
    public void setUserSelectedDestinationAddress(Address destinationAddress) {

        boolean shouldNotify = hasAddressChanged(mLastUserSelectedDestinationAddress, destinationAddress);

        mLastUserSelectedDestinationAddress = destinationAddress;

        // Unlike the other setters, notifyObservers runs only on a change.
        if (shouldNotify) {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * are start and destination addresses available?
     *
     * @return destination and start adress are available
     */
    public boolean hasStartAndDestinationAddress() {
        return mCurrentStartAddress != null && mDestinationAddress != null;
    }

    /**
     * has destination address or user selected destination address
     *
     * @return has destination address or user selected destination address
     */
    public boolean hasDestinationAddress() {
        // True if either the current or the last user-selected destination is set, so it can be
        // true while hasStartAndDestinationAddress is false.
        return mDestinationAddress != null || mLastUserSelectedDestinationAddress != null;
    }

    /**
     * get the current start address
     *
     * @return current start address
     */
    public Address getCurrentStartAddress() {
        return mCurrentStartAddress;
    }

    /**
     * return current station
     *
     * @return current station
     */
    public Station getStartStation() {
        return mStartStation;
    }

    /**
     * get start address id
     *
     * @return start address id
     */
    public String getStartAddressID() {
        return mStartAddressID;
    }

    /**
     * get destination address id
     *
     * @return destination address id
     */
    public String getDestinationAddressID() {
        return mDestinationAddressID;
    }

    /**
     * add StationViewHolder to the list of stationViewHolders
     */
    public void addStationViewHolder(StationViewHolder stationViewHolder) {
        mStationViewHolders.add(stationViewHolder);
    }

    /**
     * add observer for any address updates
     *
     * @param addresStationView observer to notify changes of the start address
     */
    public void addStartAddressObserver(Observer addresStationView) {
        // Removing first keeps a re-added observer from being registered twice.
        deleteObserver(addresStationView);
        addObserver(addresStationView);
    }

    /**
     * marks the start address as being looked for and puts the start station views into looking state
     */
    public void setLookingForStartAddress() {
        mIsLookingForAddress = true;

        for (StationViewHolder stationViewHolder : mStationViewHolders) {
            if (stationViewHolder.isStartAddress()) {
                stationViewHolder.setIsLookingForStation();
            }
        }

        // Always marks changed, so observers are notified even if already looking.
        setChanged();
        notifyObservers();
    }

    /**
     * are we still looking for addresss or station?
     *
     * @return are we still looking for addresss or station?
     */
    public boolean isLookingForAddress() {
        return mIsLookingForAddress;
    }

    /**
     * add this observer only if it has not been added yet
     *
     * @param observer observer
     */
    @Override
    public synchronized void addObserver(Observer observer) {
        // Remove-then-add makes repeated registration idempotent but moves the observer to the
        // newest position.
        deleteObserver(observer);
        super.addObserver(observer);
    }

    public OrderPollingContract.Presenter getPresenter() {
        return mPollingPresenter;
    }

    public void setDestinationStation(Station destinationStation) {
        // Reference comparison, as for the start station.
        boolean shouldNotify = mDestinationStation != destinationStation;

        mDestinationStation = destinationStation;
        mIsLookingForAddress = false;

        //update the views
        for (StationViewHolder stationViewHolder : mStationViewHolders) {
            // Holders not marked as start address are treated as destination holders.
            if (!stationViewHolder.isStartAddress())
                stationViewHolder.setCurrentStation(destinationStation);
        }

        if (shouldNotify) {
            setChanged();
        }
        notifyObservers();
    }

    public Station getDestinationStation() {
        return mDestinationStation;
    }
}
