/*
 * Declares the taxi backend's REST endpoints for Retrofit, which builds the implementation with
 * the Gson converter and the error-handling call adapter set up in TaxiBackendHelper. Each method
 * maps to one HTTP verb and a relative path. Because no path starts with a slash, each one
 * resolves under the base URL. Several methods share an endpoint and differ only in body type or
 * in whether the reply is parsed, notably the user, order and auth/fms calls. Null String queries
 * are left out of the URL, while primitive queries are always sent.
 */
package eu.syrelio.api.client.taxibackend;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.BookmarkPatch;
import eu.syrelio.api.model.EstimateData;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Help;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.ProductHash;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.StationScheduleDateTime;
import eu.syrelio.api.model.VehiclesResult;
import eu.syrelio.api.model.dialog.DialogAnswerRequest;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.order.StornoData;
import eu.syrelio.api.model.payment.PaymentMethod;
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
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.api.model.signup.FacebookLoginRequest;
import eu.syrelio.api.model.signup.GoogleLoginRequest;
import eu.syrelio.api.model.signup.PushTokenRequest;
import eu.syrelio.api.model.signup.RequestVerificationData;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.SubmitVerificationData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.signup.password.PasswordResetRequest;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.common.brandingconfig.BrandingData;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /* Auth */

    @POST("users")
    Observable<UserResult> createNewUser(@Body SignUpData signUpData);

    /**
     * Posts to the same endpoint with the same body type as createNewUser, so anything that makes
     * the account anonymous comes from the SignUpData the caller fills.
     */
    @POST("users")
    Observable<UserResult> createAnonymusUser(@Body SignUpData signUpData);

    /**
     * Retrofit writes the boolean as user=true or user=false; checkUserPassword sends the same
     * request but does not parse the reply.
     */
    @POST("auth/fms")
    Observable<UserResult> signInUser(@Query("user") boolean isUser, @Body AuthRequest body);

    /**
     * Sends DELETE with no body; with a Void type only success or failure reaches the caller.
     */
    @DELETE("auth")
    Observable<Void> logout();

    @POST("auth/google")
    Observable<UserResult> authenticateByGoogle(@Body GoogleLoginRequest googleLoginRequest);

    @POST("auth/facebook")
    Observable<UserResult> authenticateByFacebook(@Body FacebookLoginRequest facebookLoginRequest);

    /*
        USER
     */

    @POST("users/me/cloudMessagingToken")
    Observable<Void> sendPushToken(@Body PushTokenRequest body);

    @GET("users/me")
    Observable<UserResult> getUserData();

    @POST("users/me/verify")
    Observable<Void> submitVerificationCode(@Body SubmitVerificationData body);

    @POST("users/me/send")
    Observable<Void> requestVerificationCode(@Body RequestVerificationData body);

    @PATCH("users/me")
    Observable<UserResult> updateUserData(@Body UserRequest body);

    /**
     * Same PATCH and body type as updateUserData, but the Void type discards the UserResult that
     * the other call parses.
     */
    @PATCH("users/me")
    Observable<Void> changePassword(@Body UserRequest body);

    @GET("users/me/paymentSettings")
    Observable<PaymentSettings> getPaymentSettings();

    /**
     * Takes the same PaymentSettings type that getPaymentSettings returns, so a read, edit and
     * write-back round trip needs no conversion.
     */
    @PATCH("users/me/paymentSettings")
    Observable<Void> updatePaymentSettings(@Body PaymentSettings body);

    /**
     * A null city is dropped from the query string, while the settings still travel as the
     * OrderPatch body.
     */
    @PATCH("users/me/orderSettings")
    Observable<Void> saveOrderSettings(@Query("city") String city, @Body OrderPatch orderPatch);

    /*
        CONFIG
     */

    @GET("init")
    Observable<Void> checkServerStatus();

    @GET("config")
    Observable<BrandingData> getConfig();

    /*
        PRODUCTS
     */

    @GET("products")
    Observable<List<Product>> getProducts(@Query("lat") double lat, @Query("long") double lng,
                                          @Query("plz") String zipCode, @Query("staat") String country,
                                          @Query("deeplink_data") String deeplinkData);

    /**
     * Uses the same lat and long query names as getProducts; as doubles they cannot be null and
     * are always sent.
     */
    @GET("producthash")
    Observable<ProductHash> loadProductHash(@Query("lat") double lat, @Query("long") double lng);


    /*
        STATIONS
     */

    @GET("products/{product_id}/stations")
    Observable<List<Station>> loadStations(@Path("product_id") String productId, @Query("eingabe") String searchInput,
                                           @Query("x") double lat, @Query("y") double lng);

    /**
     * Retrofit fails the call when a path value such as productId or stationId is null, whereas a
     * null dateTime only drops the datum query.
     */
    @GET("products/{product_id}/stations/{station_id}/schedules")
    Observable<List<StationScheduleDateTime>> getStationScheduleDateTimes(@Path("product_id") String productId,
                                                                         @Path("station_id") String stationId,
                                                                         @Query("datum") String dateTime);

    /**
     * eingaben goes out as one string that the caller builds; Retrofit only URL-encodes it.
     */
    @GET("products/{product_id}/vehicles")
    Observable<VehiclesResult> loadVehicles(@Path("product_id") String productId,
                                            @Query("eingaben") String eingaben);

    /*
        ADDRESSES
     */

    @GET("addresses")
    Observable<List<Address>> getAddresses(@Query("eingabe") String destinationInput,
                                           @Query("adressart") String addressType);

    /**
     * Unlike loadStations, the position is one string rather than two numbers, so the caller
     * decides its format.
     */
    @GET("pois")
    Observable<List<Address>> getPoiList(@Query("position") String position);

    /**
     * As ints, limit and offset are always sent, even when zero.
     */
    @GET("orderAddresses")
    Observable<List<Address>> getLastAddresses(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Nested under a product, one of its stations and one schedule, so all three ids must be known
     * before the call.
     */
    @GET("products/{product_id}/stations/{station_id}/schedules/{schedule_id}/allowedStations")
    Observable<List<Station>> loadAllowedStations(@Path("product_id") String productId, @Path("station_id") String stationId,
                                                  @Path("schedule_id") String scheduleId, @Query("eingabe") String query);

    @GET("products/{product_id}/stations/{station_id}/schedules/{schedule_id}/allowedZips")
    Observable<List<AllowedZip>> loadAllowedZips(@Path("product_id") String productId, @Path("station_id") String stationId,
                                                  @Path("schedule_id") String scheduleId);

    /*
        BOOKMARKS
     */

    @GET("bookmarks")
    Observable<List<Bookmark>> getBookmarks();

    @GET("bookmarkCategories")
    Observable<List<BookmarkCategory>> getBookmarkCategories();

    /**
     * The reply body is ignored, so this call returns no id for the new bookmark.
     */
    @POST("bookmarks")
    Observable<Void> saveBookmark(@Body Bookmark bookmark);

    /**
     * Sends only the BookmarkPatch fields for the bookmark whose id is in the path.
     */
    @PATCH("bookmarks/{bookmark_id}")
    Observable<Void> updateBookmark(@Path("bookmark_id") String bookmarkId, @Body BookmarkPatch bookmarkPatch);

    /**
     * Despite the plural name, removes the single bookmark whose id is in the path.
     */
    @DELETE("bookmarks/{bookmark_id}")
    Observable<Void> deleteBookmarks(@Path("bookmark_id") String bookmarkId);

    /*
        PRODUCT OPTIONS
     */

    @GET("products/{product_id}")
    Observable<Product> reloadProduct(@Path("product_id") String product_id, @Query("eingaben") String eingaben);

    /**
     * The order to price goes as one string in the auftrag query, not as a body, since this is a
     * GET.
     */
    @GET("products/{product_id}/estimates/distance")
    Observable<EstimateData> getPriceInfo(@Path("product_id") String productId, @Query("auftrag") String order);

    /*
        FAVORITE DRIVERS
     */
    @GET("drivers")
    Observable<List<SyvaNo>> loadDrivers(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Sends a whole SyvaNo as the PATCH body for the driver id in the path.
     */
    @PATCH("drivers/{driver_id}")
    Observable<Void> changeDriverLabel(@Path("driver_id") String driverId, @Body SyvaNo syvaNo);

    @DELETE("drivers/{driver_id}")
    Observable<Void> deleteDriver(@Path("driver_id") String driverId);

    /*
        ORDERS
     */

    @GET("orders")
    Observable<List<Order>> getOrders(@Query("state") String state, @Query("view") String view,
                                      @Query("year") int year, @Query("month") int month,
                                      @Query("min_entry_count") int min_entry_count);

    /**
     * saveSyvaNo, updateOrder, sendRating and submitMessageToDriver all PATCH this same URL with
     * an OrderPatch, so only the fields the caller fills tell the server which change is meant.
     */
    @PATCH("orders/{order_id}")
    Observable<Void> saveSyvaNo(@Path("order_id") String orderId, @Body OrderPatch orderPatch);

    /**
     * Same endpoint as getOrders but without year, month and min_entry_count, so those queries are
     * absent rather than sent as zero.
     */
    @GET("orders")
    Observable<List<Order>> fetchActiveOrders(@Query("state") String state, @Query("view") String view);

    /**
     * Unlike the order PATCH calls, this parses the reply and returns the created Order.
     */
    @POST("orders")
    Observable<Order> submitOrder(@Body OrderPatch order);

    @PATCH("orders/{order_id}")
    Observable<Void> updateOrder(@Path("order_id") String orderId, @Body OrderPatch order);

    @GET("orders/{order_id}")
    Observable<Order> pollOrder(@Path("order_id") String orderId, @Query("view") String view);

    @DELETE("orders/{order_id}")
    Observable<Void> deleteOrder(@Path("order_id") String orderId);

    @PATCH("orders/{order_id}")
    Observable<Void> sendRating(@Path("order_id") String orderId, @Body OrderPatch orderPatch);

    @PATCH("orders/{order_id}")
    Observable<Void> submitMessageToDriver(@Path("order_id") String orderId, @Body OrderPatch orderPatch);

    /**
     * Same PATCH URL as the other order updates, but the body is StornoData instead of an
     * OrderPatch.
     */
    @PATCH("orders/{order_id}")
    Observable<Void> submitStorno(@Path("order_id") String orderId, @Body StornoData stornoData);

    /*
        HELP
     */

    @GET("helps")
    Observable<List<Help>> getHelps(@Query("filter") String filter);

    /*
        DIALOGS
     */

    @POST("dialogs/{dialog_id}/answer")
    Observable<Void> answerDialog(@Path("dialog_id") String dialogId, @Body DialogAnswerRequest dialogAnswerRequest);

    @GET("dialogs/{dialog_id}")
    Observable<DialogData> loadDialog(@Path("dialog_id") String dialogId);

    /**
     * Lists dialogs; loadDialog and answerDialog work on one of them through its id in the path.
     */
    @GET("dialogs")
    Observable<List<DialogData>> loadDialogs();

    /*
        PAYMENT
    */

    @POST("paymentProcesses")
    Observable<PaymentProcessResult> loadPaymentProcesses();

    /**
     * getPaymentProcessState, getPaymentProcessPaymentMethods, sendPaymentProcessPairingCode and
     * deletePaymentProcess all address this same process id.
     */
    @GET("paymentProcesses/{processID}")
    Observable<PaymentProcess> getPaymentProcessData(@Path("processID") String paymentProcessID);

    @GET("paymentProcesses/{processID}/state")
    Observable<PaymentProcessState> getPaymentProcessState(@Path("processID") String paymentProcessID);

    /**
     * amount is always sent and Retrofit writes it with toString, so 12.5 becomes amount=12.5
     * while 10000000.0 is written as 1.0E7.
     */
    @GET("paymentProcesses/{processID}/paymentMethods")
    Observable<PaymentProcessPaymentMethods> getPaymentProcessPaymentMethods(@Path("processID") String paymentProcessID,
                                                                             @Query("amount") double amount);

    /**
     * The pairing code is a PATCH on the process itself and returns the updated PaymentProcess.
     */
    @PATCH("paymentProcesses/{processID}")
    Observable<PaymentProcess> sendPaymentProcessPairingCode(@Path("processID") String paymentProcessID,
                                                             @Body PaymentProcessPairingCode body);

    @DELETE("paymentProcesses/{processID}")
    Observable<Void> deletePaymentProcess(@Path("processID") String paymentProcessID);

    /*
        PAYMENTS
     */

    @POST("payments")
    Observable<Void> sendPaymentRequest(@Body PaymentRequest paymentRequest);

    @GET("payments/{payment_process_id}")
    Observable<PaymentResult> finishPayment(@Path("payment_process_id") String paymentProcessId);


    /*
        PAYMENT METHODS
     */

    @GET("paymentMethodTypes")
    Observable<PaymentMethodTypesResult> getPaymentMethodTypes();

    @GET("paymentMethods")
    Observable<PaymentMethodsResult> getPaymentMethods();

    @POST("paymentMethods")
    Observable<PaymentMethodPostResult> submitPaymentMethod(@Body PaymentMethodRequest paymentMethodRequest);

    /**
     * Shares PaymentMethodRequest and PaymentMethodPostResult with submitPaymentMethod; this one
     * updates the method named in the path instead of creating one.
     */
    @PATCH("paymentMethods/{payment_method_id}")
    Observable<PaymentMethodPostResult> patchPaymentMethod(@Path("payment_method_id") String paymentMethodId,
                                                           @Body PaymentMethodRequest paymentMethodRequest);

    /**
     * Same paymentMethods/{id} path shape as deletePaymentMethod, but a GET whose path value is a
     * request id, with type added as a query.
     */
    @GET("paymentMethods/{request_id}")
    Observable<PaymentMethod> finishWireCard(@Path("request_id") String requestId, @Query("type") String type);

    @DELETE("paymentMethods/{payment_method_id}")
    Observable<Void> deletePaymentMethod(@Path("payment_method_id") String paymentMethodId);

    /*
        MISC
     */

    @HTTP(method = "DELETE", path = "users/me", hasBody = true)
    Observable<Void> deleteAccount(@Body String changeReason);

    @POST("password/requestReset")
    Observable<PasswordResetResult> resetPassword(@Body PasswordResetRequest passwordResetRequest);

    /**
     * Same request as signInUser, but the Void type drops the UserResult and leaves the caller
     * only whether the call succeeded.
     */
    @POST("auth/fms")
    Observable<Void> checkUserPassword(@Query("user") boolean isUser, @Body AuthRequest body);
}
