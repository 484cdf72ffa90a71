/*
 * Hosts BookmarksFragment, passing the allowed zips and the edit-mode and address-hint flags from
 * its launch intent into the fragment's arguments.
 */
package eu.syrelio.features.menu.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.di.TrackedScreen;

import app.res.IdResources;
import app.res.LayoutResources;

import app.ui.ToolbarActivity;

import eu.syrelio.api.model.AllowedZip;

import java.util.ArrayList;
import java.util.List;

public class BookmarksActivity extends ToolbarActivity implements TrackedScreen {

    /**
     * The zip list is cast to ArrayList so it can be stored as a Serializable extra, so callers
     * must pass an ArrayList or null.
     */
    public static Intent createIntent(Context context, List<AllowedZip> allowedZips, boolean editMode, boolean showAddressHint) {
        Intent intent = new Intent(context, BookmarksActivity.class);
        intent.putExtra("allowedZips", (ArrayList) allowedZips);
        intent.putExtra("editMode", editMode);
        intent.putExtra("showAddressHint", showAddressHint);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activityBookmarks);

        enableHomeUp();

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            BookmarksFragment f = BookmarksFragment.newInstance(
                    (List<AllowedZip>) getIntent().getSerializableExtra("allowedZips"),
                    getIntent().getBooleanExtra("editMode", false),
                    getIntent().getBooleanExtra("showAddressHint", false)
            );
            getSupportFragmentManager().beginTransaction().add(IdResources.fragmentContainer, f).commit();
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
