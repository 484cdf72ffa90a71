/*
 * Keeps the set of signed-in user ids and the active one, persists both through AppPreferences,
 * and caches one UserComponent per id. The id set lives in userIdsSubject and the active component
 * in currentComponentSubject; both relays replay their latest value and are exposed as read-only
 * Observables. login, logout and switchToUser write preferences first and then publish the
 * component, so subscribers see a change only after it was persisted. restoreSession runs in the
 * constructor, so the relays hold the saved state before any caller uses the manager.
 */
package user.session.di;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;

import app.prefs.AppPreferences;

import app.orderdialog.OrderDialogHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import timber.log.Timber;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import app.orderdialog.CallExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class UserSessionManager {
    private final Observable<Set<String>> userIds;
    private final AppPreferences preferences;
    private final BehaviorRelay<Set<String>> userIdsSubject;
    /**
     * Built components by user id; createComponent adds entries and only logout removes them.
     */
    private final Map<String, UserComponent> userComponents;
    private final Observable<Optional<UserComponent>> currentComponent;
    private final BehaviorRelay<Optional<UserComponent>> currentComponentSubject;
    /**
     * Derived from currentComponent through UserIdMapper, so it emits the empty string while no
     * user is active.
     */
    private final Observable<String> currentUserId;
    /**
     * A builder is requested from this provider for every new component.
     */
    private final Provider<UserComponent.UserComponentBuilder> componentBuilder;

    public UserSessionManager(final AppPreferences preferences,
                              final Provider<UserComponent.UserComponentBuilder> componentBuilder) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(componentBuilder, "componentBuilder");
        this.preferences = preferences;
        this.componentBuilder = componentBuilder;
        // Starts without a value; restoreSession seeds it, and addUserId and removeUserId rely on
        // that value being present.
        final BehaviorRelay create = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.userIdsSubject = create;
        this.userIds = (Observable<Set<String>>) create;
        this.userComponents = new HashMap<String, UserComponent>();
        // Seeded with an empty Optional so getValue never returns null, which requireCurrent and
        // isLoggedIn depend on.
        final BehaviorRelay createDefault2 = BehaviorRelay.createDefault(Optional.empty());
        Intrinsics.checkNotNullExpressionValue(createDefault2, "createDefault(...)");
        this.currentComponentSubject = (BehaviorRelay<Optional<UserComponent>>)createDefault2;
        this.currentComponent = (Observable<Optional<UserComponent>>)this.currentComponentSubject;
        final Function1<Optional<UserComponent>, String> objectTransform = UserIdMapper.INSTANCE;

        Observable<String> ret = this.currentComponent.map(o -> {
            return applyMapper(objectTransform, o);
        });

        Intrinsics.checkNotNullExpressionValue((Object)ret, "map(...)");
        this.currentUserId = ret;
        // Must run last, because it emits into both relays created above.
        this.restoreSession();
    }

    /**
     * Re-checks the cache inside the lock, so a caller that raced here for an id already built
     * gets that component instead of a second one. OrderDialogHelper.install runs once for each
     * newly built component.
     */
    private synchronized UserComponent createComponent(final String userId) {
        UserComponent userComponent = this.userComponents.get(userId);
        if (userComponent != null) {
            return userComponent;
        }
        else {
            userComponent = (UserComponent) ((UserComponent.UserComponentBuilder)this.componentBuilder.get()).forUser(userId).build();
            this.userComponents.put(userId, userComponent);
            OrderDialogHelper.install(userComponent.userDataRepository());
            return userComponent;
        }
    }

    private void switchUser(final String activeAccountName) {
        // Builds the component on first use, so any id can be switched to even if it was never
        // cached.
        final UserComponent component = this.getComponent(activeAccountName);
        final User user = component.userState().getUser();
        final String mbAccountName = user != null ? user.getMbAccountName() : null;
        // Migration happens only when the stored user has an account name that differs from the
        // component's id; for example, component "a" holding a user with account name "b" moves
        // that user to component "b".
        final boolean accountNameChanged = mbAccountName != null && !Intrinsics.areEqual(component.userId(), mbAccountName);
        if (!accountNameChanged) {
            this.setCurrent(component);
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("User ID changed from ");
        sb.append(component.userId());
        sb.append(" to ");
        sb.append(mbAccountName);
        Timber.i(sb.toString());
        final UserComponent component2 = this.getComponent(mbAccountName);
        // The user is copied to the new id's component, and the id set swaps "a" for "b" before
        // "b" becomes current.
        component2.userState().saveUser(user);
        this.removeUserId(this.userIdsSubject, activeAccountName);
        this.addUserId(this.userIdsSubject, mbAccountName);
        this.setCurrent(component2);
    }

    private void removeUserId(final BehaviorRelay<Set<String>> relay, final String userId) {
        Intrinsics.checkNotNullParameter((Object)relay, "<this>");
        final Object value = this.userIdsSubject.getValue();
        Intrinsics.checkNotNull(value);
        final Set set = SetsKt.minus((Set)value, userId);
        // Persisted before emitting, so a subscriber reacting to the new set finds the same set in
        // preferences.
        this.preferences.setUsers(set);
        this.userIdsSubject.accept(set);
    }

    private void addUserId(final BehaviorRelay<Set<String>> relay, final String userId) {
        Intrinsics.checkNotNullParameter((Object)relay, "<this>");
        final Object value = this.userIdsSubject.getValue();
        Intrinsics.checkNotNull(value);
        // Adding an id that is already present leaves the set's contents unchanged but still
        // writes and emits it.
        final Set set = SetsKt.plus((Set)value, userId);
        this.preferences.setUsers(set);
        this.userIdsSubject.accept(set);
    }

    private void restoreSession() {
        // Seeds the id set even when no user is restored.
        this.userIdsSubject.accept(this.preferences.getUsers());
        String userId;
        final String activeUser = userId = this.preferences.getActiveUser();
        if (activeUser == null) {
            // With no saved active user, falls back to the first saved id. With none at all, the
            // manager starts logged out and currentComponentSubject keeps its empty value.
            final String str = userId = (String) CollectionsKt.firstOrNull(this.preferences.getUsers());
            if (str == null) {
                return;
            }
        }
        this.switchUser(userId);
    }

    private void setCurrent(final UserComponent value) {
        this.currentComponentSubject.accept(Optional.of(value));
    }

    public final UserComponent login(final UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        final String mbAccount = userData.getMbAccount();
        Set<String> set4;
        final Set<String> value = set4 = (Set<String>)this.userIdsSubject.getValue();
        // A missing id set is treated as empty.
        if (value == null) {
            Set<String> emptySet;
            emptySet = (Set<String>)SetsKt.<String>emptySet();
            set4 = emptySet;
        }
        // An id that is already signed in is reported to Crashlytics and its stored data updated,
        // but it is not made current.
        final boolean contains = set4.contains(mbAccount);
        if (contains) {
            final StringBuilder sb = new StringBuilder();
            sb.append("User ");
            sb.append(mbAccount);
            sb.append(" already logged in!?");
            Timber.w(sb.toString());
            final FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            final IllegalStateException ex = new IllegalStateException("User already logged in");
            instance.recordException((Throwable)ex);
            Intrinsics.checkNotNull(mbAccount);
            final UserComponent component = this.getComponent(mbAccount);
            component.userDataRepository().updateUser(userData);
            return component;
        }
        // An empty profile is refused only when someone is already signed in, in which case the
        // current component is returned; the first user may have an empty profile.
        if (!set4.isEmpty() && userData.isProfileEmpty()) {
            Timber.w("Tried adding annonymous user");
            FirebaseCrashlytics.getInstance().recordException((Throwable)new IllegalStateException("Tried adding anonymous user when logged in"));
            return this.requireCurrent();
        }
        final Iterable<String> iterable = set4;
        final Collection<Object> list = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Pairs each signed-in user with its id; checkNotNull throws if any of their components
        // has no stored User.
        for (final String t : iterable) {
            final User user = this.getComponent(t).userState().getUser();
            Intrinsics.checkNotNull(user);
            list.add(TuplesKt.to(user, t));
        }
        final Iterable<Object> list2 = list;
        final Collection<Object> list3 = new ArrayList<Object>();
        final Iterator<Object> iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            final Object next = iterator2.next();
            if (((User)((Pair)next).getFirst()).isNameAndPhoneEmpty()) {
                list3.add(next);
            }
        }
        // Drops every user whose name and phone are empty before adding the new one; for example,
        // with ids {a, b} where b is empty, logging in c leaves {a, c}.
        final Iterator<Object> iterator3 = list3.iterator();
        while (iterator3.hasNext()) {
            final String emptyUserId = (String)((Pair)iterator3.next()).getSecond();
            this.removeUserId(this.userIdsSubject, emptyUserId);
        }
        this.addUserId(this.userIdsSubject, mbAccount);
        this.preferences.setActiveUser(mbAccount);
        // switchUser runs before saveUserData, so its account name check sees only what the new
        // component's userState held before this login.
        this.switchUser(mbAccount);
        final UserComponent component2 = this.getComponent(mbAccount);
        // The push token is sent for the newly active user on each login that gets this far.
        component2.pushTokenRegistrar().registerPushToken();
        component2.userState().saveUserData(userData);
        return component2;
    }

    public final UserComponent getComponent(final String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        final UserComponent userComponent = this.userComponents.get(userId);
        // Reads the cache without the lock and falls back to createComponent, which checks again
        // under it.
        return (userComponent == null) ? this.createComponent(userId) : userComponent;
    }

    public final UserComponent requireCurrent() {
        Optional<UserComponent> optional = this.currentComponentSubject.getValue();
        if(optional == null) throw new IllegalStateException("Required value was null.");
        // Throws IllegalStateException when no user is active.
        final UserComponent component = optional.orElseThrow(() ->  notLoggedInError());

        Intrinsics.checkNotNullExpressionValue((Object)component, "orElseThrow(...)");
        return component;
    }

    public final Observable<Optional<UserComponent>> getCurrentComponentStream() {
        return this.currentComponent;
    }

    public final Observable<String> getCurrentUserIdStream() {
        return this.currentUserId;
    }

    /**
     * The region code of the current user, or of no user while logged out.
     */
    public final Observable<String> observeRegionCode() {
        return this.currentComponent.map(CallExtensionsKt::userIdOf);
    }

    public final Observable<Set<String>> getUserIdsStream() {
        return this.userIds;
    }

    public final boolean isLoggedIn() {
        Optional<UserComponent> optional = this.currentComponentSubject.getValue();
        if(optional == null) throw new IllegalStateException("Required value was null.");
        return optional.isPresent();
    }

    public final void logout(final String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        final Object value = this.userIdsSubject.getValue();
        Intrinsics.checkNotNull(value);
        // An id that is not signed in is only reported, and all state is left unchanged.
        final boolean loggedIn = ((Set)value).contains(userId);
        if (!loggedIn) {
            final StringBuilder sb = new StringBuilder();
            sb.append("User ");
            sb.append(userId);
            sb.append(" not logged in, can't log out!?");
            Timber.w(sb.toString());
            final FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("User ");
            sb2.append(userId);
            sb2.append(" not logged in, can't log out!?");
            final IllegalStateException ex = new IllegalStateException(sb2.toString());
            instance.recordException((Throwable)ex);
            return;
        }
        this.removeUserId(this.userIdsSubject, userId);
        // The cached component is dropped, so a later getComponent for this id builds a fresh one.
        this.userComponents.remove(userId);
        final Set<String> value2 = (Set<String>)this.userIdsSubject.getValue();
        String nextUserId;
        if (value2 != null) {
            // The next active user is the first remaining id in the set's iteration order; for
            // example, logging out a from {a, b} makes b current.
            nextUserId = CollectionsKt.firstOrNull(value2);
        }
        else {
            nextUserId = null;
        }
        this.preferences.setActiveUser(nextUserId);
        if (nextUserId != null) {
            this.switchUser(nextUserId);
            return;
        }
        // With no one left, the active user is cleared in preferences and the current component
        // becomes empty, so the user id stream emits the empty string.
        this.currentComponentSubject.accept(Optional.empty());
    }

    public final void clearComponents() {
        for (final UserComponent component : this.userComponents.values()) {
            component.pushTokenRegistrar().registerPushToken();
        }
    }

    public final void switchToUser(final String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Does nothing when logged out or when the id is already current; otherwise persists the
        // new active id before switching.
        if (this.isLoggedIn() && !Intrinsics.areEqual(userId, this.requireCurrent().userId())) {
            this.preferences.setActiveUser(userId);
            this.switchUser(userId);
        }
    }

    /**
     * Adapts the Kotlin mapper for RxJava's map, casting its result to String.
     */
    private static String applyMapper(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
        return (String) function1.invoke(o);
    }

    private static final IllegalStateException notLoggedInError() {
        return new IllegalStateException("Not logged in");
    }
}
