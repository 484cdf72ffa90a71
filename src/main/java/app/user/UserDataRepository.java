/*
 * Holds the current user as a QueryCache result, loaded by FetchUserFunction and backed by
 * UserCache. updateUser and setCurrentUser replace the stored resource through updateResult, using
 * Empty for null and Success otherwise. loadCurrentUser samples the current resource and, if it is
 * still loading, waits for the first non-loading value from stream(). On success it stores the
 * user in phone-verified form, and on error or empty it records an exception with Crashlytics. The
 * subscription's Disposable is kept in a DisposableDelegate keyed by the one reflected property in
 * PROPERTIES.
 */
package app.user;

import api.ApiService;
import app.orderdialog.QueryCache;
import app.prefs.AppPreferences;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import eu.syrelio.App;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;
import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class UserDataRepository extends QueryCache<Unit, User> {
   private final App app;
   private final ApiService apiService;
   private final AppPreferences preferences;
   /**
    * Holds the Disposable from the latest loadCurrentUser subscription and is written only through
    * setPhoneVerificationDisposable.
    */
   private final DisposableDelegate disposableDelegate;

   // Property reference passed to the disposable delegate
   static final KProperty<Object>[] PROPERTIES;

   /**
    * The static initializer fills PROPERTIES when the class loads, so index 0 exists before any
    * instance method runs.
    */
   private void setPhoneVerificationDisposable(Disposable disposable) {
      this.disposableDelegate.setValue(this, PROPERTIES[0], disposable);
   }

   /**
    * Null clears the result to Empty. Otherwise the UserData is converted with toUser and stored
    * as Success, whatever the previous resource was.
    */
   public final void updateUser(@org.jetbrains.annotations.Nullable UserData user) {
      kotlin.jvm.functions.Function1 mapper;
      if (user == null) {
         mapper = ClearResourceMapper.INSTANCE;
         this.updateResult(mapper);
      } else {
         User converted = UserMappersKt.toUser(User.Companion, user);
         mapper = new SetUserDataResourceMapper(converted);
         this.updateResult(mapper);
      }

   }

   /**
    * Follows the same pattern as updateUser but takes an already built User: null resets to Empty,
    * and anything else becomes Success of that user.
    */
   public final void setCurrentUser(@org.jetbrains.annotations.Nullable User user) {
      kotlin.jvm.functions.Function1 mapper;
      if (user == null) {
         mapper = ResetResourceMapper.INSTANCE;
         this.updateResult(mapper);
      } else {
         mapper = new SetUserResourceMapper(user);
         this.updateResult(mapper);
      }

   }

   /**
    * Rewrites the stored user in phone-verified form once a non-loading resource is available;
    * outcomes are reported, not returned.
    */
   public final void loadCurrentUser() {
      // The reference defers the call to getCurrentResult until fromCallable runs.
      KProperty0 valueGetter = new ResourceValueGetter(this);
      Single single = Single.fromCallable(() ->
              unwrapUserResource(valueGetter));
      // With no subscribeOn, the current resource is read synchronously during subscribe.
      // Everything after observeOn, including the wait on stream() and the consumer, runs on an io
      // thread.
      single = single.observeOn(Schedulers.io());

      // Non-Loading resources pass straight through. A Loading one is replaced by the first
      // non-loading value of stream(), and firstOrError fails if the stream completes before one
      // arrives.
      final class ResourceFlatMapper extends kotlin.jvm.internal.Lambda<SingleSource<? extends Resource<User>>>
              implements kotlin.jvm.functions.Function1<Resource<User>, SingleSource<? extends Resource<User>>> {
         ResourceFlatMapper() {
            super(1);
         }

         @Override
         public final SingleSource<? extends Resource<User>> invoke(Resource<User> userResource) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userResource, "userResource");
            if (!(userResource instanceof Resource.Loading)) {
               return Single.just(userResource);
            }
            // Still loading: wait for the first loaded value from the data stream
            Observable<Resource<User>> data = UserDataRepository.this.stream();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "<get-data>(...)");
            return ResourceExtensionsKt.dropLoading(data).firstOrError();
         }
      }
      kotlin.jvm.functions.Function1 flatMapper = new ResourceFlatMapper();
      single = single.flatMap(it ->
              flatMapResource(flatMapper, it));

      // Handles the final resource. Success is written back through PhoneVerifiedMapper, Error and
      // Empty are recorded with Crashlytics without changing the stored result, and Loading
      // throws.
      final class ResourceConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ResourceConsumer() {
            super(1);
         }

         public final void accept(Resource<User> userResource) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userResource, "userResource");
            if (userResource instanceof Resource.Success) {
               UserDataRepository.this.updateResult(new PhoneVerifiedMapper(userResource));
            } else if (userResource instanceof Resource.Error) {
               // The original error is kept as the cause of the recorded exception.
               IllegalStateException error = new IllegalStateException("Error getting user",
                       ((Resource.Error) userResource).getError());
               com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt.getCrashlytics(com.google.firebase.ktx.Firebase.INSTANCE).recordException(error);
            } else if (userResource instanceof Resource.Empty) {
               com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt.getCrashlytics(com.google.firebase.ktx.Firebase.INSTANCE).recordException(new IllegalStateException("User is empty"));
            } else if (userResource instanceof Resource.Loading) {
               // After dropLoading a Loading value is treated as impossible, so it throws instead
               // of being reported.
               throw new IllegalStateException("Resource is loading; this shouldn't happen".toString());
            }
         }

         @Override
         public Object invoke(Object value) {
            accept((Resource) value);
            return Unit.INSTANCE;
         }
      }
      kotlin.jvm.functions.Function1 consumer = new ResourceConsumer();
      // Only a success handler is passed to subscribe, and the returned Disposable goes to the
      // delegate.
      Disposable disposable = single.subscribe(it -> consumeResource(consumer, it));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
      setPhoneVerificationDisposable(disposable);
   }


   /**
    * These static helpers adapt untyped Function1 instances to the Rx lambdas: each checks that
    * the function is non-null and, where needed, casts the result.
    */
   private static final void consumeResource(kotlin.jvm.functions.Function1 function, Object value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   private static final Resource unwrapUserResource(KProperty0 property) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "$tmp0");
      return (Resource) property.invoke();
   }

   private static final SingleSource flatMapResource(kotlin.jvm.functions.Function1 function, Object value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (SingleSource) function.invoke(value);
   }

   public UserDataRepository(App app, ApiService apiService, UserCache cache,
                             AppPreferences preferences) {
      // Java requires the super call first, so FetchUserFunction and the cache reach QueryCache
      // before the null checks below run.
      super(new FetchUserFunction(apiService, preferences), cache);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "apiService");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cache, "cache");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
      this.app = app;
      this.apiService = apiService;
      this.preferences = preferences;
      this.disposableDelegate = DisposableDelegatesKt.create();
   }

   static {
      // Builds the single reflected mutable property whose name and getter signature identify the
      // disposable slot. Reflection.mutableProperty1 wraps it before it is stored at index 0.
      KProperty[] properties = new KProperty[1];
      MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(UserDataRepository.class, "currentUserPhoneNumberVerificationDisposable",
              "getCurrentUserPhoneNumberVerificationDisposable()Lio/reactivex/disposables/Disposable;",
              0);
      KProperty property = Reflection.mutableProperty1(reference);
      properties[0] = property;
      PROPERTIES = properties;
   }


}
