/*
 * Component built for one SavedStateHandle that exposes the ViewModel providers available with
 * that handle, keyed by ViewModel class.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import java.util.Map;

public interface ViewModelFactoryComponent {

	@FunctionalInterface
	interface ComponentFactory {

		ViewModelFactoryComponent create(
				SavedStateHandle savedStateHandle
		);
	}

	Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders();
}
