/*
 * Shows bookmarks as list rows in one of two modes, fixed when the adapter is built. In edit mode
 * each row's "more" button reports menu clicks, and otherwise a tap on the row reports a
 * selection, both through a BookmarksCallback set by the owner. The adapter keeps its own list,
 * which is replaced whole by setOriginalBookmarkList, changed in one slot by changeBookmark, or
 * reconciled with a new list by animateTo. animateTo removes, then inserts, then moves items,
 * sending a fine-grained change notification for each step.
 */
package eu.syrelio.features.menu.bookmarks;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.R;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.features.menu.bookmarks.vh.BookmarksAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapterViewHolder> {

    /**
     * Only set in the constructor, so every holder this adapter creates and binds uses the same
     * mode.
     */
    private Context mContext;
    private List<Bookmark> mOriginalBookmarkList;
    private boolean mIsEditMode;
    private BookmarksCallback mBookmarksCallback;

    public BookmarksAdapter(Context context, boolean isEditMode) {
        mContext = context;
        mIsEditMode = isEditMode;
        mOriginalBookmarkList = new ArrayList<Bookmark>();
    }

    /**
     * Sets the original bookmark list.
     * @param originalBookmarkList original bookmark list
     */
    public void setOriginalBookmarkList(List<Bookmark> originalBookmarkList) {
        mOriginalBookmarkList = originalBookmarkList;
        notifyDataSetChanged();
    }

    /**
     * Change the given bookmark.
     * @param bookmark new bookmark
     * @param adapterPosition adapter position
     */
    public void changeBookmark(Bookmark bookmark, int adapterPosition) {
        mOriginalBookmarkList.set(adapterPosition, bookmark);
        notifyItemChanged(adapterPosition);
    }

    @Override
    public BookmarksAdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Button visibility is decided once per holder here, because the mode cannot change while
        // the adapter exists.
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_bookmark, parent, false);
        BookmarksAdapterViewHolder holder = new BookmarksAdapterViewHolder(view);

        if (mIsEditMode) {
            holder.btBookmark.setVisibility(View.GONE);
            holder.btMore.setVisibility(View.VISIBLE);
        } else {
            holder.btBookmark.setVisibility(View.VISIBLE);
            holder.btMore.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BookmarksAdapterViewHolder holder, int position) {
        // Reads by the holder's current adapter position rather than the position parameter.
        final Bookmark bookmark = mOriginalBookmarkList.get(holder.getAdapterPosition());

        holder.tvTitle.setText(bookmark.getLabel());
        holder.tvSubtitle.setText(bookmark.getDisplayName());
        holder.ivIcon.loadImage(bookmark.getIcon(), R.drawable.icon_other_category);
        holder.btBookmark.setVisibility(View.GONE);

        // The listener keeps the bookmark that was bound, but reads the holder's adapter position
        // at click time, so the reported position follows any moves made after binding.
        holder.btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookmarksCallback != null) {
                    mBookmarksCallback.onBookmarkMenuClicked(
                            holder.btMore,
                            bookmark,
                            holder.getAdapterPosition()
                    );
                }
            }
        });

        // No row listener is set in edit mode; since all holders share one mode, none can hold a
        // listener left from the other mode.
        if (!mIsEditMode) {
            holder.vgBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBookmarksCallback != null) {
                        mBookmarksCallback.onBookmarkSelected(bookmark);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mOriginalBookmarkList.size();
    }


    /*
    * VIEW / PRESENTER
    * */

    public BookmarksCallback getBookmarksCallback() {
        return mBookmarksCallback;
    }

    public void setBookmarksCallback(BookmarksCallback bookmarksCallback) {
        mBookmarksCallback = bookmarksCallback;
    }


    /*
    * MODIFICATION METHODS
    * */

    public void animateTo(List<Bookmark> models) {
        // Order matters. Example: current [A,B,C], new [C,A,D]. Removals drop B to give [A,C].
        // Additions insert D at index 2 to give [A,C,D]. Moves, running from the end, move A from
        // 0 to 1 to give [C,A,D]. Items are matched with contains/indexOf, that is, by
        // Bookmark.equals.
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    public Bookmark removeItem(int position) {
        final Bookmark bookmark = mOriginalBookmarkList.remove(position);

        // the first item gets a full refresh
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }

        return bookmark;
    }

    public void addItem(int position, Bookmark model) {
        mOriginalBookmarkList.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // toPosition counts in the list after the removal, as notifyItemMoved expects. Example:
        // [A,B,C] with move(0,2) becomes [B,C] and then [B,C,A].
        final Bookmark model = mOriginalBookmarkList.remove(fromPosition);
        mOriginalBookmarkList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    private void applyAndAnimateRemovals(List<Bookmark> newModels) {
        // Runs backwards, so that removing index i shifts only items that have already been
        // checked.
        for (int i = mOriginalBookmarkList.size() - 1; i >= 0; i--) {
            final Bookmark model = mOriginalBookmarkList.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<Bookmark> newModels) {
        // Each missing model is inserted at its index in the new list; moves fix any order that is
        // left over.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final Bookmark model = newModels.get(i);
            if (!mOriginalBookmarkList.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<Bookmark> newModels) {
        // Runs from the end, putting the model for each target index into place; indexOf is looked
        // up again after every earlier move.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final Bookmark model = newModels.get(toPosition);
            final int fromPosition = mOriginalBookmarkList.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id is tied to a slot, not to a bookmark.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    /*
    * CALLBACK
    * */

    public interface BookmarksCallback {
        /**
         * v is the "more" button that was tapped, and adapterPosition is the holder's position at
         * click time.
         */
        void onBookmarkMenuClicked(View v, Bookmark obj, int adapterPosition);
        void onBookmarkSelected(Bookmark obj);
    }
}
