/*
 * Declares the Retrofit calls for starting the app, loading config, signing in with Facebook,
 * Google, Amazon or the auth/fms endpoint, creating users, requesting password resets and listing
 * dialing codes. Several methods share a path and body type and differ only in name, so callers
 * can use either name for the same request.
 */
package api;

import eu.syrelio.api.model.ApiCallingCodeInfo;
import eu.syrelio.api.model.signup.AmazonLoginRequest;
import eu.syrelio.api.model.signup.FacebookLoginRequest;
import eu.syrelio.api.model.signup.GoogleLoginRequest;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.signup.password.PasswordResetRequest;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.common.brandingconfig.BrandingData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface AccountApiService {
	/**
	 * Returns a Call<Void>, so nothing is sent until execute or enqueue is called. InitRequest
	 * travels as a request tag, not as a body or query value.
	 */
	@GET("init")
	retrofit2.Call<Void> initApp(@Tag InitRequest requestBody);

	/**
	 * getConfig and getBranding send the same GET config request and decode the result into
	 * BrandingData.
	 */
	@GET("config")
	Observable<BrandingData> getConfig();

	@GET("config")
	Observable<BrandingData> getBranding();

	@POST("auth/facebook")
	Observable<UserResult> loginFacebook(@Body FacebookLoginRequest facebookLoginRequest);

	@POST("auth/google")
	Observable<UserResult> loginGoogle(@Body GoogleLoginRequest googleLoginRequest);

	@POST("auth/amazon")
	Observable<UserResult> loginAmazon(@Body AmazonLoginRequest amazonLoginRequest);

	/**
	 * The user flag becomes the "user" query parameter. As a primitive it can never be null, so it
	 * is present in every request.
	 */
	@POST("auth/fms")
	Observable<UserResult> loginFms(@Query("user") boolean user, @Body AuthRequest loginRequest);

	@POST("password/requestReset")
	Observable<PasswordResetResult> requestPasswordReset(@Body PasswordResetRequest passwordResetRequest);

	/**
	 * createUser and registerUser post the same SignUpData to users and both return a UserResult.
	 */
	@POST("users")
	Observable<UserResult> createUser(@Body SignUpData signUpData);

	@POST("users")
	Observable<UserResult> registerUser(@Body SignUpData signUpData);

	@GET("dialingCodes")
	Single<List<ApiCallingCodeInfo>> getDialingCodes();

	/**
	 * Further names the callers use for calls declared above.
	 */
	@POST("auth/google")
	Observable<UserResult> loginWithGoogle(@Body GoogleLoginRequest googleLoginRequest);

	@POST("password/requestReset")
	Observable<PasswordResetResult> resetPassword(@Body PasswordResetRequest passwordResetRequest);
}
