/*
 * Shows a rating panel for an order. showRating makes the layout visible, puts a RatingFragment
 * for the order's id and driver id into the container, and then fills the driver and car section.
 * A rating callback hides the whole layout once the fragment reports a rating. The driver section
 * has an add button that is hidden when the driver's favorite state is already set.
 * onSyvaNoCreated tracks the event and hides that button.
 */
package eu.syrelio.customviews.order.ratingview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import eu.syrelio.App;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Order;
import eu.syrelio.data.model.order.driver.DriverInfo;
import eu.syrelio.common.storage.StorageManager;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.customviews.order.ratingview.vh.RatingLayoutViewHolder;
import eu.syrelio.features.menu.syvano.SyvaNoPresenter;
import eu.syrelio.features.menu.syvano.SyvaNoPresenterImpl;
import eu.syrelio.features.menu.syvano.SyvaNoView;
import eu.syrelio.features.order.rating.RatingFragment;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

public class RatingLayout extends LinearLayout implements SyvaNoView {
    private RatingLayoutViewHolder views;

    SyvaNoPresenter presenter;

    /**
     * Package-private, like presenter. It is replaced on every showRating call, and the click
     * listener is built with this layout.
     */
    Order order;
    private View.OnClickListener favoriteClickListener = new SyvaNoClickListener(this);
    /**
     * Any rating value hides the entire layout, not just the fragment container.
     */
    private RatingFragment.RatingCallback ratingCallback = rating -> setVisibility(GONE);

    public RatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void setupSyvaNo(Order order) {
        this.order = order;
        DriverInfo di = order.getDriverInfo();
        // Without driver info, the whole driver section is hidden and the add button keeps its
        // earlier listener and visibility.
        if (di == null) {
            views.vgDriverInfo.setVisibility(GONE);
        } else {
            views.vgDriverInfo.setVisibility(VISIBLE);
            boolean isSyvaNo = false;
            // A missing favorite state counts as not a favorite, so the add button is shown.
            if (di.getFavoriteState() != null) {
                isSyvaNo = di.getFavoriteState().isFavorite();
            }
            String number = order.getCarNumber();
            String carModel = order.getCarModel();

            // Car info is only set for a non-empty number; otherwise the car views keep their
            // earlier content.
            if (!TextUtils.isEmpty(number)) {
                this.views.vgDriverInfo.setVisibility(VISIBLE);
                this.views.vgDriverInfo.setCarInfo(number, carModel);
            }
            this.views.btAddSyvaNo.setOnClickListener(favoriteClickListener);
            if(isSyvaNo) {
                views.btAddSyvaNo.setVisibility(GONE);
            } else {
                views.btAddSyvaNo.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onSyvaNoCreated() {
        Tracking.getInstance().track("FAVORITES", "DRIVER_CREATED", "IN_RATE_SCREEN");
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift after
        // the driver is added.
        views.btAddSyvaNo.setVisibility(INVISIBLE);
    }

    @Override
    public void onFavoriteDriversLoaded(List<SyvaNo> favoriteDrivers) {

    }

    private void initViews() {
        // Inflation must come before the view holder, which looks up the inflated children.
        inflate(getContext(), R.layout.custom_rating_layout, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.views = new RatingLayoutViewHolder(this);

        // The storage is created for the favorite_drivers.cache file with the type List<SyvaNo>,
        // built with Moshi's Types helper.
        StorageManager storage = ((App) getContext().getApplicationContext())
                .getStorageFactory()
                .create("favorite_drivers.cache", Types.newParameterizedType(List.class, new Type[]{SyvaNo.class}));
        this.presenter = new SyvaNoPresenterImpl(storage, this, App.getComponent().getApi());
    }

    public void showRating(FragmentManager fragmentManager, Order order) {
        setVisibility(VISIBLE);

        RatingFragment ratingFragment = RatingFragment.newInstance(order.getId(), order.getDriverId(), true);
        ratingFragment.setRatingCallback(ratingCallback);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.vgRatingFragmentContainer, ratingFragment);
        // commitAllowingStateLoss lets the commit run even after the host has saved its state, but
        // the transaction is dropped if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();

        this.views.vgRatingFragmentContainer.setVisibility(VISIBLE);
        // Driver setup runs right after the transaction is queued, and the commit is asynchronous,
        // so the fragment may attach after these views change.
        this.setupSyvaNo(order);
    }
}
