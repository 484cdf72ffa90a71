/*
 * Decides whether the history password must be entered, based on the current user, and prompts for
 * it if needed. confirmPassword takes the first value of the user repository stream and extracts
 * the user from it. It completes at once unless the user's history password option is on and the
 * stored check has expired. In that case it shows a password prompt whose entry goes to the
 * verifier, and a successful check is recorded in the prefs, so later calls skip the prompt until
 * it expires again.
 */
package app.history;

import eu.syrelio.api.model.user.User;
import eu.syrelio.features.menu.history.list.HistoryListActivity;

import app.resources.PasswordPromptDialog;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import app.login.PasswordCheckPrefs;

import res.Strings;

import app.user.PasswordVerifier;
import app.user.UserDataRepository;

import kotlin.jvm.functions.Function1;

public final class HistoryPasswordChecker {

    private final UserDataRepository repository;
    private final PasswordCheckPrefs passwordStorage;
    private final HistoryListActivity activity;

    private final PasswordVerifier verifyPassword;

    public HistoryPasswordChecker(
            UserDataRepository repository,
            PasswordCheckPrefs passwordStorage,
            HistoryListActivity historyActivity,
            PasswordVerifier verifyPassword
    ) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(passwordStorage, "passwordStorage");
        Intrinsics.checkNotNullParameter(historyActivity, "historyActivity");
        Intrinsics.checkNotNullParameter(verifyPassword, "verifyPassword");

        this.repository = repository;
        this.passwordStorage = passwordStorage;
        this.activity = historyActivity;
        this.verifyPassword = verifyPassword;
    }

    /**
     * Nothing runs until the result is subscribed; firstOrError makes a stream that ends without a
     * value fail the Completable.
     */
    public Completable confirmPassword() {
        Single<User> userSingle = repository.stream()
                .firstOrError()
                .map(resource -> UserExtractor.instance.invoke(resource));

        Function1<User, CompletableSource> confirmPassword = new Function1<User, CompletableSource>() {
            @Override
            public CompletableSource invoke(User user) {
                Intrinsics.checkNotNullParameter(user, "user");

                // Starts as an already completed source, so users without the option, or with an
                // unexpired check, pass straight through.
                Completable checkPasswordCompletable = Completable.complete();

                // Comparing against true treats a null option the same as false.
                if (Intrinsics.areEqual(user.getPasswordOptions().getIsHistoryPasswordUsed(), true)) {
                    if (passwordStorage.isPasswordCheckExpired()) {
                        String string = activity.getString(Strings.passwordPrompt);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Each password entered in the dialog goes to the verifier, and
                        // markChecked runs only if the dialog's Completable completes, so nothing
                        // is recorded when it ends with an error.
                        checkPasswordCompletable = PasswordPromptDialog.Companion.show(
                                        activity,
                                        string,
                                        null,
                                        false,
                                        new Function1<String, Completable>() {
                                            @Override
                                            public Completable invoke(String pw) {
                                                Intrinsics.checkNotNullParameter(pw, "pw");
                                                return verifyPassword.verifyPassword(pw);
                                            }
                                        }
                                ).doOnComplete(() -> passwordStorage.markChecked());
                    }
                }

                return checkPasswordCompletable;
            }
        };

        // Runs the decision above for the single user and passes on its completion or error.
        return userSingle
                .flatMapCompletable(value -> confirmPassword.invoke(value));
    }

}
