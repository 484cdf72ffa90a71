/*
 * An Epoxy model whose layout comes from a resource id. On bind it gives the holder's single view
 * a click listener that runs an optional action. The holder keeps the root view from bindView, and
 * equality and hashing use only the layout id.
 */
package eu.syrelio.features.maps.order.target;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A Layout model which holds a simple single view.
 */
public final class ClickableLayoutModel extends EpoxyModelWithHolder<ClickableLayoutModel.ClickableLayoutHolder> {

	private final int layoutResId;

	@Nullable
	private Function0<Unit> onClickAction;

	public ClickableLayoutModel(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	/**
	 * Reads onClickAction at click time, so a null action makes the click do nothing.
	 */
	private static final void onViewClicked(final ClickableLayoutModel this$0, View view) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");

		Function0<Unit> action = this$0.onClickAction;
		if (action != null) {
			action.invoke();
		}
	}

	@Override
	public void bind(ClickableLayoutHolder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		super.bind(holder);
		// The listener is set again on every bind, replacing the one left by a previous binding of
		// a recycled view.
		holder.getView().setOnClickListener(view -> onViewClicked(this, view));
	}

	public static final class ClickableLayoutHolder extends EpoxyHolder {
		public View view;

		@Override
		protected void bindView(View itemView) {
			Intrinsics.checkNotNullParameter(itemView, "itemView");
			this.setView(itemView);
		}

		/**
		 * Throws an uninitialized-property exception if read before bindView has stored a view.
		 */
		public final View getView() {
			View current = this.view;
			if (current != null) {
				return current;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("view");
				return null;
			}
		}

		public final void setView(View view) {
			Intrinsics.checkNotNullParameter(view, "<set-?>");
			this.view = view;
		}
	}

	@Override
	protected ClickableLayoutHolder createNewHolder(android.view.ViewParent parent) {
		return new ClickableLayoutHolder();
	}

	public final int getLayoutResId() {
		return this.layoutResId;
	}

	@Override
	protected int getDefaultLayout() {
		return this.layoutResId;
	}

	/**
	 * Two models with the same layout id are equal even when their click actions differ, and
	 * hashCode follows the same single field.
	 */
	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ClickableLayoutModel)) {
			return false;
		} else {
			ClickableLayoutModel model = (ClickableLayoutModel) other;
			return this.layoutResId == model.layoutResId;
		}
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(this.layoutResId);
	}

	@Override
	public String toString() {
		return "LayoutModel(layoutResId=" + this.layoutResId + ")";
	}
}
