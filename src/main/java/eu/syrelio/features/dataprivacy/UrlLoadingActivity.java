/*
 * Hosts one web page under the toolbar. A caller builds the launch intent with a title and a URL;
 * on creation the screen shows that title and puts a UrlLoadingFragment for the URL into the
 * fragment container.
 */
package eu.syrelio.features.dataprivacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.res.IdResources;
import app.res.LayoutResources;

import app.ui.ToolbarActivity;

public class UrlLoadingActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, UrlLoadingActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.urlLoadingLayout);
        enableHomeUp();
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the activity's default title in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment it already had, and adding another would stack a second page.
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("url");
            UrlLoadingFragment fragment = UrlLoadingFragment.newInstance(url);
            getSupportFragmentManager().beginTransaction().add(IdResources.fragmentContainer, fragment).commit();
        }
    }
}
