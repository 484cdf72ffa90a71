package eu.syrelio.common.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import eu.syrelio.R;

/**
 * Base of the older screens: a toolbar of the layout or of a fragment becomes the action bar.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Uses the layout's R.id.toolbar.
     */
    protected void setupToolbar() {
        setToolbar(findViewById(R.id.toolbar));
    }
}
