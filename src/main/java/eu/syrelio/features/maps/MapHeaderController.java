/*
 * Drives the user switcher spinner in the map header. updateUsers looks up each given user id
 * through UserSessionManager and keeps only the ids whose session has a loaded User. It fills the
 * adapter with those users, selects the active one and installs a new UserSpinnerListener bound to
 * the same ordered id list. Picking a user row switches the session to that user. Picking a row
 * past the users, the sign-in entry, restores the previous selection and launches the sign-in
 * activity for a result.
 */
package eu.syrelio.features.maps;

import app.binding.SpinnerImageBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import kotlin.collections.CollectionsKt;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import kotlin.Pair;
import kotlin.TuplesKt;
import user.session.di.UserSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MapHeaderController {
    private final UserSessionManager userManager;
    private final MapsActivity activity;
    private final SpinnerImageBinding headerBinding;
    /**
     * Created once in the constructor and reused; updateUsers only replaces its users.
     */
    private UserListAdapter userSpinnerAdapter;

    public MapHeaderController(UserSessionManager userManager, MapsActivity activity, SpinnerImageBinding headerBinding) {
        this.userManager = userManager;
        this.activity = activity;
        this.headerBinding = headerBinding;
        Spinner spinner = headerBinding.spinner;
        Context context = headerBinding.spinner.getContext();
        this.userSpinnerAdapter = new UserListAdapter(context);
        spinner.setAdapter(this.userSpinnerAdapter);
    }

    private final void startSignIn() {
        Intent intent = RegisterSignInActivity.createActivityIntent(this.activity);
        // MapsActivity receives the sign-in result under this request code.
        this.activity.startActivityForResult(intent, 2184);
    }

    private final void setActiveUser(String userId) {
        this.userManager.switchToUser(userId);
    }

    public final void updateUsers(Set<String> userIds, String activeUser) {
        List<Pair<User, String>> authenticatedUsers = new ArrayList<>();
        // The Set's iteration order sets the row order, and ids whose session has no User are
        // skipped, e.g. three ids with one unloaded user give two rows.
        for (String userId : userIds) {
            User authenticatedUser = this.userManager.getComponent(userId).userState().getUser();
            Pair<User, String> maybeEntry = authenticatedUser == null ? null : TuplesKt.to(authenticatedUser, userId);
            if (maybeEntry != null) {
                authenticatedUsers.add(maybeEntry);
            }
        }

        View spinner = this.headerBinding.spinner;
        // The user switcher is hidden as soon as any signed-in user has isNameAndPhoneEmpty set.
        boolean showSpinner = true;
        for (Pair<User, String> entry : authenticatedUsers) {
            if (entry.component1().isNameAndPhoneEmpty()) {
                showSpinner = false;
                break;
            }
        }
        spinner.setVisibility(showSpinner ? View.VISIBLE : View.GONE);

        UserListAdapter adapter = this.userSpinnerAdapter;
        ArrayList<User> users = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authenticatedUsers, 10));
        for (Pair<User, String> entry : authenticatedUsers) {
            users.add(entry.component1());
        }
        adapter.setUsers(users);

        // Index of activeUser among the kept entries, compared with equals; it stays -1 when
        // activeUser is not one of them.
        int activeIndex = -1;
        int index = 0;
        for (Pair<User, String> entry : authenticatedUsers) {
            if (Intrinsics.areEqual(entry.component2(), activeUser)) {
                activeIndex = index;
                break;
            }
            index++;
        }
        this.headerBinding.spinner.setSelection(activeIndex);

        // Ids are collected in the same order as the adapter's users, so a spinner position maps
        // straight to its user id.
        List<String> spinnerUserIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authenticatedUsers, 10));
        for (Pair<User, String> entry : authenticatedUsers) {
            spinnerUserIds.add(entry.component2());
        }
        // A new listener on each update starts with selectedPosition -1 and ignoreNextSelection
        // false.
        this.headerBinding.spinner.setOnItemSelectedListener(new UserSpinnerListener(spinnerUserIds));
    }

    private static final void onUserSelected(MapHeaderController controller, String userId) {
        controller.setActiveUser(userId);
    }

    private static final void onSignInRequested(MapHeaderController controller) {
        controller.startSignIn();
    }

    /**
     * Turns spinner positions into user switches or sign-in requests, using the id list captured
     * when it was created.
     */
    private final class UserSpinnerListener implements AdapterView.OnItemSelectedListener {
        private final List<String> userIds;
        /**
         * Last position that held a user; it is restored when the sign-in row is picked.
         */
        private int selectedPosition;
        /**
         * Set just before the listener itself calls setSelection, so the callback for the restored
         * user row does not switch users again.
         */
        private boolean ignoreNextSelection;

        public UserSpinnerListener(List<String> userIds) {
            this.userIds = userIds;
            this.selectedPosition = -1;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, @Nullable View view, int position, long id) {
            if (position < this.userIds.size()) {
                this.selectedPosition = position;
                // Example: with users [a, b] and position 1 selected, picking position 2 sets the
                // flag and reselects 1; the callback for position 1 then skips the switch and
                // clears the flag.
                if (!this.ignoreNextSelection) {
                    MapHeaderController.onUserSelected(MapHeaderController.this, this.userIds.get(position));
                }

                // Cleared after every user-row callback, so at most one selection is skipped.
                this.ignoreNextSelection = false;
            } else {
                // Positions past the user list belong to the sign-in entry.
                this.ignoreNextSelection = true;
                parent.setSelection(this.selectedPosition);
                MapHeaderController.onSignInRequested(MapHeaderController.this);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
