/*
 * Web page screen. IntentBuilder packs a WebViewConfig, an optional toolbar flag and a title into
 * extras, and onCreate reads them back under the same keys, so both sides must keep those keys in
 * step. Back steps through the page history before leaving; the up arrow closes the screen at
 * once.
 */
package at.norvatix.web.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import eu.syrelio.R;

/**
 * Shows one page in an {@link A3WebView}, set up by the {@link WebViewConfig} it is started with.
 */
public class A3WebActivity extends AppCompatActivity {

    private A3WebView webView;

    public static IntentBuilder intentBuilder(Context context, WebViewConfig config) {
        return new IntentBuilder(context, config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a3_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without the toolbar extra, the toolbar is hidden and the title extra is ignored.
        if (getIntent().getBooleanExtra("toolbar", false)) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getIntent().getStringExtra("title"));
        } else {
            toolbar.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webView);
        webView.setConfig(getIntent().getParcelableExtra("config"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen outright, unlike back, which first walks the page history.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each setter writes straight into one Intent, so build returns that same object.
     */
    public static class IntentBuilder {
        private final Intent intent;

        IntentBuilder(Context context, WebViewConfig config) {
            intent = new Intent(context, A3WebActivity.class).putExtra("config", config);
        }

        public IntentBuilder withToolbar() {
            intent.putExtra("toolbar", true);
            return this;
        }

        public IntentBuilder title(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
