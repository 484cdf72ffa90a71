/*
 * Debug screen that shows and edits the server host, base URL, user name and session token, plus a
 * fixed version label. Settings are read and written through a PreferenceStore over the default
 * shared preferences, and each field writes on every text change. Editing the host or base URL
 * reveals the action button. That button clears the tokens, session data and cached user data,
 * then restarts the process. setupViews needs the binding from onCreate and a current user
 * session.
 */
package eu.syrelio.features.menu.debugsettings;

import app.binding.FormScrollBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.ToolbarActivity;

import com.jakewharton.processphoenix.ProcessPhoenix;

import eu.syrelio.App;

import app.prefs.PreferenceStore;
import app.prefs.SharedPreferenceStore;
import app.prefs.TokenStore;

import app.session.UserCache;
import app.session2.SessionData;

import textwatch.SimpleTextWatcher;

public class DebugSettingsActivity extends ToolbarActivity
{
    private FormScrollBinding binding;
    private TokenStore tokenStore;
    private PreferenceStore settings;


    /**
     * ProcessPhoenix relaunches the app in a fresh process.
     */
    public static void restartProcess(Context context)
    {
        ProcessPhoenix.triggerRebirth(context);
    }


    private void onRestartClicked(View view)
    {
        clearAppData(DebugSettingsActivity.this);
    }


    public static Intent createIntent(Context context)
    {
        return new Intent(context, DebugSettingsActivity.class);
    }


    private void showVersion()
    {
        // The version text is a fixed literal, not read from the installed package.
        final String version = "VERSION " + "12.6.6657 (6657)";
        binding.firstTextView.setText(version);
    }


    private void setupViews()
    {
        settings = new SharedPreferenceStore(this, PreferenceManager.getDefaultSharedPreferences(this));

        // Kept in a field because clearAppData and the token watcher both use it.
        tokenStore = App.getInstance().userSessionManager.requireCurrent().tokenStore();
        String token = tokenStore.getToken();
        binding.fourthEditText.setText(token);
        // Watchers are attached after setText, so filling in the stored values does not trigger
        // any writes. Any edit to the token field only shows a toast and clears the stored token.
        binding.fourthEditText.addTextChangedListener(unsupportedListener);

        String baseUrl = settings.getBaseUrl().toString();
        binding.secondEditText.setText(baseUrl);
        binding.secondEditText.addTextChangedListener(baseUrlListener);

        String host = settings.getHost();
        binding.firstEditText.setText(host);
        binding.firstEditText.addTextChangedListener(hostListener);

        String username = settings.getUserName();
        // With no stored user name, the current account's name is shown, but it is only saved once
        // the field is edited.
        if (TextUtils.isEmpty(username))
        {
            username = App.getInstance().userSessionManager.requireCurrent().userId();
        }
        binding.thirdEditText.setText(username);
        binding.thirdEditText.addTextChangedListener(userNameListener);

        binding.actionButton.setOnClickListener(this::onRestartClicked);

        showVersion();
    }


    public void clearAppData(Context context)
    {
        UserCache userCache = ((App) getApplication()).userSessionManager.requireCurrent().userState();
        SessionData sessionData = SessionData.getInstance();

        // Tokens, session data and cached user data are cleared before the restart, which ends the
        // current process.
        tokenStore.setRefreshToken(null);
        tokenStore.setToken(null);
        sessionData.reset();
        userCache.saveUserData(null);

        restartProcess(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = FormScrollBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());
        setupViews();
    }


    private SimpleTextWatcher unsupportedListener = new SimpleTextWatcher()
    {
        @Override
        public void onTextChanged(String text)
        {
            Toast.makeText(DebugSettingsActivity.this, "Not Supported", Toast.LENGTH_SHORT).show();
            tokenStore.setToken(null);
        }
    };


    private SimpleTextWatcher userNameListener = new SimpleTextWatcher()
    {
        @Override
        public void onTextChanged(String text)
        {
            // An emptied field stores null rather than "", so the next setupViews falls back to
            // the account's user id.
            if (TextUtils.isEmpty(text))
            {
                text = null;
            }

            settings.setUserName(text);
        }
    };


    private SimpleTextWatcher baseUrlListener = new SimpleTextWatcher()
    {
        @Override
        public void onTextChanged(String text)
        {
            // A slash is appended only to the stored value, not to the field: typing "abc" saves
            // "abc/".
            if (!text.endsWith("/"))
            {
                text += "/";
            }

            settings.setBaseUrl(Uri.parse(text));
            // A changed base URL or host reveals the button that clears data and restarts.
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    };


    private SimpleTextWatcher hostListener = new SimpleTextWatcher()
    {
        @Override
        public void onTextChanged(String host)
        {
            // An empty host is stored as null rather than "".
            if (TextUtils.isEmpty(host))
            {
                host = null;
            }

            settings.setHost(host);
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    };
}
