/*
 * Shows one welcome page: the item's image and title. newInstance stores the item in the fragment
 * arguments under "data", so it is still there when the fragment is recreated, and onCreateView
 * reads it back before binding the row.
 */
package eu.syrelio.features.login.welcome;

import app.binding.ImageTextRowBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.syrelio.api.model.WelcomeItem;

public class WelcomeFragment extends Fragment {
    private WelcomeItem item;

    public static WelcomeFragment newInstance(WelcomeItem item) {
        Bundle args = new Bundle();
        args.putParcelable("data", item);
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindItem(ImageTextRowBinding binding) {
        binding.icon.setImageResource(item.getImageRes());
        binding.label.setText(item.getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageTextRowBinding binding = ImageTextRowBinding.inflate(inflater, container, false);
        // getArguments is only set when the fragment comes from newInstance; otherwise it is null
        // here.
        item = getArguments().getParcelable("data");
        bindItem(binding);
        return binding.getRoot();
    }
}
