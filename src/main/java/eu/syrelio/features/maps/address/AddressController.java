/*
 * Builds the Epoxy list for the address picker. While the results resource is Empty it shows the
 * default entries (current location, favorites, points of interest, choose on map), then the
 * recently used locations. Otherwise it lists the address suggestions, followed by the
 * autocomplete labels. The four inputs are read and written through ModelPropertyDelegate objects.
 * Each row hands its click to the Callback, except the favorite toggle on recent rows, which goes
 * to onFavoriteRecentClicked.
 */
package eu.syrelio.features.maps.address;

import com.airbnb.epoxy.EpoxyController;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.forms.ModelPropertyDelegate;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import app.location.storage.RecentLocation;

import places.PlaceCategoryMapper;

import app.resource.Resource;

import eu.syrelio.R;

import app.address.AddressSuggestion;
import app.address.SuggestionLabel;

import text.Text;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AddressController extends EpoxyController {

    /**
     * Property references handed to the delegates; indexes 0 to 3 are showOptions, results,
     * previousLocations and pois, and each getter and setter must pass the matching index.
     */
    static final KProperty<?>[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "showOptions", "getShowOptions()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "results", "getResults()Leu/syrelio/repository/Resource;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "previousLocations", "getPreviousLocations()Leu/syrelio/repository/Resource;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "pois", "getPois()Leu/syrelio/repository/Resource;", 0))};

    private final PlaceCategoryMapper placesIcons;

    private final Callback callback;

    /**
     * When true, recent rows get icon 0 as their secondary action instead of a favorite icon.
     */
    private final boolean isSelectingAddress;

    private final Function2<Boolean, RecentLocation, Unit> onFavoriteRecentClicked;

    private final ModelPropertyDelegate showOptionsDelegate;

    private final ModelPropertyDelegate resultsDelegate;

    private final ModelPropertyDelegate previousLocationsDelegate;

    private final ModelPropertyDelegate poisDelegate;


    public AddressController(PlaceCategoryMapper placesIcons, Callback callback, boolean isSelectingAddress,
                             Function2<? super Boolean, ? super RecentLocation, Unit> onFavoriteRecentClicked) {
        Intrinsics.checkNotNullParameter(placesIcons, "placesIcons");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(onFavoriteRecentClicked, "onFavoriteRecentClicked");

        this.placesIcons = placesIcons;
        this.callback = callback;
        this.isSelectingAddress = isSelectingAddress;
        this.onFavoriteRecentClicked = (Function2<Boolean, RecentLocation, Unit>) onFavoriteRecentClicked;

        // Starting values: options shown and all three resources Empty, so the first build takes
        // the default-options branch.
        showOptionsDelegate = new ModelPropertyDelegate<>(Boolean.TRUE);
        resultsDelegate = new ModelPropertyDelegate<>(new Resource.Empty<Suggestions>());
        previousLocationsDelegate = new ModelPropertyDelegate<>(new Resource.Empty<List<RecentLocation>>());
        poisDelegate = new ModelPropertyDelegate<>(new Resource.Empty<List<Address>>());
    }

    /**
     * Adds the current-location, favorites and POI rows only while showOptions is true, and always
     * adds the choose-on-map row; after that come the last-used header and one row for each recent
     * location.
     */
    private void showDefaultOptions() {
        new ActionableListItemModel

                (new Text.ResText(R.string.current_location, new Object[0]),
                        R.drawable.ic_current_location, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                click();
                return Unit.INSTANCE;
            }

            public final void click() {
                callback.onCurrentLocationClicked();
            }
        })

                .id("current_location")

                .addIf(getShowOptions(), this);

        new ActionableListItemModel(new Text.ResText(R.string.favorites, new Object[0]),
                R.drawable.ic_favorites, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                click();
                return Unit.INSTANCE;
            }

            public final void click() {
                callback.onFavoritesClicked();
            }
        }

                )

                .id("favorites")

                .addIf(getShowOptions(), this);

        Resource<List<Address>> pois = getPois();
        Text poisText;
        if (pois instanceof Resource.Success) {
            int size = ((Resource.Success<List<Address>>) pois).getValue().size();
            // Example: a Success holding 3 addresses gives the pois_count plural for quantity 3,
            // with 3 as the format argument; a Success with none gives no_pois; any other resource
            // state keeps the plain pois label.
            poisText = size == 0
                    ? new Text.ResText(R.string.no_pois, new Object[0])
                    : new Text.QuantityText(R.plurals.pois_count, size, size);
        } else {
            poisText = new Text.ResText(R.string.pois, new Object[0]);
        }
        new ActionableListItemModel
                (poisText,
                        R.drawable.ic_pois,

                        true, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        click();
                        return Unit.INSTANCE;
                    }

                    public final void click() {
                        callback.onPoisClicked();
                    }
                })

                .id("pois")

                .addIf(getShowOptions(), this);

        new ActionableListItemModel
                (new Text.ResText(R.string.choose_on_map, new Object[0]),
                        R.drawable.ic_map, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                click();
                return Unit.INSTANCE;
            }

            public final void click() {
                callback.onMapClicked();
            }
        })

                .id("map").addTo(this);

        // The header appears only when the previous-locations resource holds a non-empty list.
        new ListHeader(new Text.ResText(R.string.last_used, new Object[0]))
                .id("last_header")
                .addIf(((List<?>) getPreviousLocations().getValue()) != null && !((Collection<?>) getPreviousLocations().getValue()).isEmpty(), this);

        List<RecentLocation> recents = getPreviousLocations().getValue();
        // A null value means there are no recent rows to add.
        if (recents == null) {
            return;
        }

        for (RecentLocation recent : recents) {

            // A recent counts as a favorite when its favorite entry has a category id.
            boolean isFavorite = ((recent.getFavorite() != null ? recent.getFavorite().getCategoryId() : null) != null);

            // While selecting an address no secondary icon is shown; otherwise the icon reflects
            // the current favorite state.
            int option = isSelectingAddress
                    ? 0
                    : (isFavorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);

            // first two non-blank texts become the row's title and subtitle
            Iterable<String> candidates = (Iterable<String>) CollectionsKt.listOfNotNull(new String[]{recent.getLabel(), recent.getPoiName(), recent.getStreetLine(), recent.getLocalityLine()});
            Collection<String> nonBlank = new ArrayList<>();
            for (String candidate : candidates) {
                if (!StringsKt.isBlank(candidate)) {
                    nonBlank.add(candidate);
                }
            }
            // Example: label "Home", POI name null, street line "Home", locality "Berlin" gives
            // ["Home", "Berlin"] once nulls are dropped and duplicates merged, so the title is
            // "Home" and the subtitle is "Berlin".
            List<String> fields = CollectionsKt.distinct(nonBlank);
            String primary = (String) CollectionsKt.firstOrNull(fields);
            String secondary = (String) CollectionsKt.firstOrNull(CollectionsKt.drop(fields, 1));

            // A recent with no usable text is reported to Crashlytics and skipped, so no blank row
            // is drawn.
            if (primary == null) {
                IllegalStateException exception = new IllegalStateException("Invalid recent: " + recent);
                FirebaseCrashlytics.getInstance().recordException(exception);
                continue;
            }

            // A missing second text becomes an empty subtitle. The row id combines the address
            // fields, label and POI name, so each distinct recent gets its own id.
            new ListItemWithSecondaryActionModel
                    (new Text.RawText(primary), new Text.RawText(secondary == null ? "" : secondary),
                            option, PlaceCategoryMapper.Companion.getDefaultCategory(), new Function0<Unit>() {

                        @Override
                        public final Unit invoke() {
                            click();
                            return Unit.INSTANCE;
                        }

                        public final void click() {
                            callback.onRecentClicked(recent);
                        }
                    }, new Function0<Unit>() {

                        @Override
                        public final Unit invoke() {
                            click();
                            return Unit.INSTANCE;
                        }

                        public final void click() {
                            // Passes the desired new state, so tapping the icon on a favorite asks
                            // to unfavorite it, and the reverse.
                            onFavoriteRecentClicked.invoke(!isFavorite, recent);
                        }
                    })


                    .id("recent", recent.getCountryIso(), recent.getLocality(),

                            recent.getZip(), recent.getStreetName(), recent.getStreetNumber(), recent.getLabel(), recent.getPoiName())

                    .addTo(this);
        }
    }

    /**
     * Adds the suggestions first, then the autocomplete labels; a results value of null adds no
     * rows, which leaves the list empty.
     */
    private void showResults() {
        Suggestions state = getResults().getValue();
        if (state == null) {
            return;
        }

        for (AddressSuggestion suggestion : state.getSuggestions()) {
            CharSequence primary = suggestion.getPrimaryText(null);

            // Suggestions always use the default category icon, and their row id is the primary
            // text with a "suggestion" prefix.
            new AddressModel(new Text.RawText(primary),
                    new Text.RawText(suggestion.getSecondaryText(null)),
                    PlaceCategoryMapper.Companion.getDefaultCategory(), false, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    click();
                    return Unit.INSTANCE;
                }

                public final void click() {
                    callback.onSuggestionClicked(suggestion);
                }
            }

                    )

                    .id("suggestion", primary.toString())

                    .addTo(this);
        }

        for (SuggestionLabel<?> label : state.getAutocomplete()) {
            CharSequence primary = label.getPrimaryText(null);

            // Autocomplete labels take their icon from placesIcons, unlike the suggestions above.
            int icon = placesIcons.getCategory(label);

            new AddressModel
                    (new Text.RawText(primary), new Text.RawText(label.getSecondaryText(null)), icon, false, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            click();
                            return Unit.INSTANCE;
                        }

                        public final void click() {
                            callback.onSuggestionClicked(label);
                        }
                    }

                    )
                    .id("autocomplete", primary.toString())
                    .addTo(this);
        }
    }

    @Override
    protected void buildModels() {
        // Only an Empty results resource shows the default options; every other state switches to
        // the result list, even when it holds no value yet.
        if (getResults() instanceof Resource.Empty) {
            showDefaultOptions();
        } else {
            showResults();
        }
    }

    public final Resource<List<Address>> getPois() {
        return (Resource) poisDelegate.getValue(this, $$delegatedProperties[3]);
    }

    public final Resource<List<RecentLocation>> getPreviousLocations() {
        return (Resource) previousLocationsDelegate.getValue(this, $$delegatedProperties[2]);
    }

    public final Resource<Suggestions> getResults() {
        return (Resource) resultsDelegate.getValue(this, $$delegatedProperties[1]);
    }

    public final boolean getShowOptions() {
        return ((Boolean) showOptionsDelegate.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    /**
     * Setters store the new value through the matching delegate, and null resources are rejected.
     */
    public final void setPois(Resource<List<Address>> resource) {
        Intrinsics.checkNotNullParameter(resource, "<set-?>");
        poisDelegate.setValue(this, $$delegatedProperties[3], resource);
    }

    public final void setPreviousLocations(Resource<List<RecentLocation>> resource) {
        Intrinsics.checkNotNullParameter(resource, "<set-?>");
        previousLocationsDelegate.setValue(this, $$delegatedProperties[2], resource);
    }

    public final void setResults(Resource<Suggestions> resource) {
        Intrinsics.checkNotNullParameter(resource, "<set-?>");
        resultsDelegate.setValue(this, $$delegatedProperties[1], resource);
    }

    public final void setShowOptions(boolean showOptions) {
        showOptionsDelegate.setValue(this, $$delegatedProperties[0], Boolean.valueOf(showOptions));
    }

    /**
     * Receives the row clicks; onSuggestionClicked serves both address suggestions and
     * autocomplete labels.
     */
    public interface Callback {
        void onCurrentLocationClicked();

        void onFavoritesClicked();

        void onMapClicked();

        void onPoisClicked();

        void onRecentClicked(RecentLocation recentLocation);

        void onSuggestionClicked(SuggestionLabel<?> suggestionLabel);
    }
}
