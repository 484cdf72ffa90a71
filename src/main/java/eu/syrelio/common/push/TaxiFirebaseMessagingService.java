/*
 * Handles incoming push messages by turning a non-empty data payload into an AppAction and, when
 * its action is "SHOW_DIALOG", handing it to a newly built PushDialogController. Messages with no
 * data payload, or with any other action, are only logged.
 */
package eu.syrelio.common.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eu.syrelio.App;
import eu.syrelio.core.permission.PermissionHelper;
import eu.syrelio.core.scheduler.ThreadScheduler;
import eu.syrelio.data.model.action.AppAction;
import eu.syrelio.features.dialogs.PushDialogController;
import eu.syrelio.presentation.dialog.DialogPresenter;

import timber.log.Timber;

public class TaxiFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("From: %s", remoteMessage.getFrom());


        AppAction appAction = null;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message: %s", remoteMessage.getData());
            appAction = new AppAction(remoteMessage.getData());
        }

        if (appAction != null) {
            String action = appAction.getAction();
            // The constant is on the right of the comparison, so the null check only keeps a
            // missing action out of this branch.
            if (action != null && action.equals("SHOW_DIALOG")) {
                // A new presenter and controller are built for each matching message; no state is
                // kept between messages.
                DialogPresenter presenter = new DialogPresenter(new ThreadScheduler(), App.getInstance(),
                        new PermissionHelper(this));
                PushDialogController controller = new PushDialogController(this, presenter);
                controller.handle(appAction);
            }
        }
    }

}
