/*
 * Lists the user's bookmarks and lets the user search them, add one, or rename, recategorise,
 * re-address or delete one. When used for selection, it returns the chosen bookmark to the calling
 * activity. It is the view side of a BookmarksPresenter: user actions go to the presenter, which
 * calls back the BookmarksView methods here to show lists, progress, dialogs and errors. The
 * presenter and the BookmarkAdapter are built in onCreateView from the arguments and the injected
 * stores and repository. Address picking goes through AddressSelectionActivity, with request code
 * 2000 for changing an address and 2001 for adding a bookmark.
 */
package eu.syrelio.features.menu.bookmarks;

import app.binding.RecyclerLayoutBinding2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import eu.syrelio.common.base.BaseFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bookmarks.BookmarksPresenter;
import app.bookmarks.BookmarksPresenterImpl;
import app.bookmarks.BookmarksView;
import app.di.ScreenContext;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.dialogs.TextPrompt;
import app.res.IdResources;
import res.MenuResources;
import res.StringResources;
import app.user.UserDataRepository;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import cache.TimedCache;

import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.maps.address.AddressMappersKt;
import eu.syrelio.features.maps.address.AddressSelectionActivity;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkCategoryDialog;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkLabelDialog;
import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import api.ApiService;

import text.Text;

public class BookmarksFragment extends BaseFragment implements BookmarksView, ScreenContext {

    private final FragmentViewBindingHolder<RecyclerLayoutBinding2> binding =
            FragmentViewBindingHolder.create(RecyclerLayoutBinding2::inflate, this);
    /**
     * Set from outside through BookmarksFragmentFields; initialize reads this field and the three
     * below, so all four must be set before the view is created.
     */
    UserDataRepository userProvider;
    TimedCache<List<Bookmark>> bookmarksStore;
    TimedCache<List<BookmarkCategory>> categoriesStore;
    ApiService bookmarkRepository;
    private boolean editMode;
    private boolean showAddressHint;
    /**
     * Null until onCreateView runs initialize; every listener below dereferences it.
     */
    private BookmarksPresenter presenter;
    private BookmarkAdapter adapter;
    private List<AllowedZip> allowedZips;

    /**
     * Both adapter callbacks go straight to the presenter; a selection request is sent as
     * onEditClicked with a null view.
     */
    private BookmarkAdapter.OnBookmarkActionListener adapterListener = new BookmarkAdapter.OnBookmarkActionListener() {
        @Override
        public void onSelectionRequested(Bookmark bookmark) {
            presenter.onEditClicked(null, bookmark);
        }

        @Override
        public void onItemClick(View v, Bookmark bookmark, int position) {
            presenter.onBookmarkClicked(v, bookmark, position);
        }
    };

    /**
     * Returns true only for the four handled menu ids, so any other item reports itself as
     * unhandled.
     */
    private PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == IdResources.actionDelete) {
                presenter.deleteBookmark();
            } else if (itemId == IdResources.actionCategory) {
                presenter.loadCategories();
            } else if (itemId == IdResources.actionRename) {
                presenter.showRenameDialog();
            } else if (itemId == IdResources.actionChangeAddress) {
                Bookmark selectedBookmark = presenter.getSelectedBookmark();
                // With no selected bookmark, the address screen opens with a null address;
                // otherwise it gets the result of cleared() on the mapped bookmark address.
                Address address = selectedBookmark != null ? AddressMappersKt.fromApiAddress(selectedBookmark).cleared() : null;
                Intent addressIntent = AddressSelectionActivity.createAddressIntent(requireContext(), address);
                // Request code 2000 routes the picked address to presenter.onAddressSelected in
                // onActivityResult.
                startActivityForResult(addressIntent, 2000);
            } else {
                return false;
            }
            return true;
        }
    };

    private void loadBookmarks() {
        presenter.loadBookmarks();
    }

    public static BookmarksFragment newInstance(List<AllowedZip> allowedZips, boolean editMode, boolean showAddressHint) {
        BookmarksFragment fragment = new BookmarksFragment();

        Bundle args = new Bundle();
        args.putBoolean("editMode", editMode);
        args.putBoolean("showAddressHint", showAddressHint);
        // The zip list is stored only when present; a missing key reads back as null, which the
        // adapter treats as no zip restriction.
        if (allowedZips != null) {
            args.putSerializable("allowedZips", (ArrayList) allowedZips);
        }
        fragment.setArguments(args);

        return fragment;
    }

    private void initialize(RecyclerLayoutBinding2 layout) {
        // Reads the injected stores and repository here, so they must be assigned before
        // onCreateView.
        presenter = new BookmarksPresenterImpl(getContext(), bookmarksStore, categoriesStore, this, bookmarkRepository);
        User user = userProvider.getCurrentResult().getValue();
        // The hint flag from the arguments stays on only for a current user whose business member
        // id is filled. It then turns on the adapter's label line and the rename menu entry.
        showAddressHint = showAddressHint && user != null && user.isBusinessMemberIdFilled();
        setupRecyclerView(layout);
        loadBookmarks();
    }

    private void setupRecyclerView(RecyclerLayoutBinding2 layout) {
        adapter = new BookmarkAdapter(showAddressHint, allowedZips, editMode);
        adapter.setListener(adapterListener);
        adapter.setHasStableIds(true);
        layout.itemList.setHasFixedSize(true);
        layout.itemList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layout.itemList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                requireContext(),
                Dimension.Companion.getListItemPaddingStart(),
                Dimension.ZeroDimension.INSTANCE);
        layout.itemList.addItemDecoration(dividerItemDecoration);
    }

    // Reaches the SearchView's internal layout through reflection to give it a white background.
    private void setSearchBackground(SearchView searchView) {
        try {
            Field field = SearchView.class.getDeclaredField("F");
            field.setAccessible(true);
            LinearLayout searchLayout = (LinearLayout) field.get(searchView);
            if (searchLayout != null) {
                searchLayout.setBackgroundColor(Color.WHITE);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Timber.e(e);
        }
    }

    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {

        @Override public boolean onQueryTextChange(String newText) {
            // Filters the presenter's full list on every change, not the adapter's current rows,
            // so widening the query brings hidden rows back; updateBookmarks then animates only
            // the difference.
            List<Bookmark> filteredBookmarks = filterBookmarks(presenter.getBookmarks(), newText);
            adapter.updateBookmarks(filteredBookmarks);
            binding.requireBinding().itemList.scrollToPosition(0);
            presenter.updateEmptyState(adapter.getItemCount());
            // Returning false leaves the SearchView's default handling of the text change in
            // place.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning true marks submit as handled, so the SearchView takes no default action;
            // filtering has already happened on each text change.
            return true;
        }
    };

    /**
     * Case-insensitive substring match on the label or the street name, so an empty query keeps
     * every bookmark. Example: the query "Main" becomes "main" and keeps a bookmark whose street
     * is "Main Street" even if its label is "Work".
     */
    private List<Bookmark> filterBookmarks(List<Bookmark> bookmarkList, String query) {
        query = query.toLowerCase();
        List<Bookmark> filteredList = new ArrayList<>();
        for (Bookmark bookmark : bookmarkList) {
            String name = bookmark.getLabel().toLowerCase();
            String address = bookmark.getStreetName().toLowerCase();
            if (name.contains(query) || address.contains(query)) {
                filteredList.add(bookmark);
            }
        }
        return filteredList;
    }

    private void createCategory(String categoryName) {
        presenter.setBookmarkTitle(categoryName);
    }

    @Override
    public void showBookmarks(List<Bookmark> bookmarkList) {
        // A null list leaves the current rows and visibility unchanged.
        if (bookmarkList == null) {
            return;
        }

        RecyclerLayoutBinding2 layout = binding.requireBinding();
        layout.footer.setVisibility(View.GONE);
        layout.itemList.setVisibility(View.VISIBLE);
        // Replaces the adapter's rows with the full given list, so the rows are not filtered even
        // if a search query is still entered.
        adapter.setBookmarks(bookmarkList);
    }

    @Override
    public void notifyBookmarkChanged(Bookmark bookmark, int index) {
        Analytics.logEvent(AnalyticsCategory.FAVORITES, "PLACE_UPDATED");
        // Reloads the whole list through the presenter after an update instead of changing one
        // row.
        presenter.loadBookmarks();
    }

    @Override
    public void showPopupMenu(View buttonView) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), buttonView);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(menuItemListener);
        menuInflater.inflate(MenuResources.bookmarkPopup, popupMenu.getMenu());
        if (showAddressHint) {
            // The rename entry is forced visible only when the address hint is on; otherwise it
            // keeps the visibility set in the menu resource.
            popupMenu.getMenu().findItem(IdResources.actionRename).setVisible(true);
        }
        popupMenu.show();
    }

    @Override
    public void onBookmarkSaved() {
        Analytics.logEvent(AnalyticsCategory.FAVORITES, "PLACE_CREATED");
        presenter.loadBookmarks();
    }

    @Override
    public void showError(BackendError error) {
        BackendErrorDialog.show(requireContext(), error);
    }

    @Override
    public void updateFavoriteCount(int bookmarkPosition) {
        Analytics.logEvent(AnalyticsCategory.FAVORITES, "PLACE_DELETED");
        // Removes the row locally, then re-checks emptiness with the new count so the empty footer
        // can appear after the last deletion.
        adapter.removeBookmark(bookmarkPosition);
        presenter.updateEmptyState(adapter.getItemCount());
    }

    @Override
    public void hideProgress() {
        AlertDialogs.showMessage(getContext());
    }

    /**
     * Shows the loading frame and hides both the list and the empty footer; hideLoading hides only
     * the frame, so the list or the empty state must be shown separately.
     */
    @Override
    public void showProgress() {
        RecyclerLayoutBinding2 layout = binding.requireBinding();
        layout.contentFrame.setVisibility(View.VISIBLE);
        layout.footer.setVisibility(View.GONE);
        layout.itemList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        binding.requireBinding().contentFrame.setVisibility(View.GONE);
    }

    /**
     * Acts as the selection result: the bookmark goes back under the "address" extra with
     * RESULT_OK, and the host activity closes.
     */
    @Override
    public void showEditor(Bookmark bookmark) {
        Analytics.logEvent(AnalyticsCategory.ORDER, "FAVORITE_PLACE_SELECTED");
        Intent intent = new Intent();
        intent.putExtra("address", bookmark);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    @Override
    public void showEmptyState() {
        RecyclerLayoutBinding2 layout = binding.requireBinding();
        layout.footer.setVisibility(View.VISIBLE);
        layout.itemList.setVisibility(View.GONE);
    }

    @Override
    public void showAddressEditor(Bookmark bookmark) {
        BookmarkLabelDialog bookmarkLabelDialog = BookmarkLabelDialog.newInstance();
        bookmarkLabelDialog.setBookmark(bookmark);
        // Entering a label in the dialog sets the bookmark name and saves it, through
        // labelDialogListener.
        bookmarkLabelDialog.setListener(labelDialogListener);
        bookmarkLabelDialog.show(requireFragmentManager(), "dialog_bookmark_label");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // For both request codes, the picked address is read from the "start" extra and mapped
            // to the API address model before branching.
            eu.syrelio.api.model.Address address = AddressMappersKt.toApiAddress((Address) data.getSerializableExtra("start"));
            // 2000 changes the selected bookmark's address; 2001 wraps the address in a new
            // Bookmark and hands it to presenter.editBookmark.
            if (requestCode == 2000) {
                presenter.onAddressSelected(address);
            } else if (requestCode == 2001) {
                Bookmark bookmark = new Bookmark(address);
                presenter.editBookmark(bookmark);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run, which installs the search field and the add
        // action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.bookmarksOptions, menu);
        SearchView searchView = (SearchView) menu.findItem(IdResources.actionSearch).getActionView();
        // Lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        setSearchBackground(searchView);
        searchView.setOnQueryTextListener(searchListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerLayoutBinding2 layout = binding.inflate(inflater, container);
        // Without arguments, both flags stay false and the zip list stays null.
        if (getArguments() != null) {
            editMode = getArguments().getBoolean("editMode");
            showAddressHint = getArguments().getBoolean("showAddressHint");
            allowedZips = (List<AllowedZip>) getArguments().getSerializable("allowedZips");
        }
        initialize(layout);
        return layout.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter to drop any edit in progress when the view is destroyed.
        presenter.cancelEdit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add action is handled here; it opens the address picker with request code 2001,
        // whose result creates a new bookmark.
        if (item.getItemId() != IdResources.actionAdd) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = AddressSelectionActivity.createDefaultIntent(requireContext());
        startActivityForResult(intent, 2001);
        return true;
    }

    @Override
    public void showListContent() {
        RecyclerLayoutBinding2 layout = binding.requireBinding();
        layout.footer.setVisibility(View.GONE);
        layout.itemList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategories(List<BookmarkCategory> categories) {
        BookmarkCategoryDialog bookmarkCategoryDialog = BookmarkCategoryDialog.newInstance();
        bookmarkCategoryDialog.setCategories(categories);
        bookmarkCategoryDialog.setListener(this.categoryDialogListener);
        bookmarkCategoryDialog.show(requireFragmentManager(), "dialog_categories");
    }

    private BookmarkCategoryDialog.OnCategorySelectedListener categoryDialogListener = new BookmarkCategoryDialog.OnCategorySelectedListener() {
        @Override
        public void onCategorySelected(BookmarkCategory category) {
            presenter.onCategorySelected(category);
        }
    };

    private BookmarkLabelDialog.OnLabelSetListener labelDialogListener = new BookmarkLabelDialog.OnLabelSetListener() {
        @Override
        public void onLabelEntered(String label) {
            // The name is set before saveBookmark so the saved bookmark carries the entered label.
            presenter.setBookmarkName(label);
            presenter.saveBookmark();
        }
    };

    @Override
    public void showNameInput(String categoryName) {
        // Shows a multi-line text prompt prefilled with the given name; each value it emits goes
        // to presenter.setBookmarkTitle through createCategory.
        new TextPrompt(requireContext(), 0).show(
                new Text.ResText(StringResources.nameInputTitle, new Object[0]),
                categoryName,
                new Text.ResText(StringResources.nameInputHint, new Object[0]),
                new Text.ResText(StringResources.nameInputConfirm, new Object[0]),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                new Text.ResText(StringResources.nameInputCancel, new Object[0])
        ).subscribe(name -> createCategory(name));
    }
}
