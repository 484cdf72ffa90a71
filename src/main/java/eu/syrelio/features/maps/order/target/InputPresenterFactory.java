/*
 * A Dagger Factory that builds BookmarkTargetViewModel from five providers. get asks each provider
 * for a value on every call and passes them to newInstance, which creates a new view model each
 * time. create and newInstance are static entry points: the first wraps the providers, the second
 * builds a view model from values in hand.
 */
package eu.syrelio.features.maps.order.target;

import android.content.Context;

import app.location2.LocationRepository;
import app.orderdialog.BookmarkRepository;

import eu.syrelio.features.maps.UserLocationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import user.session.di.UserSessionManager;

public final class InputPresenterFactory implements Factory<BookmarkTargetViewModel> {

	/**
	 * Fields are declared in a different order from the constructor parameters, so they are
	 * matched by name, not by position.
	 */
	private final Provider<BookmarkRepository> bookmarkRepositoryProvider;
	private final Provider<Context> contextProvider;
	private final Provider<UserLocationProvider> userLocationProvider;
	private final Provider<LocationRepository> locationDaoProvider;
	private final Provider<UserSessionManager> userManagerProvider;

	public InputPresenterFactory(Provider<Context> contextProvider, Provider<UserSessionManager> userManagerProvider, Provider<LocationRepository> locationDaoProvider, Provider<BookmarkRepository> bookmarkRepositoryProvider, Provider<UserLocationProvider> userLocationProvider) {
		this.contextProvider = contextProvider;
		this.userManagerProvider = userManagerProvider;
		this.locationDaoProvider = locationDaoProvider;
		this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
		this.userLocationProvider = userLocationProvider;
	}

	@Override
	public BookmarkTargetViewModel get() {
		// Arguments must keep the order context, session manager, location repository, bookmark
		// repository and location provider that newInstance expects.
		return newInstance(this.contextProvider.get(), this.userManagerProvider.get(), this.locationDaoProvider.get(), this.bookmarkRepositoryProvider.get(), this.userLocationProvider.get());
	}

	/**
	 * The parameter order matches the constructor: context, session manager, location repository,
	 * bookmark repository, location provider.
	 */
	public static InputPresenterFactory create(Provider<Context> contextProvider, Provider<UserSessionManager> userManagerProvider, Provider<LocationRepository> locationDaoProvider, Provider<BookmarkRepository> bookmarkRepositoryProvider, Provider<UserLocationProvider> userLocationProvider) {
		return new InputPresenterFactory(contextProvider, userManagerProvider, locationDaoProvider, bookmarkRepositoryProvider, userLocationProvider);
	}

	public static BookmarkTargetViewModel newInstance(Context context, UserSessionManager userManager, LocationRepository locationDao, BookmarkRepository bookmarkRepository, UserLocationProvider userLocation) {
		return new BookmarkTargetViewModel(context, userManager, locationDao, bookmarkRepository, userLocation);
	}
}
