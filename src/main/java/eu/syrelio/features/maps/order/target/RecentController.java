/*
 * An Epoxy controller that turns a list of recent locations and bookmarks into AddressModel rows
 * with a title, a subtitle and an icon. The list is held as a Resource in a property delegate that
 * starts as Resource.Empty. buildModels draws rows only for Resource.Success, and each item is
 * sent to location or bookmark by its type. Duplicate filtering is switched on, and swallowed
 * Epoxy exceptions are also reported to Firebase Crashlytics.
 */
package eu.syrelio.features.maps.order.target;

import com.airbnb.epoxy.EpoxyController;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.location.storage.RecentLocation;

import app.res.DrawableRes;

import app.resource.Resource;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.features.maps.address.AddressModel;
import eu.syrelio.forms.ModelPropertyDelegate;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import text.Text;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecentController extends EpoxyController {

	private final Function1<Bookmark, Unit> onBookmarkSelected;
	private final Function1<RecentLocation, Unit> onRecentSelected;
	private final ModelPropertyDelegate recentsDelegate;

	public RecentController(Function1<? super Bookmark, Unit> onBookmarkSelected, Function1<? super RecentLocation, Unit> onRecentSelected) {
		super();
		Intrinsics.checkNotNullParameter(onBookmarkSelected, "onBookmarkSelected");
		Intrinsics.checkNotNullParameter(onRecentSelected, "onRecentSelected");
		this.onBookmarkSelected = (Function1<Bookmark, Unit>) onBookmarkSelected;
		this.onRecentSelected = (Function1<RecentLocation, Unit>) onRecentSelected;
		this.recentsDelegate = new ModelPropertyDelegate<>(new Resource.Empty<>());
		// With filtering on, Epoxy drops models whose ids repeat instead of failing the build.
		this.setFilterDuplicates(true);
	}

	/**
	 * Takes the first two non-null, non-empty values of label, POI name, street address and
	 * formatted address as title and subtitle. For example, a null label, POI "Cafe" and street
	 * "Main St 5" give "Cafe" over "Main St 5"; a missing value becomes "". The icon is home or
	 * work for those icon names, else the generic bookmark icon.
	 */
	private final void bookmark(final Bookmark bookmark) {
		List<String> parts = (List) CollectionsKt.listOf(bookmark.getLabel(), bookmark.getPoiName(), bookmark.getStreetAddress(), bookmark.getFormattedAddress());
		Collection<String> nonEmptyParts = new ArrayList<>();

		for (String part : parts) {
			if (part != null && part.length() != 0) {
				nonEmptyParts.add(part);
			}
		}

		List<String> lines = (List) nonEmptyParts;
		String address = (String) CollectionsKt.getOrNull(lines, 0);
		if (address == null) {
			address = "";
		}

		String city = (String) CollectionsKt.getOrNull(lines, 1);
		if (city == null) {
			city = "";
		}

		String icon = bookmark.getIcon();
		int type = DrawableRes.iconBookmark;
		if (icon != null) {
			switch (icon) {
				case "icon_home":
					type = DrawableRes.iconHome;
					break;
				case "icon_work":
					type = DrawableRes.iconWork;
					break;
			}
		}

		final class BookmarkSelectAction extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				onSelected();
				return Unit.INSTANCE;
			}

			public final void onSelected() {
				RecentController.this.onBookmarkSelected.invoke(bookmark);
			}

			BookmarkSelectAction() {
				super(0);
			}
		}

		(new AddressModel(new Text.RawText(address), new Text.RawText(city), type, true, new BookmarkSelectAction()))
				.id(bookmark.getID(), bookmark.getCategoryID(), bookmark.getZip(), bookmark.getCity(), bookmark.getHouseNumber(), bookmark.getStreetName(), bookmark.getCountry())
				.addTo(this);
	}

	/**
	 * Builds title and subtitle from label, POI name, street line and the zip joined to the
	 * locality by a space. Blank values are dropped and repeats removed, so a label equal to the
	 * street line appears once. For example, zip "" and locality "" give " ", which is blank and
	 * skipped.
	 */
	private final void location(final RecentLocation recent) {
		List<String> parts = (List) CollectionsKt.listOfNotNull(recent.getLabel(), recent.getPoiName(), recent.getStreetLine(), recent.getZip() + " " + recent.getLocality());
		Collection<String> nonBlankParts = new ArrayList<>();

		for (String part : parts) {
			if (!StringsKt.isBlank(part)) {
				nonBlankParts.add(part);
			}
		}

		List lines = CollectionsKt.distinct(nonBlankParts);
		String address = (String) CollectionsKt.getOrNull(lines, 0);
		if (address == null) {
			address = "";
		}

		String city = (String) CollectionsKt.getOrNull(lines, 1);
		if (city == null) {
			city = "";
		}

		final class RecentSelectAction extends Lambda implements Function0 {
			RecentSelectAction() {
				super(0);
			}

			@Override
			public Object invoke() {
				onSelected();
				return Unit.INSTANCE;
			}

			public final void onSelected() {
				RecentController.this.onRecentSelected.invoke(recent);
			}

		}
		(new AddressModel(new Text.RawText(address), new Text.RawText(city), DrawableRes.iconRecent, true, new RecentSelectAction()))
				.id(recent.getZip(), recent.getLocality(), recent.getStreetName(), recent.getStreetNumber(), recent.getCountry())
				.addTo(this);
	}

	/**
	 * Returns early for null or empty data. Rows keep the list's order, and items that are neither
	 * RecentLocation nor Bookmark add no row.
	 */
	private final void showRecents() {
		Collection<Object> recents = (Collection) this.getRecents().getData();
		if (recents == null || recents.isEmpty()) {
			return;
		}

		List<Object> list = (List) this.getRecents().getData();
		if (list != null) {
			for (Object item : list) {
				if (item instanceof RecentLocation) {
					this.location((RecentLocation) item);
				} else if (item instanceof Bookmark) {
					this.bookmark((Bookmark) item);
				}
			}
		}
	}

	@Override
	protected void buildModels() {
		if (getRecents() instanceof Resource.Success) {
			showRecents();
		}
	}


	public final Resource<List<Object>> getRecents() {
		return (Resource) this.recentsDelegate.getValue(this, RecentController.delegatedProperties[0]);
	}

	@Override
	protected void onExceptionSwallowed(RuntimeException exception) {
		Intrinsics.checkNotNullParameter(exception, "exception");
		super.onExceptionSwallowed(exception);
		FirebaseCrashlytics.getInstance().recordException(exception);
	}

	public final void setRecents(Resource<List<Object>> recents) {
		Intrinsics.checkNotNullParameter(recents, "<set-?>");
		this.recentsDelegate.setValue(this, RecentController.delegatedProperties[0], recents);
	}

	/**
	 * Property metadata for recents, passed to the delegate on every get and set.
	 */
	static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(RecentController.class, "recents", "getRecents()Leu/syrelio/repository/Resource;", 0))};
}
