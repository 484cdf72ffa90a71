package eu.syrelio.customviews.order.ratingview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import at.nortatix.t4me.MB_BerlinTZBEU.R;

import c.l.a.C;
import c.l.a.o_2;

import eu.syrelio.App;
import eu.syrelio.data.model.SyvaNo;
import eu.syrelio.data.model.Order;
import eu.syrelio.data.model.order.driver.DriverInfo;
import eu.syrelio.common.storage.StorageManager;
import eu.syrelio.common.analytics.Analytics;
import eu.syrelio.customviews.order.ratingview.holder.RatingViewHolder;
import eu.syrelio.features.menu.syvano.SyvaNoPresenter;
import eu.syrelio.features.menu.syvano.SyvaNoPresenterImpl;
import eu.syrelio.features.menu.syvano.SyvaNoView;
import eu.syrelio.features.order.rating.RatingFragment;

import f.l.a.W;

import java.lang.reflect.Type;
import java.util.List;

public class RatingLayout extends LinearLayout implements SyvaNoView {
    private RatingViewHolder views;

    SyvaNoPresenter presenter;

    Order order;
    private View.OnClickListener favoriteClickListener = new SyvaNoClickListener(this);
    private RatingFragment.RatingCallback ratingCallback = rating -> setVisibility(GONE);

    public RatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void setupSyvaNo(Order order) {
        this.order = order;
        DriverInfo di = order.getDriverInfo();
        if (di == null) {
            views.driverView.setVisibility(GONE);
        } else {
            views.driverView.setVisibility(VISIBLE);
            boolean isSyvaNo = false;
            if (di.getFavoriteState() != null) {
                isSyvaNo = di.getFavoriteState().isFavorite();
            }
            String number = order.getCarNumber();
            String carModel = order.getCarModel();

            if (!TextUtils.isEmpty(number)) {
                this.views.driverView.setVisibility(VISIBLE);
                this.views.driverView.setCarInfo(number, carModel);
            }
            this.views.addFavoriteButton.setOnClickListener(favoriteClickListener);
            if(isSyvaNo) {
                views.addFavoriteButton.setVisibility(GONE);
            } else {
                views.addFavoriteButton.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onSyvaNoCreated() {
        Analytics.getInstance().trackEvent("FAVORITES", "DRIVER_CREATED", "IN_RATE_SCREEN");
        views.addFavoriteButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onFavoriteDriversLoaded(List<SyvaNo> favoriteDrivers) {

    }

    private void initViews() {
        inflate(getContext(), R.layout.custom_rating_layout, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.views = new RatingViewHolder(this);

        StorageManager storage = ((App) getContext().getApplicationContext())
                .getStorageFactory()
                .create("favorite_drivers.cache", W.a(List.class, new Type[]{SyvaNo.class}));
        this.presenter = new SyvaNoPresenterImpl(storage, this, App.getComponent().getApi());
    }

    public void showRating(o_2 fragmentManager, Order order) {
        setVisibility(VISIBLE);

        RatingFragment ratingFragment = RatingFragment.newInstance(order.getId(), order.getDriverId(), true);
        ratingFragment.setRatingCallback(ratingCallback);

        C fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(R.id.vgRatingFragmentContainer, ratingFragment);
        fragmentTransaction.b();

        this.views.ratingContainer.setVisibility(VISIBLE);
        this.setupSyvaNo(order);
    }
}
