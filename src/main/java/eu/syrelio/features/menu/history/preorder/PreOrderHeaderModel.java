/*
 * Epoxy model that renders a Header into the address preview sheet: product name, info and icon,
 * start and destination addresses, pickup estimate, estimated arrival, and a distance block with
 * duration, kilometres, price and extra info. PreOrderOptionsController creates one per build;
 * bind reads everything from the Header and writes it into the Holder's binding. Click handlers
 * are set through chained setters before binding, and only a destination-type stop gets a
 * clickable address.
 */
package eu.syrelio.features.menu.history.preorder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.binding.AddressPreviewSheetBinding;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.common.PlaceholderDrawable;
import eu.syrelio.common.ViewClicksKt;
import eu.syrelio.customviews.Divider;
import eu.syrelio.features.maps.order.AddressPreviewView;
import eu.syrelio.features.maps.order.RouteStop;

import kotlin.jvm.functions.Function0;

import app.imageload.GlideUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.text.NumberFormat;

import kotlin.Unit;

import app.order.PriceFormatter;

import eu.syrelio.R;

import app.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class PreOrderHeaderModel extends EpoxyModelWithHolder<PreOrderHeaderModel.Holder> {

	private final Header header;
	private final boolean showPickupHint;
	/**
	 * Locale integer formatter for the duration minutes, created once per model.
	 */
	private final NumberFormat numberFormat;

	@Nullable
	private Function0<Unit> onDestinationClick;

	@Nullable
	private Function0<Unit> onStartClick;

	public PreOrderHeaderModel(Header header, boolean showPickupHint) {
		super();
		Intrinsics.checkNotNullParameter(header, "header");
		this.header = header;
		this.showPickupHint = showPickupHint;
		this.numberFormat = NumberFormat.getIntegerInstance();
	}

	/**
	 * Only a DestinationStop can be edited, so the click is wired only for that kind; any other stop
	 * has its click disabled, even if a handler is set.
	 */
	private final void bindAddress(RouteStop stop, AddressPreviewView addressView, Function0<Unit> onClick) {
		if (stop instanceof RouteStop.DestinationStop) {
			ViewClicksKt.setOnClickAction(addressView, onClick);
		} else {
			ViewClicksKt.disableClick(addressView);
		}
	}

	@Override
	public void bind(Holder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// Views are refilled from the Header on every bind, since Epoxy can hand this holder over
		// from a model that filled it differently.
		super.bind(holder);
		AddressPreviewSheetBinding binding = holder.getBinding();
		binding.detailText.setText(this.header.getProduct().getName());
		boolean hasInformation = false;
		binding.subtitleText.setText(this.header.getProduct().getInfo());
		TextView productInfo = binding.subtitleText;
		Intrinsics.checkNotNullExpressionValue(productInfo, "productInfo");
		CharSequence info = this.header.getProduct().getInfo();
		// The product info line is hidden when the info is null or empty rather than left as a
		// blank row.
		productInfo.setVisibility(!(info == null || info.length() == 0) ? View.VISIBLE : View.GONE);
		GlideUtils.withView(binding.thirdImage).load(this.header.getProduct().getIcon()).into(binding.thirdImage);

		boolean hasDestination = this.header.getDestination().getAddress() != null;
		for (View view : holder.getDestinationViews()) {
			// Without a destination address the dots and destination icon are dimmed to 40%
			// opacity instead of hidden.
			view.setAlpha(hasDestination ? 1.0f : 0.4f);
		}
		// The grouped info views need both a destination and distance info; the per-view rules
		// further down refine this for each view when distance info exists.
		boolean showInfo = hasDestination && this.header.getDistanceInfo() != null;
		for (View view : holder.getInfoViews()) {
			view.setVisibility(showInfo ? View.VISIBLE : View.GONE);
		}
		binding.addressPreview.setShowDescription(this.showPickupHint);
		AddressPreviewView addressPreview = binding.addressPreview;
		Address address = this.header.getStart().getAddress();
		// A missing start address is shown as Resource.Empty rather than keeping an earlier value.
		addressPreview.setAddress(address != null ? new Resource.Success<>(address) : new Resource.Empty<>());
		if (hasDestination) {
			AddressPreviewView destinationAddress = binding.secondAddressPreview;
			Address destination = this.header.getDestination().getAddress();
			// hasDestination was computed from this same getter, so the value is non-null here.
			Intrinsics.checkNotNull(destination);
			destinationAddress.setAddress(new Resource.Success<>(destination));
		} else {
			binding.secondAddressPreview.setAddress(new Resource.Empty<>());
		}
		Long minPickupTime = this.header.getProduct().getMinPickupTimeMinutes();
		if (minPickupTime != null) {
			TextView priceText = binding.priceText;
			// Pickup text is written only when a minimum pickup time exists; otherwise the view
			// keeps its text and is hidden or made invisible below.
			priceText.setText(priceText.getContext().getString(R.string.product_pick_up_est, minPickupTime));
		}
		LocalDateTime departureTime = this.header.getProduct().getDepartureTime();
		DistanceInfo distanceInfo = this.header.getDistanceInfo();
		Integer durationMinutes = distanceInfo != null ? distanceInfo.getDurationMinutes() : null;
		// Arrival needs a duration plus either a fixed departure time or a minimum pickup time to
		// start from.
		boolean showArrival = (minPickupTime != null || departureTime != null) && durationMinutes != null;
		if (showArrival) {
			if (departureTime == null) {
				// With no fixed departure, showArrival guarantees minPickupTime is non-null, so
				// the start is now plus that wait.
				departureTime = LocalDateTime.now().plusMinutes(minPickupTime);
			}
			Intrinsics.checkNotNull(durationMinutes);
			// Example: now 14:00, pickup 10 minutes and duration 25 minutes give departure 14:10
			// and arrival 14:35, shown in the locale's short time style.
			String formattedTime = departureTime.plusMinutes(durationMinutes.intValue()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
			TextView arrivalText = binding.titleText;
			arrivalText.setText(arrivalText.getContext().getString(R.string.product_estimated_time, formattedTime));
		}
		TextView productArrivalTime = binding.titleText;
		Intrinsics.checkNotNullExpressionValue(productArrivalTime, "productArrivalTime");
		productArrivalTime.setVisibility(showArrival ? View.VISIBLE : View.GONE);
		TextView pickupEstimate = binding.priceText;
		// With no pickup time but an arrival shown, the estimate is INVISIBLE so it still takes
		// layout space; with neither it is GONE.
		pickupEstimate.setVisibility(minPickupTime != null ? View.VISIBLE : showArrival ? View.INVISIBLE : View.GONE);
		RouteStop startStop = this.header.getStart();
		Intrinsics.checkNotNullExpressionValue(addressPreview, "startAddress");
		// Start and destination both go through bindAddress, which ignores the handler unless the
		// stop is a DestinationStop.
		bindAddress(startStop, addressPreview, this.onStartClick);
		RouteStop destinationStop = this.header.getDestination();
		AddressPreviewView destinationView = binding.secondAddressPreview;
		Intrinsics.checkNotNullExpressionValue(destinationView, "destinationAddress");
		bindAddress(destinationStop, destinationView, this.onDestinationClick);
		DistanceInfo distance = this.header.getDistanceInfo();
		// This block runs only with distance info and sets each view's visibility individually,
		// after the group loop above.
		if (distance != null) {
			Context context = binding.infoTitle.getContext();
			int roundedDurationMinutes = distance.getDurationMinutes();
			TextView tvDuration = binding.infoTitle;
			Intrinsics.checkNotNullExpressionValue(tvDuration, "tvDuration");
			// Zero or negative minutes hide the duration instead of showing 0.
			tvDuration.setVisibility(roundedDurationMinutes > 0 ? View.VISIBLE : View.GONE);
			if (roundedDurationMinutes > 0) {
				// Example: 1200 minutes becomes 1,200 in an English locale before it is inserted
				// into the duration string.
				binding.infoTitle.setText(context.getString(R.string.product_duration_minutes, this.numberFormat.format(Integer.valueOf(roundedDurationMinutes))));
			}
			// Distance text is set only for a positive value; the visibility below uses the same
			// test.
			if (distance.getDistanceKm() > 0.0) {
				binding.infoSubtitle.setText(context.getString(R.string.km, Double.valueOf(distance.getDistanceKm())));
			}
			TextView tvDistance = binding.infoSubtitle;
			Intrinsics.checkNotNullExpressionValue(tvDistance, "tvDistance");
			tvDistance.setVisibility(distance.getDistanceKm() > 0.0 ? View.VISIBLE : View.GONE);
			CharSequence priceStr = PriceFormatter.formatPriceDefault(PriceFormatter.INSTANCE, context, distance, null, 4, null);
			binding.infoValue.setText(priceStr);
			TextView tvPrice = binding.infoValue;
			Intrinsics.checkNotNullExpressionValue(tvPrice, "tvPrice");
			// Price is shown only when showInfo holds and the formatter returned non-empty text,
			// so without a destination the price stays hidden.
			tvPrice.setVisibility(showInfo && priceStr != null && priceStr.length() != 0 ? View.VISIBLE : View.GONE);
			TextView tvInformation = binding.infoExtraText;
			Intrinsics.checkNotNullExpressionValue(tvInformation, "tvInformation");
			if (distance.getInfo() != null) {
				hasInformation = true;
			}
			// hasInformation starts false and becomes true only for non-null extra info; the text
			// is set after the visibility and is null when there is none.
			tvInformation.setVisibility(hasInformation ? View.VISIBLE : View.GONE);
			binding.infoExtraText.setText(distance.getInfo());
		}
	}

	@Override
	protected Holder createNewHolder(android.view.ViewParent parent) {
		// The holder starts empty; Epoxy calls bindView with the inflated view before bind reads
		// from it.
		return new Holder();
	}

	/**
	 * Returns this for chaining; handlers are not part of equals or hashCode, so changing only a
	 * handler does not make Epoxy see a changed model.
	 */
	public final PreOrderHeaderModel setOnDestinationClick(@Nullable Function0<Unit> onClick) {
		this.onDestinationClick = onClick;
		return this;
	}

	public final PreOrderHeaderModel setOnStartClick(@Nullable Function0<Unit> onClick) {
		this.onStartClick = onClick;
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.address_preview_sheet;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PreOrderHeaderModel)) {
			return false;
		}
		PreOrderHeaderModel o = (PreOrderHeaderModel) obj;
		if (!Intrinsics.areEqual(this.header, o.header)) {
			return false;
		}
		return this.showPickupHint == o.showPickupHint;
	}

	@Override
	public int hashCode() {
		int result = this.header.hashCode() * 31;
		int hint = this.showPickupHint ? 1 : 0;
		// Adds 1 for a shown pickup hint and 0 otherwise, matching the two fields equals compares.
		return result + (hint != 0 ? 1 : hint);
	}

	@Override
	public String toString() {
		return "PreOrderHeaderModel(header=" + this.header + ", showPickupHint=" + this.showPickupHint + ")";
	}

	/**
	 * Holds the view binding and two view groups that bind toggles together; each getter throws an
	 * uninitialized-property exception if read before bindView has run.
	 */
	public static final class Holder extends com.airbnb.epoxy.EpoxyHolder {

		private AddressPreviewSheetBinding binding;
		private View[] destinationViews;
		private View[] infoViews;

		@Override
		protected void bindView(View itemView) {
			Intrinsics.checkNotNullParameter(itemView, "itemView");
			AddressPreviewSheetBinding bound = AddressPreviewSheetBinding.bind(itemView);
			Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
			this.binding = bound;

			ImageView imageView = getBinding().firstImage;
			Resources resources = getBinding().firstImage.getResources();
			Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
			// The first image gets its placeholder drawable once per holder, not on each bind.
			imageView.setImageDrawable(new PlaceholderDrawable(resources));
			ImageView dots = getBinding().firstImage;
			Intrinsics.checkNotNullExpressionValue(dots, "dots");
			ImageView destinationIcon = getBinding().secondImage;
			Intrinsics.checkNotNullExpressionValue(destinationIcon, "destinationIcon");
			this.destinationViews = new View[]{dots, destinationIcon};
			Divider separator = getBinding().firstDivider;
			Intrinsics.checkNotNullExpressionValue(separator, "separator");
			TextView tvDuration = getBinding().infoTitle;
			Intrinsics.checkNotNullExpressionValue(tvDuration, "tvDuration");
			TextView tvDistance = getBinding().infoSubtitle;
			Intrinsics.checkNotNullExpressionValue(tvDistance, "tvDistance");
			TextView tvPrice = getBinding().infoValue;
			Intrinsics.checkNotNullExpressionValue(tvPrice, "tvPrice");
			TextView tvInformation = getBinding().infoExtraText;
			Intrinsics.checkNotNullExpressionValue(tvInformation, "tvInformation");
			// These five views are shown or hidden together by showInfo in bind.
			this.infoViews = new View[]{separator, tvDuration, tvDistance, tvPrice, tvInformation};
		}

		public final AddressPreviewSheetBinding getBinding() {
			AddressPreviewSheetBinding current = this.binding;
			if (current != null) {
				return current;
			}
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			return null;
		}

		public final View[] getDestinationViews() {
			View[] views = this.destinationViews;
			if (views != null) {
				return views;
			}
			Intrinsics.throwUninitializedPropertyAccessException("destinationViews");
			return null;
		}

		public final View[] getInfoViews() {
			View[] views = this.infoViews;
			if (views != null) {
				return views;
			}
			Intrinsics.throwUninitializedPropertyAccessException("infoViews");
			return null;
		}
	}
}
