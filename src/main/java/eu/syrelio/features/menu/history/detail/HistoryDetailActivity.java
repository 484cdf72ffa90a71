/*
 * Shows one past order: a map with its route, plus a HistoryDetailFragment chosen from the
 * intent's order or order id. Orders flow through a BehaviorSubject. The intent's order and every
 * order the fragment reports through onOrderUpdated are pushed into it, and each one sets the date
 * title and sends start and destination points to the RoutePresenter. The map arrives
 * asynchronously as a Single that both setupMap and the presenter subscribe to, and the map view's
 * lifecycle listener receives the activity's lifecycle callbacks.
 */
package eu.syrelio.features.menu.history.detail;

import app.binding.DisplayMapBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;

import app.ui.ToolbarActivity;

import app.di.TrackedScreen;

import maps.route.RoutePresenter;

import eu.syrelio.App;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Order;
import eu.syrelio.common.DateFormatter;

import app.location.MapView;
import app.location.MapLifecycle;

import app.location3.DisplayInsets;
import app.location3.PointLatLng;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;

import app.res.IdResources;

public class HistoryDetailActivity extends ToolbarActivity implements TrackedScreen,
        HistoryDetailFragment.OnOrderUpdatedListener {

    /**
     * Holds the latest order and replays it to a new subscriber, so the order pushed before the
     * subscription in onCreate still reaches showOrder.
     */
    private BehaviorSubject<Order> orderSubject = BehaviorSubject.create();
    private Disposable subscription = Disposables.disposed();

    private RoutePresenter presenter;

    private int peekHeight;
    private int padding;

    private MapLifecycle lifecycleListener;

    private void showOrder(Order order) {
        setTitle(DateFormatter.formatDate(order.getAppointment()));

        updateRoute(order);
    }

    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";

    private void updateRoute(Order order) {
        Address startAddress = order.getStartAddress();
        // A missing address gives a null marker; the presenter gets both points together with the
        // order's show-route flag.
        PointLatLng startMarker = startAddress != null ?
                new PointLatLng(startAddress.getLatitude(), order.getStartAddress().getLongitude()) : null;

        Address destAddress = order.getDestinationAddress();
        PointLatLng destMarker = destAddress != null ?
                new PointLatLng(destAddress.getLatitude(), destAddress.getLongitude()) : null;

        presenter.updateRoute(startMarker, destMarker, order.isShowRoute());
    }

    public void setupMap(MapView map) {
        // Uses the pixel values computed in onCreate; setupMap runs only once the map Single
        // emits, by which time those values are set.
        map.setCameraUpdate(new DisplayInsets(
                padding, peekHeight, padding, padding, null));

        map.getSettings().setTrafficEnabled(false);
        map.getSettings().setIndoorEnabled(false);
        map.getSettings().setBuildingsEnabled(false);

        Disposable sub = map.observeMarkerClicks().subscribe();

        getDefaultDisposables().add(sub);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMapBinding binding = DisplayMapBinding.inflate(getLayoutInflater(),
                findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());

        // Read under a literal key, separate from EXTRA_ORDER_ID; newIntent only sets the id.
        Order order = (Order) getIntent().getSerializableExtra("EXTRA_ORDER");
        if (order != null) {
            orderSubject.onNext(order);
        }

        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        // Converts dp to pixels for this device: at density 2.0, 49 dp gives 98 px and 8 dp gives
        // 16 px, and the int cast drops any fraction.
        peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49,
                getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        // The presenter must exist before this subscription, since the replay delivers the intent's
        // order to showOrder at once and updateRoute uses it.
        presenter = new RoutePresenter(this, App.getInstance().getAppComponent().routeRepository());

        Disposable disposable = orderSubject.subscribe(this::showOrder);

        getDefaultDisposables().add(disposable);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A full order is preferred over an id; with neither, no fragment is added and only the
        // map shows. On recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            HistoryDetailFragment fragment = null;

            if (order != null) {
                fragment = HistoryDetailFragment.newInstanceForOrder(order);
            } else if (!TextUtils.isEmpty(orderId)) {
                fragment = HistoryDetailFragment.newInstanceForOrderId(orderId);
            }

            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(IdResources.fragmentContainer, fragment)
                        .commit();
            }
        }

        binding.mapView.getLifecycleListener();
        // Both setupMap and bindDisplayMap subscribe to this same Single.
        Single<? extends MapView> map = binding.mapView.getDisplayMap();
        Disposable mapSubscription = map.subscribe(this::setupMap);

        getDefaultDisposables().add(mapSubscription);

        Disposable routeSubscription = presenter.bindDisplayMap(map);
        getDefaultDisposables().add(routeSubscription);

        lifecycleListener = binding.mapView.getLifecycleListener();
        // The map view needs the activity's lifecycle calls, so onCreate, onStart, onStop,
        // onSaveInstanceState and onDestroy are forwarded to this listener.
        lifecycleListener.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.dispose();
        lifecycleListener.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleListener.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleListener.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleListener.onStop();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onOrderUpdated(Order order) {
        // An updated order from the fragment goes through the subject, so the title and route are
        // redrawn the same way as for the first order.
        orderSubject.onNext(order);
    }

}
