/*
 * Shows one list made of two parts, place results followed by address results, rebuilt into
 * mDataset whenever either part is replaced. Each row bolds the current search text, takes its
 * icon from the address's first type through PoiIconHandler, marks bookmarked addresses, and
 * disables rows whose zip is not in the allowed list. Place and bookmark clicks go out through
 * PlaceSelectionCallback, and both are skipped while it is unset. setPlaces and setAddresses keep
 * the caller's list objects, so clear also empties those lists.
 */
package eu.syrelio.features.addressselection;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.features.addressselection.vh.PlacesAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapterViewHolder> {

    private Context mContext;
    private List<Address> mPlaces;
    private List<Address> mAddresses;
    /**
     * The concatenation of mPlaces and then mAddresses. The row-binding and item-count methods
     * read only this list.
     */
    private List<Address> mDataset;
    /**
     * Only the part after the last comma is stored, by setCurrentSearchText, and setBoldText uses
     * it for highlighting.
     */
    private String mCurrentSearchText;

    /**
     * Null or empty means no zip restriction, so every row is allowed.
     */
    private List<AllowedZip> mAllowedZips;
    private List<Bookmark> mBookmarkList;
    private PoiIconHandler mPoiIconHandler;
    private PlaceSelectionCallback mPlaceSelectionCallback;

    public PlacesAdapter(final Context context) {
        mContext = context;
        mPlaces = new ArrayList<>();
        mAddresses = new ArrayList<>();
        mDataset = new ArrayList<>();
        mPoiIconHandler = new PoiIconHandler(mContext);
    }

    /**
     * Rebinds all rows, so their enabled state reflects the new zips.
     */
    public void setAllowedZips(List<AllowedZip> allowedZips) {
        mAllowedZips = allowedZips;
        notifyDataSetChanged();
    }

    public void clear() {
        mDataset.clear();
        mPlaces.clear();
        mAddresses.clear();
        notifyDataSetChanged();
    }

    public void setPlaces(List<Address> places) {
        mPlaces = places;

        setupDataset();
    }

    public void setAddresses(List<Address> addresses) {
        mAddresses = addresses;

        setupDataset();
    }

    /**
     * Example: places [P1, P2] and addresses [A1] give the rows P1, P2, A1.
     */
    private void setupDataset() {
        mDataset.clear();
        mDataset.addAll(mPlaces);
        mDataset.addAll(mAddresses);

        notifyDataSetChanged();
    }

    @Override
    public PlacesAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_place, parent, false
        );

        return new PlacesAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlacesAdapterViewHolder holder, int position) {
        final Address address = mDataset.get(position);

        if (TextUtils.isEmpty(address.fetchTitleText())) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            setBoldText(holder.tvTitle, address.fetchTitleText());
        }

        if (TextUtils.isEmpty(address.fetchSubtitleText())) {
            holder.tvSubtitle.setVisibility(View.GONE);
        } else {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            setBoldText(holder.tvSubtitle, address.fetchSubtitleText());
        }

        // Only the first type decides the icon. A null types list uses the default icon name.
        if (address.getTypes() == null) {
            holder.ivIcon.loadImage("icon-address-default");
        } else {
            String onlineIcon = mPoiIconHandler.getIcon(address.getTypes().get(0));
            holder.ivIcon.loadImage(onlineIcon);
        }

        // setFavorite has to run first. It removes the click listener on bookmarked rows, while
        // non-bookmarked rows get a fresh toggle listener below, so a recycled view does not keep
        // an old one.
        final boolean isFavorite = setFavorite(address, holder);

        if (!isFavorite) {
            holder.btBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlaceSelectionCallback != null) {
                        // The selection is flipped before the callback, so the receiver sees the
                        // new state on the button.
                        holder.btBookmark.setSelected(!holder.btBookmark.isSelected());
                        mPlaceSelectionCallback
                                .onBookmarkSelected((!isFavorite)
                                        ? holder.btBookmark
                                        : null, address);
                    }
                }
            });
        }

        checkAllowedZip(holder, address);
    }

    /**
     * Allowed rows are enabled at full opacity and report clicks through onPlaceSelected. Other
     * rows are disabled, half-transparent and show the not-allowed label. Both branches set all
     * four properties, so a recycled view carries no state over.
     */
    private void checkAllowedZip(final PlacesAdapterViewHolder holder, final Address address) {
        // iterate over allowed zips and check if we have restrictions
        if (isAllowedZip(address)) {
            holder.tvNotAllowedZip.setVisibility(View.GONE);
            holder.vgBookmark.setEnabled(true);
            holder.vgBookmark.setAlpha(1f);
            holder.vgBookmark.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPlaceSelectionCallback != null) {
                                mPlaceSelectionCallback.onPlaceSelected(address);
                            }
                        }
                    }
            );
        } else {
            holder.vgBookmark.setOnClickListener(null);
            holder.vgBookmark.setEnabled(false);
            holder.tvNotAllowedZip.setVisibility(View.VISIBLE);
            holder.vgBookmark.setAlpha(0.5f);
        }
    }

    /**
     * Compares zip strings exactly. Example: allowed ["1010", "1020"] accepts an address with zip
     * "1020" and rejects "1030".
     */
    private boolean isAllowedZip(Address address) {
        if (mAllowedZips != null && !mAllowedZips.isEmpty()) {
            for (AllowedZip allowedZip : mAllowedZips) {
                if (allowedZip.getZipCode().equals(address.getZip())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * A row counts as a favourite when its street name, house number, locality and zip all equal
     * those of one bookmark. The button is reset to unselected first because views are recycled.
     * Rows that cannot be bookmarked hide the button and return false.
     */
    private boolean setFavorite(Address address, PlacesAdapterViewHolder holder) {
        boolean isFavorite = false;

        if (!address.isBookmarkAble()) {
            holder.btBookmark.setVisibility(View.GONE);
        } else {
            holder.btBookmark.setVisibility(View.VISIBLE);
            holder.btBookmark.setSelected(false);
            if (mBookmarkList != null) {
                for (Bookmark bookmark : mBookmarkList) {
                    if (bookmark.getStreetName().equals(address.getStreetName()) &&
                            bookmark.getHouseNumber().equals(address.getHouseNumber()) &&
                            bookmark.getLocality().equals(address.getLocality()) &&
                            bookmark.getZip().equals(address.getZip())) {
                        holder.btBookmark.setSelected(true);
                        holder.btBookmark.setOnClickListener(null);
                        isFavorite = true;
                        break;
                    }
                }
            }
        }

        return isFavorite;
    }

    /**
     * Finds the first case-insensitive match and bolds it. Example: content "Main Street 5" and
     * search "street" give index 5, so characters 5 to 11 are bold. A null content is shown as
     * empty text.
     */
    private void setBoldText(final TextView view, String content) {
        if (content == null)
            content = "";

        SpannableStringBuilder style = new SpannableStringBuilder(content);

        if (!TextUtils.isEmpty(mCurrentSearchText)) {
            int indexOf = content.toLowerCase().indexOf(mCurrentSearchText.toLowerCase());

            if (indexOf > -1) {
                int endIndex = indexOf + mCurrentSearchText.length();
                style.setSpan(new StyleSpan(Typeface.BOLD), indexOf, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        view.setText(style);
    }

    /**
     * Returns null when the list is empty, so callers have to check before use.
     */
    @Nullable
    public Address getFirstItem() {
        if (mDataset.isEmpty()) {
            return null;
        }

        return mDataset.get(0);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setPlaceSelectionCallback(PlaceSelectionCallback placeSelectionCallback) {
        mPlaceSelectionCallback = placeSelectionCallback;
    }

    /**
     * Keeps only the trimmed text after the last comma. Example: "Vienna, Main" highlights "Main",
     * while text without a comma is kept whole and untrimmed.
     */
    public void setCurrentSearchText(String currentSearchText) {
        final int indexOf = currentSearchText.lastIndexOf(",");

        if (indexOf > -1) {
            mCurrentSearchText = currentSearchText.substring(indexOf + 1).trim();
        } else {
            mCurrentSearchText = currentSearchText;
        }
    }

    public interface PlaceSelectionCallback {
        void onBookmarkSelected(ImageButton imageButton, Address address);
        void onPlaceSelected(Address address);
    }

    /**
     * The new bookmarks are compared when each row is bound again, which notifyDataSetChanged
     * triggers for all rows.
     */
    public void setBookmarkList(List<Bookmark> bookmarkList) {
        // copy the dataset into a new list
        mDataset = new ArrayList<>(mDataset);

        mBookmarkList = bookmarkList;
        notifyDataSetChanged();
    }
}
