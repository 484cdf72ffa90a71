/*
 * Supplies one WelcomeFragment per welcome item to a pager. setWelcomeItems fills the list that
 * getCount and getItem read, resolving each item's title and image from resources by name.
 */
package eu.syrelio.features.login.welcome;

import android.content.Context;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eu.syrelio.api.model.WelcomeItem;
import eu.syrelio.common.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WelcomePagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = WelcomePagerAdapter.class.getSimpleName();

    private List<WelcomeItem> mWelcomeItems = new ArrayList<>();

    private Context mContext;

    public WelcomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    /**
     * Clears and refills the list, changing the passed items in place: each title is read as a
     * string resource name and replaced by that string's text. If the lookup throws
     * Resources.NotFoundException, the raw title stays and the error is logged. Images come from
     * position, not from the item: index 0 gets the drawable named welcome_1, index 2 gets
     * welcome_3.
     */
    public void setWelcomeItems(List<WelcomeItem> items) {
        mWelcomeItems.clear();
        for (int i = 0; i < items.size(); ++i) {
            WelcomeItem welcomeItem = items.get(i);
            try {
                welcomeItem.setTitle(
                        mContext.getString(
                                ResourceUtils.getStringResourceIdByName(
                                        mContext, welcomeItem.getTitle())
                        )
                );
            } catch (Resources.NotFoundException e) {
                Timber.e(e);
            }
            welcomeItem.setImageRes(
                    ResourceUtils.getDrawableResourceIdByName(mContext,
                            "welcome_" + (i + 1))
            );
            mWelcomeItems.add(welcomeItem);
        }
    }

    @Override
    public Fragment getItem(int i) {
        // Each call builds a new fragment from the stored item; the state adapter decides when
        // pages are created or destroyed.
        return WelcomeFragment.newInstance(mWelcomeItems.get(i));
    }

    @Override
    public int getCount() {
        return mWelcomeItems.size();
    }
}
