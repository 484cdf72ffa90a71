/*
 * Fills a RecyclerView with one row per station from a Resource. Each row shows the station's name
 * and its distance to the user's location, and a click passes the row's station to the listener.
 * Setting the location refreshes the existing rows; setting the stations rebinds everything.
 */
package app.stationselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.R;

import app.binding.LabelPairBinding;

import eu.syrelio.api.model.Station;

import app.location3.PointLatLng;

import app.location.GeoUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.resource.Resource;

public final class StationAdapter extends RecyclerView.Adapter<StationViewHolder> {

  private final Function1<Station, Unit> stationClickListener;
  private PointLatLng userLocation;
  /**
   * Starts as Resource.Empty; getItemCount reports 0 while its value is null.
   */
  private Resource<List<Station>> stations;

  public StationAdapter(final Function1<? super Station, Unit> listener) {
    this.stationClickListener = (Function1<Station, Unit>) listener;
    stations = new Resource.Empty<>();
    // The zero point stands for an unknown location, and onBindViewHolder hides the distance while
    // it is set.
    userLocation = PointLatLng.Companion.getZero();
  }

  @Override
  public void onBindViewHolder(final StationViewHolder holder, int position) {
    LabelPairBinding binding = holder.getBinding();
    // Binding only happens for positions below getItemCount, so the value is not null here.
    final Station station = stations.getValue().get(position);
    binding.subtitleView.setText(station.getName());

    if (userLocation.equals(PointLatLng.Companion.getZero())) {
      // Hide distance if user location is unknown
      binding.titleView.setVisibility(View.GONE);
    } else {
      binding.titleView.setVisibility(View.VISIBLE);
    }

    // The result is treated as kilometres and turned into metres. It is computed and set even
    // while the title is hidden.
    double distance =
        GeoUtils.INSTANCE.distance(
            new PointLatLng(station.getLatitude(), station.getLongitude()),
            userLocation
        ) * 1000;
    Context context = binding.titleView.getContext();
    // Up to 1000 metres the distance is shown in metres, so 0.8 km becomes 800. Above that it is
    // divided back down, so 2.5 km shows as 2.5 with the kilometre string.
    if (distance <= 1000) {
      binding.titleView.setText(
          context.getString(R.string.station_distance_meters, distance)
      );
    } else {
      distance /= 1000;
      binding.titleView.setText(
          context.getString(R.string.station_distance_kilometers, distance)
      );
    }

    // The lambda captures this row's station; a recycled view gets a new listener the next time it
    // is bound.
    binding.getRoot().setOnClickListener(view -> {
      stationClickListener.invoke(station);
    });
  }

  @Override
  public int getItemCount() {
    List<Station> value = stations.getValue();
    if (value != null) {
      return value.size();
    } else {
      return 0;
    }
  }

  @Override
  public StationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    LabelPairBinding binding = LabelPairBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false
    );
    return new StationViewHolder(binding);
  }

  public final void setUserLocation(final PointLatLng value) {
    userLocation = value;
    // Only the distances change, so rows are refreshed in place instead of the whole data set
    // being reset.
    notifyItemRangeChanged(0, getItemCount());
  }

  public final void setStations(final Resource<List<Station>> stationResource) {
    stations = stationResource;
    notifyDataSetChanged();
  }
}
