/*
 * Connects the station-selection screen's search bar, results list and bottom sheet to a
 * presenter. Focus and text changes on the search input go to the presenter, and the clear button
 * asks it to reset to the list. The public methods show or hide the results and the clear icon,
 * and fill the bottom sheet with a station's name and distance. Visibility changes of the list and
 * the content layout go through animateVisibility, which fades the view and lets
 * VisibilityAnimationListener set its final visibility.
 */
package app.stationselect;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import eu.syrelio.R;

import binding.StationSelectionBinding;

import eu.syrelio.api.model.Station;
import eu.syrelio.features.maps.LocationState;

import app.location3.PointLatLng;

import app.location.GeoUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import keyboard.KeyboardUtils;
import textwatch.SimpleTextWatcher;

public final class StationSelectionView {

  private final StationSelectionBinding binding;
  private final StationSelectionPresenter presenter;
  private final Function1<Station, Unit> stationSelectedListener;

  public StationSelectionView(
      final StationSelectionBinding binding,
      final StationSelectionPresenter presenter,
      final Function1<? super Station, Unit> stationSelectedListener) {
    this.binding = binding;
    this.presenter = presenter;
    this.stationSelectedListener = (Function1<Station, Unit>) stationSelectedListener;
    // Gaining or losing focus is passed on, so the presenter knows whether search is active.
    binding.toolbarContainer.searchBar.searchInput.setOnFocusChangeListener((v, hasFocus) -> {
      presenter.setSearchActive(hasFocus);
    });
    binding.toolbarContainer.searchBar.searchInput.addTextChangedListener(
        new SimpleTextWatcher() {
          @Override
          public void onTextChanged(final String text) {
            presenter.updateSearchText(text);
          }
        }
    );
    binding.toolbarContainer.searchBar.searchInput.setText("");
    binding.toolbarContainer.searchBar.searchInput.setHint(
        binding.toolbarContainer.searchBar.searchInput.getContext()
            .getString(R.string.station_search_hint)
    );
    // The clear button leaves the reset to the presenter instead of clearing the text here.
    binding.toolbarContainer.searchBar.clearButton.setOnClickListener(view -> {
      this.presenter.resetToList();
    });
    // The clear icon starts hidden; INVISIBLE keeps its space in the layout.
    hideClearIcon();
  }

  public final void clearSearch() {
    binding.toolbarContainer.searchBar.searchInput.setText("");
    // If the input has focus, clearFocus also fires the focus listener, so the presenter learns
    // that search is inactive.
    binding.toolbarContainer.searchBar.searchInput.clearFocus();
  }

  public final void hideClearIcon() {
    binding.toolbarContainer.searchBar.clearButton.setVisibility(View.INVISIBLE);
  }

  public final void closeSearch() {
    binding.toolbarContainer.searchBar.searchInput.clearFocus();
    KeyboardUtils.hideKeyboard(binding.toolbarContainer.searchBar.searchInput);
    // The list fades out and ends up GONE.
    animateVisibility(binding.recyclerView, R.anim.fade_out, View.GONE);
  }

  private void animateVisibility(final View view, final int animRes, final int visibility) {
    Animation animation = view.getAnimation();
    // Nothing to do when the view already has the target visibility and no animation is running. A
    // running animation is cancelled and replaced, even if it was heading to the same state.
    if (animation == null && view.getVisibility() == visibility) {
      return;
    }
    if (animation != null) {
      animation.cancel();
    }
    animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
    // The listener sets VISIBLE when the animation starts or GONE when it ends; any other
    // visibility value is never applied.
    animation.setAnimationListener(new VisibilityAnimationListener(visibility, view));
    view.startAnimation(animation);
  }

  public final void selectStation(final Station station) {
    stationSelectedListener.invoke(station);
  }

  public final void showClearIcon() {
    binding.toolbarContainer.searchBar.clearButton.setVisibility(View.VISIBLE);
  }

  public final void showResults() {
    animateVisibility(binding.recyclerView, R.anim.fade_in, View.VISIBLE);
  }

  public final void showStation(final Station station, final LocationState location) {
    final View contentLayout = binding.contentLayout;
    // Only a hidden content layout that is not animating gets the fade-in, so repeated calls do
    // not restart it.
    if (contentLayout.getVisibility() != View.VISIBLE && contentLayout.getAnimation() == null) {
      animateVisibility(contentLayout, R.anim.fade_in, View.VISIBLE);
    }
    binding.bottomSheet.stationName.setText(station.getName());
    // The distance line is shown only when a position is known.
    binding.bottomSheet.stationDistance.setVisibility(
        location instanceof LocationState.Location ? View.VISIBLE : View.GONE
    );
    if (!(location instanceof LocationState.Location)) {
      binding.bottomSheet.stationDistance.setText("");
      // Without a position the text is cleared and no distance is computed.
      return;
    }
    double distance = GeoUtils.INSTANCE.distance(
        new PointLatLng(station.getLatitude(), station.getLongitude()),
        ((LocationState.Location) location).getPosition()
    ) * 1000;
    Context context = binding.bottomSheet.stationDistance.getContext();
    // Same threshold as StationAdapter: 0.4 km is 400 m and is shown in metres, while 1.2 km is
    // 1200 m, above 1000, and is shown as 1.2 with the kilometre string.
    binding.bottomSheet.stationDistance.setText(distance <= 1000
        ? context.getString(R.string.station_distance_meters, distance)
        : context.getString(R.string.station_distance_kilometers, distance / 1000)
    );
  }
}
