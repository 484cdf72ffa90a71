/*
 * An item decoration that builds on DividerDecoration with the divider colour. It reports a 16dp
 * gap between rows and zero space around the first and last rows.
 */
package eu.syrelio.features.maps.order.target;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.R;

import eu.syrelio.common.DividerDecoration;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Applies a 16dp spacing only where both view holders are present.
 */
public final class SpacingItemDecoration extends DividerDecoration {
	private final DividerSpacing spacing;

	public SpacingItemDecoration(Context context) {
		super(context, ContextCompat.getColor(context, R.color.divider), 1.0F);
		Intrinsics.checkNotNullParameter(context, "context");
		// dpToPx converts the 16dp gap to pixels for the current screen density.
		this.spacing = new DividerSpacing(this.dpToPx(16.0F), 0.0F);
	}

	@Override
	protected DividerSpacing getDivider(@Nullable RecyclerView.ViewHolder before, @Nullable RecyclerView.ViewHolder after, RecyclerView parent, RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		// For three rows, the pairs first/second and second/third get the spacing, while the
		// edges, where one neighbour is null, get zero.
		return before != null && after != null ? this.spacing : DividerSpacing.getZero();
	}
}
