/*
 * Receives push-service callbacks. A new messaging token is handed to the token updater of each
 * user id in the first emitted id list. An incoming message is logged, parsed into PushData and,
 * when parsing succeeds, shown through the notification handler. Both dependencies are Lazy, so
 * they are created only on first use.
 */
package push;

import eu.syrelio.api.model.dialog.PushData;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import app.analytics.CrashLogger;

import messaging.PushMessagingListener;
import messaging.PushMessage;

import dagger.Lazy;

import user.session.di.UserSessionManager;

/**
 * Handles push messages and messaging token updates.
 * It is responsible for passing a new token to the users' token updaters and processing push notifications.
 *
 * @param userManager Manages the user's session.
 * @param presenter Responsible for presenting push message data.
 */
public final class PushMessageHandler implements PushMessagingListener {

    private final Lazy<UserSessionManager> userManager;
    private final Lazy<PushNotificationHandler> presenter;

    public PushMessageHandler(Lazy<UserSessionManager> userManager,
                              Lazy<PushNotificationHandler> presenter) {
        this.userManager = userManager;
        this.presenter = presenter;
    }

    @Override
    public void onNewToken(String token) {
        UserSessionManager user = userManager.get();
        // Only the first list of user ids is used. Each id's updater updates only if the token
        // changed, and any error is recorded and swallowed so the chain completes.
        user.getUserIdsStream()
                .firstElement()
                .flatMapObservable(userIds -> Observable.fromIterable(userIds)
                        .map(id -> user.getComponent(id).messagingTokenUpdater())
                )
                .flatMapCompletable(useCase -> useCase.updateIfChanged(token))
                .doOnError(CrashLogger.instance::recordException)
                .onErrorComplete()
                .subscribe();
    }

    @Override
    public void onMessageReceived(PushMessage remoteMessage) {
        timber.log.Timber.d("From: %s", remoteMessage.getFrom());
        CrashLogger.instance.log("From: " + remoteMessage.getFrom());

        // Formats entries as "[key: value]" joined by ", " with no limit (-1); for example, a map
        // {a=1, b=2} gives "[a: 1], [b: 2]".
        String items = CollectionsKt.joinToString(
                remoteMessage.getData().entrySet(),
                ", ",
                "",
                "",
                -1,
                "...",
                entry -> "[" + entry.getKey() + ": " + entry.getValue() + "]"
            );
        timber.log.Timber.d("Data: " + items);
        CrashLogger.instance.log("Data: " + remoteMessage.getFrom());

        PushData data = new PushDataParser().parse(remoteMessage.getData());
        // A null result means the message was not parsed into PushData, and nothing is shown.
        if (data != null) {
            sendPushData(data);
        }
    }

    private void sendPushData(PushData data) {
        presenter.get().showPushNotification(data);
    }
}
