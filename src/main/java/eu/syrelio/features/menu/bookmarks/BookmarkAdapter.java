/*
 * Shows bookmarks in a RecyclerView, one RideItemBinding row each, and forwards row taps to a
 * single OnBookmarkActionListener. setBookmarks replaces the list outright. updateBookmarks
 * instead reconciles it in place with removal, insertion and reordering passes, so the view can
 * animate each change. The editMode flag is fixed at construction. It decides whether rows show
 * their close button and what a tap on the details area does. Outside edit mode, that tap is
 * enabled only when the bookmark's zip is among the allowed zips.
 */
package eu.syrelio.features.menu.bookmarks;

import app.binding.RideItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler2.BindingViewHolder;

import app.res.DrawableRes;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.common.extensions.StringExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Zip codes a bookmark must match to be selectable outside edit mode; null or empty means
     * every bookmark is allowed.
     */
    private final List<AllowedZip> allowedZips;
    private OnBookmarkActionListener listener;
    private boolean showLabels;
    private List<Bookmark> bookmarks;

    /**
     * Assigned only in the constructor, so holders created in onCreateViewHolder and rows bound
     * later always agree on the mode.
     */
    private boolean editMode;

    public BookmarkAdapter(boolean showLabels, List<AllowedZip> allowedZips, boolean editMode) {
        this.showLabels = showLabels;
        this.allowedZips = allowedZips;
        this.editMode = editMode;
        bookmarks = new ArrayList<>();
    }

    /**
     * Inserts each update entry that is missing from the list at its update index. This runs after
     * removeMissingBookmarks, so with distinct entries every earlier update entry is already
     * present and index i never exceeds the list size.
     */
    private void addNewBookmarks(List<Bookmark> updateList) {
        for (int i = 0, n = updateList.size(); i < n; ++i) {
            Bookmark newBookmark = updateList.get(i);
            if (!bookmarks.contains(newBookmark)) {
                insertBookmark(i, newBookmark);
            }
        }
    }

    /**
     * Walks the update list from the end and moves each entry that sits elsewhere to its update
     * index; by this point both lists hold the same entries.
     */
    private void moveBookmarks(List<Bookmark> updateList) {
        for (int i = updateList.size()-1 ; i >= 0; --i) {
            Bookmark updateBookmark = updateList.get(i);
            int oldIndex = bookmarks.indexOf(updateBookmark);

            if (oldIndex >= 0 && oldIndex != i) {
                moveBookmark(oldIndex, i);
            }
        }
    }

    /**
     * Iterates backwards so removing an item does not shift the indices still to be visited.
     */
    private void removeMissingBookmarks(List<Bookmark> updateList) {
        for (int i = bookmarks.size() - 1; i >= 0; --i) {
            if (!updateList.contains(bookmarks.get(i))) {
                removeBookmark(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public void insertBookmark(int index, Bookmark bookmark) {
        bookmarks.add(index, bookmark);
        notifyItemInserted(index);
    }

    /**
     * The pass order matters: trimming first keeps insert indices in range, and moving last aligns
     * positions. Example: list [A,B,C] with update [C,A,D]. Removal gives [A,C], insertion puts D
     * at index 2 giving [A,C,D], and moving A from 0 to 1 gives [C,A,D].
     */
    public void updateBookmarks(List<Bookmark> updateList) {
        removeMissingBookmarks(updateList);
        addNewBookmarks(updateList);
        moveBookmarks(updateList);
    }

    /**
     * Removes and then re-inserts, so the item ends at newIndex and every item in between shifts
     * by one, which is what notifyItemMoved reports.
     */
    public void moveBookmark(int oldIndex, int newIndex) {
        Bookmark bookmark = bookmarks.remove(oldIndex);
        bookmarks.add(newIndex, bookmark);
        notifyItemMoved(oldIndex, newIndex);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final RideItemBinding binding = holder.binding;
        // Reads the holder's current adapter position rather than the position argument.
        final Bookmark bookmark = bookmarks.get(holder.getAdapterPosition());

        binding.priceText.setText(bookmark.getLabel());
        binding.plateText.setText(bookmark.getDisplayName());

        // The text line shows only when labels are enabled and the bookmark has non-empty text;
        // the else branch hides it so a recycled row never keeps old text.
        if (showLabels && StringExtensionsKt.isNotNullOrEmpty(bookmark.getText())) {
            binding.nameText.setText(bookmark.getText());
            binding.nameText.setVisibility(View.VISIBLE);
        } else {
            binding.nameText.setVisibility(View.GONE);
        }

        String icon = bookmark.getIcon();
        binding.avatar.loadImage(icon, DrawableRes.bookmarkIconPlaceholder);
        binding.closeButton.setOnClickListener(v -> onItemClicked(binding, bookmark, holder, v));
        // This details handler stays in place in edit mode; outside edit mode, bindActionState
        // below replaces it.
        binding.detailsLayout.setOnClickListener(v -> onActionClicked(binding, bookmark, holder, v));

        if (!editMode) {
            bindActionState(binding, bookmark);
        }
    }

    /**
     * Sets every touched property in both branches so a recycled row never keeps state from an
     * earlier bookmark. An allowed bookmark gets a selectable details area. A disallowed one is
     * disabled, dimmed to half opacity and left without a click handler, and phoneText is shown.
     */
    private void bindActionState(RideItemBinding binding, Bookmark bookmark) {
        if (isAddressAllowed(bookmark)) {
            binding.phoneText.setVisibility(View.GONE);
            binding.detailsLayout.setEnabled(true);
            binding.detailsLayout.setAlpha(1f);
            binding.detailsLayout.setOnClickListener(v -> onSelectButtonClicked(bookmark, v));
        } else {
            binding.detailsLayout.setOnClickListener(null);
            binding.detailsLayout.setEnabled(false);
            binding.phoneText.setVisibility(View.VISIBLE);
            binding.detailsLayout.setAlpha(0.5f);
        }
    }

    /**
     * A Bookmark is passed in here, so Bookmark is assignable to Address. Example: allowed zips
     * "1000" and "2000" with bookmark zip "2000" gives true, and zip "3000" gives false. A null or
     * empty list gives true without reading the zip.
     */
    private boolean isAddressAllowed(Address address) {
        boolean addressIsAllowed = true;
        if (allowedZips != null && !allowedZips.isEmpty()) {
            addressIsAllowed = false;
            for (AllowedZip allowedZip : allowedZips) {
                if (allowedZip.getZipCode().equals(address.getZip())) {
                    addressIsAllowed = true;
                    break;
                }
            }
        }
        return addressIsAllowed;
    }

    private void onSelectButtonClicked(Bookmark bookmark, View v) {
        if (listener != null) {
            listener.onSelectionRequested(bookmark);
        }
    }

    private void onItemClicked(RideItemBinding binding, Bookmark bookmark, BindingViewHolder holder, View v) {
        if (listener != null) {
            listener.onItemClick(binding.closeButton, bookmark, holder.getAdapterPosition());
        }
    }

    private void onActionClicked(RideItemBinding binding, Bookmark bookmark, BindingViewHolder holder, View v) {
        if (listener != null) {
            if (editMode) {
                listener.onItemClick(binding.closeButton, bookmark, holder.getAdapterPosition());
            } else {
                listener.onSelectionRequested(bookmark);
            }
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RideItemBinding binding = RideItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding);
        // Close button visibility is set once per holder because editMode never changes after
        // construction.
        if (editMode) {
            viewHolder.binding.closeButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.closeButton.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row layout, so every position shares one view type.
        return 1;
    }

    /**
     * Removing the first row redraws the whole list; any other index is reported as a single
     * removal. Returns the removed bookmark.
     */
    public Bookmark removeBookmark(int index) {
        Bookmark bookmark = bookmarks.remove(index);
        if (index == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index);
        }
        return bookmark;
    }

    public void setListener(OnBookmarkActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself as the backing list, so later updateBookmarks, insertBookmark
     * and removeBookmark calls change that same list.
     */
    public void setBookmarks(List<Bookmark> addressList) {
        this.bookmarks = addressList;
        notifyDataSetChanged();
    }

    public interface OnBookmarkActionListener {
        void onItemClick(View anchor, Bookmark bookmark, int position);
        void onSelectionRequested(Bookmark bookmark);
    }
}
