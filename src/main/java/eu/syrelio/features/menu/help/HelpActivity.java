/*
 * Hosts one help screen. The static builders put either a selected help entry or a filter string
 * into the intent, and onCreate reads them back to set the title and to choose how the hosted
 * HelpFragment is built. A given help entry wins over the filter, and with neither the fragment
 * gets a null filter.
 */
package eu.syrelio.features.menu.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.res.IdResources;
import res.Layouts;
import app.ui.ToolbarActivity;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import eu.syrelio.api.model.Help;

public class HelpActivity extends ToolbarActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    public static Intent newIntentWithHelp(Context context, Help help) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_SELECTED_HELP, help);
        return intent;
    }

    public static Intent newIntentWithFilter(Context context, String filter) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_SELECTED_FILTER, filter);
        return intent;
    }

    /**
     * Keys shared by the builders above and onCreate; an extra is only found when both sides use
     * the same key.
     */
    private static final String EXTRA_SELECTED_HELP = "EXTRA_SELECTED_HELP";
    private static final String EXTRA_SELECTED_FILTER = "EXTRA_SELECTED_FILTER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activityHelp);

        Analytics.logEvent(AnalyticsCategory.UI, "SHOW_HELP");

        Help help = (Help) getIntent().getSerializableExtra(EXTRA_SELECTED_HELP);
        String filter = getIntent().getStringExtra(EXTRA_SELECTED_FILTER);

        // The title changes only when there is an action bar and a help entry; otherwise the
        // screen keeps its default title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (help != null) {
                setTitle(help.getTitle());
            }
        }

        // On recreation the fragment manager restores the earlier fragment, so adding one here
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            final HelpFragment fragment;
            if (help == null) {
                fragment = HelpFragment.newInstanceWithFilter(filter);
            } else {
                fragment = HelpFragment.newInstanceWithHelp(help);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(IdResources.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to whatever started it, rather than opening a
            // parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
