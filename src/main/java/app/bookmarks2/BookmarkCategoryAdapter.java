/*
 * Feeds a list of bookmark categories to an Android list widget. Each row is a freshly inflated
 * image item that shows the category's name and loads its image URL. The list starts empty, and
 * setCategories swaps in a new one and triggers a redraw. getCount, getItem and getView all read
 * that same list.
 */
package app.bookmarks2;

import app.binding.ItemImageBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.syrelio.api.model.BookmarkCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkCategoryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial value with a new empty ArrayList, so the count stays
     * zero until setCategories is called.
     */
    private List<BookmarkCategory> categories = Collections.emptyList();

    private Context context;

    public BookmarkCategoryAdapter(Context context) {
        this.categories = new ArrayList<>();
        this.context = context;
    }

    @Override
    public BookmarkCategory getItem(int position) {
        return categories.get(position);
    }

    public void setCategories(List<BookmarkCategory> categories) {
        // The caller's list is stored by reference, not copied, so later edits to it show only
        // after another notifyDataSetChanged; passing null makes getCount throw.
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is ignored and a new row is inflated on every call; false
        // keeps the parent for layout params only, not as the attach target.
        ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(context), parent, false);
        BookmarkCategory category = categories.get(position);
        binding.titleText.setText(category.getName());
        binding.imageView.loadImage(category.getImageUrl());

        return binding.getRoot();
    }

}
