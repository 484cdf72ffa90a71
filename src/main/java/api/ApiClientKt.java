/*
 * Builds the init call of an AccountApiService with the shared InitRequest instance and returns it
 * without executing it.
 */
package api;

public final class ApiClientKt {
	public static final retrofit2.Call<Void> initialize(AccountApiService $this$initialize) {
		return $this$initialize.initApp(InitRequest.INSTANCE);
	}
}
