/*
 * Backs a list of bookmark categories for a dialog. setDataset swaps in a new list and asks the
 * widget to redraw, and getView builds one row per category showing its name and loading its icon.
 */
package eu.syrelio.features.menu.bookmarks.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.syrelio.R;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.features.menu.bookmarks.dialogs.vh.BookmarkCategoryDialogAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookmarkCategoryDialogAdapter extends BaseAdapter {

    private List<BookmarkCategory> mDataset;
    private Context mContext;

    public BookmarkCategoryDialogAdapter(Context context) {
        mDataset = new ArrayList<>();
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list appear only when the widget
     * next redraws.
     */
    public void setDataset(List<BookmarkCategory> data) {
        mDataset = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public BookmarkCategory getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the passed-in view is not reused, so a new holder
        // is built every time.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bookmark_category, viewGroup, false);
        BookmarkCategoryDialogAdapterViewHolder holder = new BookmarkCategoryDialogAdapterViewHolder(convertView);

        BookmarkCategory category = mDataset.get(position);
        holder.tvTitle.setText(category.getName());
        holder.ivIcon.loadImage(category.getIcon());

        return convertView;
    }

}
