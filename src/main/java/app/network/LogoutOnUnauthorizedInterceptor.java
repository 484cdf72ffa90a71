/*
 * OkHttp interceptor that checks every response for HTTP 401. On a 401 it logs diagnostics, logs
 * out the user id it was created with and relaunches the maps screen as a fresh task. The 401
 * response is still returned to the caller afterwards.
 */
package app.network;

import android.content.Context;
import android.content.Intent;

import logging.ErrorLogger;
import app.analytics.CrashLogger;

import eu.syrelio.features.maps.MapsActivity;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import user.session.di.UserSessionManager;

public final class LogoutOnUnauthorizedInterceptor implements Interceptor {
    private final Context context;

    private final String userId;

    private final UserSessionManager userManager;

    public LogoutOnUnauthorizedInterceptor(final Context context, final String userId, final UserSessionManager userManager) {
        this.context = context;
        this.userId = userId;
        this.userManager = userManager;
    }

    private final void logoutAndRestart(final Request originalRequest, final Response response) {

        // blockingFirst waits on the calling thread for the first set the stream emits; the set is
        // used only to log how many users are known.
        final Set<String> userIds = userManager.getUserIdsStream().blockingFirst();
        final ErrorLogger logger = CrashLogger.instance;
        logger.log(userIds.size() + " users");
        logger.log(response.code() + " Logout after " + originalRequest.url());

        userManager.logout(userId);

        // Restart the activity
        final Intent launchIntent = MapsActivity.Companion.createIntent(context);
        // Together, these flags clear the existing task and back stack, so the app restarts on the
        // maps screen. NEW_TASK is required when startActivity is called from a non-Activity
        // context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Response response = chain.proceed(request);
        if (response.code() == 401) {
            this.logoutAndRestart(request, response);
        }

        return response;
    }
}
