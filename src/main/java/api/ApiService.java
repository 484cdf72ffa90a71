/*
 * Declares the Retrofit endpoints of the main backend: bookmarks, products and stations, dialogs,
 * orders, payment processes and methods, the user account, drivers, cost centers and app events.
 * Every method except getFromUrl and socialLogin names a path relative to the base URL. Some calls
 * carry a tag object, such as PossibleNoContentTag or payment4.ClearCacheTag, which Retrofit
 * attaches to the OkHttp request for request-handling code to read and never sends. Several
 * endpoints are declared under two or more names or return types; these copies send the same
 * request and differ only in what the caller receives.
 */
package api;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;
import at.norvatix.moshi.converter.envelope.IgnoreErrorElements;

import eu.syrelio.api.JsonQuery;
import eu.syrelio.api.adapter.SerializeNulls;
import eu.syrelio.api.adapter.AsJson;
import eu.syrelio.api.converter.UseJsonName;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Help;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.ProductHash;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.VehiclesResult;
import eu.syrelio.api.model.business.CostCenter;
import eu.syrelio.api.model.business.CreateCostCenter;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.api.model.order.NewOrder;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.payment.PaymentProcessPairingCode;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessResult;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentResult;
import eu.syrelio.api.model.referral.AppEvent;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.api.model.signup.RequestVerificationData;
import eu.syrelio.api.model.signup.SubmitVerificationData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.main.map.OrderState;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.time.LocalDate;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import app.order.active.OrderFilter;

public interface ApiService {

	/**
	 * The tag is attached to the request, not sent. The same tag marks getBookmarkCategories,
	 * getPaymentSettings, getUserData, getUser and getFavoriteDrivers.
	 */
	@GET("bookmarks")
	Observable<List<Bookmark>> getBookmarks(@Tag PossibleNoContentTag possibleNoContentTag);

	@GET("bookmarkCategories")
	Observable<List<BookmarkCategory>> getBookmarkCategories(@Tag PossibleNoContentTag possibleNoContentTag);

	@POST("bookmarks")
	Single<Bookmark> createBookmark(@Body Bookmark bookmark);

	@PUT("bookmarks/{bookmark_id}")
	Completable updateBookmark(@Path("bookmark_id") String id, @SerializeNulls @Body Bookmark bookmark);

	@DELETE("bookmarks/{bookmark_id}")
	Completable deleteBookmark(@Path("bookmark_id") String id);

	@GET("products")
	@IgnoreErrorElements
	Single<List<Product>> getProducts(@Query("lat") double latitude, @Query("long") double longitude, @Query("plz") @Nullable String zip, @Query("staat") @Nullable String country, @Query("deeplink_data") @Nullable String deeplinkData);

	@GET("products/{product_id}/stations")
	Single<List<Station>> getStations(@Path("product_id") String productId, @Query("type") @UseJsonName AddressType type, @Query("eingabe") @Nullable String address, @Query("pickup_address") @AsJson @Nullable Address pickupAddress, @Query("destination_address") @AsJson @Nullable Address destinationAddress);

	@GET("pois")
	Single<List<Address>> getPois(@Query("position") @AsJson Address position);

	@GET("dialogs")
	Single<List<DialogData>> getDialogs();

	/**
	 * A Maybe lets the caller handle a lookup that can end without a DialogData. fetchDialog sends
	 * the same request.
	 */
	@GET("dialogs/{dialog_id}")
	Maybe<DialogData> getDialog(@Path("dialog_id") String uid);

	@POST("dialogs/{dialog_id}/answer")
	Completable answerDialog(@Path("dialog_id") String uid, @EnvelopeJson("answer") @Body String answer);

	@GET("helps")
	Observable<List<Help>> getHelps(@Query("filter") String filter);

	@GET("orders")
	Observable<List<Order>> getOrders(@Query("state") @UseJsonName OrderState state, @Query("view") String view, @Query("year") int year, @Query("month") int month, @Query("min_entry_count") int minEntryCount);

	@GET("orders/{order_id}")
	Observable<Order> getOrder(@Path("order_id") String id, @Query("view") String view);

	/**
	 * getOrdersByState and getOrderForView reach the same paths as getOrders and getOrder. They
	 * decode into eu.syrelio.api.model.order.Order instead of the imported Order. getOrderForView
	 * passes an OrderFilter as the view query value.
	 */
	@GET("orders")
	Single<List<eu.syrelio.api.model.order.Order>> getOrdersByState(@Query("state") String filter, @Query("view") String view);

	@GET("orders/{order_id}")
	Single<eu.syrelio.api.model.order.Order> getOrderForView(@Path("order_id") String id, @Query("view") OrderFilter filter);

	/**
	 * patchOrder, replaceOrder, modifyOrder, updateOrder, updateOrderNullable and postOrderUpdate
	 * send identical requests, each with an update body (Retrofit sends no null body).
	 */
	@PUT("orders/{order_id}")
	Completable patchOrder(@Path("order_id") String id, @Body OrderUpdate<Object> orderUpdate);

	@PUT("orders/{order_id}")
	Completable replaceOrder(@Path("order_id") String id, @Body OrderUpdate<Object> orderUpdate);

	@PUT("orders/{order_id}")
	Completable modifyOrder(@Path("order_id") String id, @Body OrderUpdate<Object> orderUpdate);

	@PUT("orders/{order_id}")
	Completable updateOrder(@Path("order_id") String id, @Body OrderUpdate<Object> orderUpdate);

	@PUT("orders/{order_id}")
	Completable updateOrderNullable(@Path("order_id") String id, @Body OrderUpdate<Object> orderUpdate);

	@PUT("orders/{order_id}")
	Completable postOrderUpdate(@Path("order_id") String id, @Body OrderUpdate<Object> orderUpdate);

	/**
	 * cancelOrder and deleteOrder send the same DELETE request with no body.
	 */
	@DELETE("orders/{order_id}")
	Completable cancelOrder(@Path("order_id") String id);

	/**
	 * The header is named HashBody and has an empty value. sendOrder sends the same POST with the
	 * same header but completes without decoding the created order.
	 */
	@POST("orders")
	@Headers("HashBody: ")
	Observable<eu.syrelio.api.model.order.Order> createOrder(@Body NewOrder order);

	@GET("producthash")
	Single<ProductHash> getProductHash(@Query("lat") double latitude, @Query("long") double longitude);

	@GET("addresses")
	Observable<List<Address>> searchAddresses(@Query("eingabe") String query, @Query("adressart") String addressType);

	/**
	 * getProduct and getVehicles send the option list as a JsonQuery under the key "eingaben".
	 * Retrofit turns it into a string through its converters, or through toString when no
	 * converter applies.
	 */
	@GET("products/{product_id}")
	Observable<Product> getProduct(@Path("product_id") String id, @Query("eingaben") JsonQuery<List<OptionValue>> options);

	@GET("products/{product_id}/vehicles")
	Observable<VehiclesResult> getVehicles(@Path("product_id") String id, @Query("eingaben") JsonQuery<List<OptionValue>> options);

	/**
	 * A payment process is created by createPaymentProcess, a POST with no body. The pair, state,
	 * payment-method and delete calls then address it by processID in the path.
	 */
	@GET("paymentProcesses/{processID}")
	Observable<PaymentProcess> getPaymentProcess(@Path("processID") String processID);

	@GET("paymentProcesses/{processID}/state")
	Observable<PaymentProcessState> getPaymentProcessState(@Path("processID") String processID);

	/**
	 * The amount is a primitive double, so it is sent with every request.
	 */
	@GET("paymentProcesses/{processID}/paymentMethods")
	Observable<PaymentProcessPaymentMethods> getPaymentProcessPaymentMethods(@Path("processID") String processID, @Query("amount") double amount);

	@POST("paymentProcesses")
	Observable<PaymentProcessResult> createPaymentProcess();

	@PUT("paymentProcesses/{processID}")
	Observable<PaymentProcess> pairPaymentProcess(@Path("processID") String processID, @Body PaymentProcessPairingCode code);

	@DELETE("paymentProcesses/{processID}")
	Completable deletePaymentProcess(@Path("processID") String processID);

	@POST("payments")
	Completable createPayment(@Body PaymentRequest paymentRequest);

	/**
	 * Reads a payment by the id of its payment process, not by a payment id.
	 */
	@GET("payments/{payment_process_id}")
	Observable<PaymentResult> getPaymentResult(@Path("payment_process_id") String paymentProcessID);

	/**
	 * getPaymentMethod, createPaymentMethod, updatePaymentMethod and deletePaymentMethod all
	 * attach a payment4.ClearCacheTag to the request. getPaymentMethods attaches none.
	 */
	@GET("paymentMethods/{request_id}")
	Observable<PaymentMethod> getPaymentMethod(@Path("request_id") String request_id, @Query("type") String type, @Tag payment4.ClearCacheTag tag);

	@GET("paymentMethods")
	Observable<PaymentMethodsResult> getPaymentMethods();

	/**
	 * Each of the three ids is omitted when null. With all three null, this sends the same request
	 * as getAllPaymentMethodTypes.
	 */
	@GET("paymentMethodTypes")
	Observable<PaymentMethodTypesResult> getPaymentMethodTypes(@Query("product_id") @Nullable String productId,@Query("payment_process_id") @Nullable String paymentProcessID, @Query("order_id") @Nullable String orderID);

	@GET("paymentMethodTypes")
	Observable<PaymentMethodTypesResult> getAllPaymentMethodTypes();

	@POST("paymentMethods")
	Observable<PaymentMethodPostResult> createPaymentMethod(@Body PaymentMethodRequest entry, @Tag payment4.ClearCacheTag tag);

	@PUT("paymentMethods/{payment_method_id}")
	Observable<PaymentMethodPostResult> updatePaymentMethod(@Path("payment_method_id") String paymentMethodId, @Body PaymentMethodRequest entry, @Tag payment4.ClearCacheTag tag);

	@DELETE("paymentMethods/{payment_method_id}")
	Completable deletePaymentMethod(@Path("payment_method_id") String paymentMethodId, @Tag payment4.ClearCacheTag tag);

	@GET("users/me/paymentSettings")
	Single<PaymentSettings> getPaymentSettings(@Tag PossibleNoContentTag possibleNoContentTag);

	@PUT("users/me/paymentSettings")
	Completable updatePaymentSettings(@Body PaymentSettings paymentSettings);

	/**
	 * Reuses NewOrder as the body for the user's order settings.
	 */
	@PUT("users/me/orderSettings")
	Completable updateOrderSettings(@Body NewOrder settings);

	@EnvelopeJson("balance_info")
	@GET("paymentMethods/{payment_method_id}/balance")
	Single<String> getPaymentMethodBalance(@Path("payment_method_id") String paymentMethodId);

	/**
	 * getUserData and getUser send the same GET users/me with the same tag and envelope name. They
	 * decode into UserData and User respectively.
	 */
	@EnvelopeJson("user")
	@GET("users/me")
	Observable<UserData> getUserData(@Tag PossibleNoContentTag possibleNoContentTag);

	@EnvelopeJson("user")
	@GET("users/me")
	Observable<User> getUser(@Tag PossibleNoContentTag possibleNoContentTag);

	/**
	 * updateUserData and updateUser send the same PUT. Only updateUserData carries the "user"
	 * envelope and returns the updated UserData; updateUser completes without decoding a body.
	 */
	@EnvelopeJson("user")
	@PUT("users/me")
	Observable<UserData> updateUserData(@Body UserRequest request);

	@PUT("users/me")
	Completable updateUser(@Body UserRequest request);

	@DELETE("auth")
	Completable logout();

	@POST("users/me/delete")
	Completable deleteUserAccount();

	@POST("users/me/delete")
	Completable deleteUserAccountWithPassword(@EnvelopeJson("password") @Body String password);

	@POST("users/me/verify")
	Completable verifyUser(@Body SubmitVerificationData submitVerificationData);

	@POST("users/me/send")
	Completable sendVerification(@Body RequestVerificationData data);

	/**
	 * Drivers are addressed by driver_id in the path and modelled as SyvaNo. The list is read
	 * through getFavoriteDrivers.
	 */
	@DELETE("drivers/{driver_id}")
	Completable deleteSyvaNo(@Path("driver_id") String id);

	@PUT("drivers/{driver_id}")
	Completable updateSyvaNo(@Path("driver_id") String id, @Body SyvaNo syvaNo);

	@GET("drivers")
	Observable<List<SyvaNo>> getFavoriteDrivers(@Tag PossibleNoContentTag possibleNoContentTag);

	@POST("appEvents")
	Completable postAppEvent(@Body AppEvent event);

	/**
	 * getDistanceEstimate and distanceInfo send the order draft as a JsonQuery under the key
	 * "auftrag".
	 */
	@GET("products/{product_id}/estimates/distance")
	Observable<DistanceInfo> getDistanceEstimate(@Path("product_id") String productId, @Query("auftrag") JsonQuery<NewOrder> jsonWriter);

	/**
	 * The url argument replaces the relative path; a relative url is resolved against the base
	 * URL. The raw ResponseBody is returned undecoded, and the caller must close it.
	 */
	@GET
	Observable<ResponseBody> getFromUrl(@Url String url);

	/**
	 * The date is a java.time.LocalDate turned into a query value. Unlike getStations, neither
	 * address is marked nullable here.
	 */
	@GET("products/{product_id}/schedules")
	Single<List<StationScheduleDateTime>> getStationSchedules(@Path("product_id") String productId, @Query("type") @UseJsonName AddressType type, @Query("pickup_address") @AsJson Address pickupAddress, @Query("destination_address") @AsJson Address destinationAddress, @Query("date") LocalDate date);

	@EnvelopeJson("cost_centers")
	@GET("businesses/me/costCenters")
	Observable<List<CostCenter>> getCostCenters();

	/**
	 * Offset and limit are primitive ints, so both are sent on every page request. getCostCenters
	 * sends no paging parameters at all.
	 */
	@EnvelopeJson("cost_centers")
	@GET("businesses/me/costCenters")
	Observable<List<CostCenter>> searchCostCenters(@Query("filter") String query, @Query("offset") int offset, @Query("limit") int limit);

	/**
	 * Same declaration as in AccountApiService: a Call<Void> that sends nothing until executed or
	 * enqueued, with InitRequest carried as a tag rather than a body.
	 */
	@GET("init")
	retrofit2.Call<Void> initApp(@Tag InitRequest requestBody);

	@POST("businesses/me/costCenters")
	Observable<CostCenter> createCostCenter(@Body CreateCostCenter costCenter);

	@POST("users/me/cloudMessagingToken")
	Completable postMessagingToken(@EnvelopeJson("new_token") @Body String token);

	/**
	 * This variant completes without decoding a body, whereas the AccountApiService loginFms
	 * returns a UserResult.
	 */
	@POST("auth/fms")
	Completable loginFms(@Query("user") boolean user, @Body AuthRequest loginRequest);

	/**
	 * The methods below are further names the callers use for calls declared above.
	 */
	@GET("products/{product_id}/stations")
	Single<List<Station>> searchStations(@Path("product_id") String productId, @Query("type") @UseJsonName AddressType type, @Query("eingabe") @Nullable String address, @Query("pickup_address") @AsJson @Nullable Address pickupAddress, @Query("destination_address") @AsJson @Nullable Address destinationAddress);

	@GET("dialogs/{dialog_id}")
	Maybe<DialogData> fetchDialog(@Path("dialog_id") String uid);

	@POST("dialogs/{dialog_id}/answer")
	Completable sendAction(@Path("dialog_id") String uid, @EnvelopeJson("answer") @Body String answer);

	@DELETE("orders/{order_id}")
	Completable deleteOrder(@Path("order_id") String id);

	@POST("orders")
	@Headers("HashBody: ")
	Completable sendOrder(@Body NewOrder order);

	@GET("products/{product_id}/estimates/distance")
	Observable<DistanceInfo> distanceInfo(@Path("product_id") String productId, @Query("auftrag") JsonQuery<NewOrder> jsonWriter);

	@POST("appEvents")
	Completable track(@Body AppEvent event);

	/**
	 * Finishes a social sign-in at the callback URL the backend gave at registration.
	 */
	@GET
	Observable<auth.SocialAuthResult> socialLogin(@Url String callbackUrl);

	@PUT("users/me/password")
	Completable setPassword(@EnvelopeJson("password") @Body String password);

	@DELETE("users/me/password")
	Completable removePassword();
}
