/*
 * Shared base of the locale lists. Each row is a freshly inflated text binding wrapped in a
 * holder. The item count comes from the list given to the constructor, and subclasses bind rows
 * from that list. The diff callback treats locales with equal language, country and variant as the
 * same item, and treats any such pair as unchanged.
 */
package language;

import app.binding.TextBinding;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;
import java.util.Locale;

public abstract class LocaleAdapter extends ListAdapter<Locale, LocaleViewHolder> {

  private final List<Locale> locales;

  public LocaleAdapter(List<Locale> locales) {
    super(
        new DiffUtil.ItemCallback<Locale>() {

          @Override
          public boolean areItemsTheSame(Locale oldItem, Locale newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Script and extensions are not compared, so locales that differ only there count as
            // the same item.
            return Intrinsics.areEqual(oldItem.getLanguage(), newItem.getLanguage())
                    && Intrinsics.areEqual(oldItem.getCountry(), newItem.getCountry())
                    && Intrinsics.areEqual(oldItem.getVariant(), newItem.getVariant());
          }

          @Override
          public boolean areContentsTheSame(Locale oldItem, Locale newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents always compare equal, so a matched item is never rebound because of a
            // content change.
            return true;
          }
        });
    Intrinsics.checkNotNullParameter(locales, "locales");
    this.locales = locales;
  }

  @Override
  public LocaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView attaches the row view itself.
    TextBinding binding = TextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new LocaleViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    // The count is the constructor list's size, whatever has been passed to submitList.
    return locales.size();
  }
}
