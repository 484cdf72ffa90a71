/*
 * Shows a bottom sheet listing bookmark categories and reports the tapped one to a listener. The
 * caller must call setCategories, and setListener if a result is wanted, before the view is
 * created, because setupList hands the stored list to a new adapter when onCreateView runs. A tap
 * closes the sheet and passes the category at the tapped position. The list and listener live only
 * in plain fields that nothing here saves, so after recreation from saved state the sheet closes
 * itself.
 */
package eu.syrelio.features.menu.bookmarks.dialogs;

import app.binding.ListViewBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.bookmarks2.BookmarkCategoryAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public class BookmarkCategoryDialog extends BottomSheetDialogFragment
{
    private BookmarkCategoryAdapter adapter;
    /**
     * Shared by the adapter and onItemClick, so positions in the list view index straight into
     * this list.
     */
    private List<BookmarkCategory> categories;
    private OnCategorySelectedListener listener;


    public interface OnCategorySelectedListener
    {
        void onCategorySelected(BookmarkCategory category);
    }


    public static BookmarkCategoryDialog newInstance()
    {
        final Bundle args = new Bundle();
        final BookmarkCategoryDialog fragment = new BookmarkCategoryDialog();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupList(ListViewBinding binding)
    {
        adapter = new BookmarkCategoryAdapter(getActivity());
        adapter.setCategories(categories);

        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this::onItemClick);
    }


    public void setCategories(List<BookmarkCategory> categories)
    {
        this.categories = categories;
    }


    public void setListener(OnCategorySelectedListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After recreation the categories and listener fields are null again, so the sheet closes
        // at once instead of running without them.
        if (savedInstanceState != null)
        {
            dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final ListViewBinding binding = ListViewBinding.inflate(LayoutInflater.from(getContext()), container, false);
        setupList(binding);
        return binding.getRoot();
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }


    private void onItemClick(AdapterView adapter, View view, int position, long id)
    {
        // The sheet is dismissed before the listener runs; the callback still gets the item at the
        // clicked position from the same list the adapter shows.
        dismiss();

        if (listener != null)
        {
            listener.onCategorySelected(categories.get(position));
        }
    }
}
