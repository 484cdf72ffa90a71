/*
 * Looks up the welcome screen's views once: the pager, page indicator, progress bar, button group,
 * and the skip, login, register and next buttons. They are kept in final fields so the activity
 * can reach them without repeated lookups. It must be built after the activity's content view is
 * set, or every lookup returns null.
 */
package eu.syrelio.features.login.welcome.vh;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rd.PageIndicatorView;

import eu.syrelio.R;

public class WelcomeActivityViewHolder {

    public final Button btSkip;
    public final ViewPager pager;
    public final PageIndicatorView viewPagerIndicator;
    public final ProgressBar progress;
    public final LinearLayout vgButtons;
    public final Button btLogin;
    public final Button btRegister;
    public final Button btNext;

    public WelcomeActivityViewHolder(final Activity root) {
        btSkip = root.findViewById(R.id.btSkip);
        pager = root.findViewById(R.id.pager);
        viewPagerIndicator = root.findViewById(R.id.viewPagerIndicator);
        progress = root.findViewById(R.id.progress);
        vgButtons = root.findViewById(R.id.vgButtons);
        btLogin = root.findViewById(R.id.btLogin);
        btRegister = root.findViewById(R.id.btRegister);
        btNext = root.findViewById(R.id.btNext);
    }

}
