/*
 * RecyclerView divider decoration that leaves section-header rows without dividers. It identifies
 * headers by comparing each row's view type with LayoutIds.listSectionHeader, which matches
 * ListSectionHeader's layout because Epoxy uses the layout as the view type by default.
 */
package eu.syrelio.features.business;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import res.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SectionHeaderDecoration extends DividerItemDecoration {

  public SectionHeaderDecoration(Context context) {
    super(context, Dimension.getListItemPaddingStart(), Dimension.ZeroDimension.INSTANCE);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  protected void drawDivider(RecyclerView parent, int left, int right, Canvas canvas, View child) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Intrinsics.checkNotNullParameter(child, "child");
    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
    // Headers get no divider even if the base class would draw one.
    if (viewHolder.getItemViewType() == LayoutIds.listSectionHeader) {
      return;
    }
    super.drawDivider(parent, left, right, canvas, child);
  }

  @Override
  protected boolean shouldDrawDivider(RecyclerView parent, View child, @Nullable View view) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(child, "child");
    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
    // True only when both child and view are non-header rows; a header child, a null view or a
    // header in view (whose holder the code calls nextHolder) all yield false.
    if (viewHolder.getItemViewType() != LayoutIds.listSectionHeader) {
      if (view != null) {
        RecyclerView.ViewHolder nextHolder = parent.getChildViewHolder(view);
        if (nextHolder.getItemViewType() != LayoutIds.listSectionHeader) {
          return true;
        }
      }
    }
    return false;
  }
}
