/*
 * Finds the TextView with id textLabel under the order sheet's root. requireViewById throws
 * IllegalArgumentException when no such view exists, and the cast throws ClassCastException when
 * the view is not a TextView.
 */
package eu.syrelio.features.maps.order.target;

import app.binding.OrderSheetBinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import app.res.IdResources;

public final class TextViewLookup {
	public static final TextView findTextView(OrderSheetBinding binding) {
		return requireTextView(binding);
	}

	private static final TextView requireTextView(OrderSheetBinding binding) {
		View view = ViewCompat.requireViewById(binding.getRoot(), IdResources.textLabel);
		Intrinsics.checkNotNullExpressionValue(view, "requireViewById(...)");
		return (TextView) view;
	}
}
