/*
 * Epoxy row that shows a section title in a label layout. The title is kept as a Text and resolved
 * against the view's context on every bind, so the string comes from whatever resources that
 * context has at that moment. The model's layout id, listSectionHeader, is also the view type that
 * SectionHeaderDecoration checks to leave dividers off headers.
 */
package eu.syrelio.features.business;

import text.Text;

import app.binding.LabelBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import res.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ListSectionHeader extends EpoxyModelWithHolder<ListSectionHeader.ListSectionHeaderHolder> {

  private final Text name;

  public ListSectionHeader(Text name) {
    super();
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
  }

  @Override
  public void bind(ListSectionHeaderHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    super.bind(holder);
    TextView text = holder.getBinding().text;
    Text headerName = name;
    Context context = text.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    // resolve turns the stored Text into the displayed string, and nothing is cached between
    // binds.
    text.setText(headerName.resolve(context));
  }

  @Override
  protected ListSectionHeaderHolder createNewHolder(android.view.ViewParent parent) {
    return new ListSectionHeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.listSectionHeader;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ListSectionHeader)) {
      return false;
    }
    ListSectionHeader another = (ListSectionHeader) other;
    // Equality and the hash depend entirely on Text's own equals and hashCode, so two headers
    // match only if their Text values do.
    if (!Intrinsics.areEqual(name, another.name)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("ListSectionHeader").append("(")
      .append("name=").append(name)
      .append(")").toString();
  }

  public static final class ListSectionHeaderHolder extends EpoxyHolder {

    private LabelBinding binding;

    @Override
    protected void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      // Stores the binding for the inflated view; getBinding throws if it is called before this
      // runs.
      LabelBinding boundBinding = LabelBinding.bindViews(itemView);
      Intrinsics.checkNotNullExpressionValue(boundBinding, "bind(...)");
      this.binding = boundBinding;
    }

    public final LabelBinding getBinding() {
      LabelBinding current = this.binding;
      if (current != null) {
        return current;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
      }
    }
  }
}
