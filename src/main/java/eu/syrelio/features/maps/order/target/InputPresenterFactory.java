package eu.syrelio.features.maps.order.target;

import android.content.Context;

import app.location2.LocationRepository;
import app.orderdialog.BookmarkRepository;

import eu.syrelio.features.maps.UserLocationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import user.session.di.UserSessionManager;

/**
 * Builds a BookmarkTargetViewModel, asking each provider for a value on every get(), so scoping
 * depends on the providers.
 */
public final class InputPresenterFactory implements Factory<BookmarkTargetViewModel> {

	private final Provider<BookmarkRepository> gatewayProvider;
	private final Provider<Context> contextProvider;
	private final Provider<UserLocationProvider> trackerProvider;
	private final Provider<LocationRepository> preferencesProvider;
	private final Provider<UserSessionManager> repositoryProvider;

	public InputPresenterFactory(Provider<Context> contextProvider, Provider<UserSessionManager> repositoryProvider, Provider<LocationRepository> preferencesProvider, Provider<BookmarkRepository> gatewayProvider, Provider<UserLocationProvider> trackerProvider) {
		this.contextProvider = contextProvider;
		this.repositoryProvider = repositoryProvider;
		this.preferencesProvider = preferencesProvider;
		this.gatewayProvider = gatewayProvider;
		this.trackerProvider = trackerProvider;
	}

	@Override
	public BookmarkTargetViewModel get() {
		// Arguments must keep the order context, session manager, location repository, order
		// gateway and location provider that newInstance expects.
		return newInstance(this.contextProvider.get(), this.repositoryProvider.get(), this.preferencesProvider.get(), this.gatewayProvider.get(), this.trackerProvider.get());
	}

	public static InputPresenterFactory create(Provider<Context> contextProvider, Provider<UserSessionManager> repositoryProvider, Provider<LocationRepository> preferencesProvider, Provider<BookmarkRepository> gatewayProvider, Provider<UserLocationProvider> trackerProvider) {
		return new InputPresenterFactory(contextProvider, repositoryProvider, preferencesProvider, gatewayProvider, trackerProvider);
	}

	public static BookmarkTargetViewModel newInstance(Context context, UserSessionManager sessionManager, LocationRepository locationRepository, BookmarkRepository orderGateway, UserLocationProvider locationProvider) {
		return new BookmarkTargetViewModel(context, sessionManager, locationRepository, orderGateway, locationProvider);
	}
}
