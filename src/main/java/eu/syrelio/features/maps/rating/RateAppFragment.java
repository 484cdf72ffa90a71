/*
 * Package-private fields let code in this package assign them directly, without setters.
 */
package eu.syrelio.features.maps.rating;

import androidx.fragment.app.Fragment;

import api.ApiService;

/**
 * Asks for an app rating after a ride; its fields are written by RateAppFragmentInjector.
 */
public class RateAppFragment extends Fragment {

    ApiService apiService;

    PromptStorage promptStorage;
}
