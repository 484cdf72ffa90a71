/*
 * Fills the navigation drawer header with a branding background, the user's name and an avatar,
 * and opens a profile or sign-up screen when the name or avatar is tapped. The constructor looks
 * up the child views once. refreshNavigationHeaderData can then be called again for each new
 * UserData. The click listener reads the current user from App at click time, not the data last
 * passed in.
 */
package eu.syrelio.features.main.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.common.brandingconfig.BrandingConfig;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.profile.overview.ProfileActivity;

import java.util.Locale;

public class NavigationHeaderView {

    private View mHeaderLayout;

    private final TextView tvName;

    private final CircleTaxiImageView userImage;

    private final FrameLayout vgAvatar;

    private final FrameLayout vgNavigation;

    private final ImageView mBackgroundImage;

    private Activity mActivity;

    public NavigationHeaderView(Activity activity, View headerLayout) {
        mActivity = activity;
        mHeaderLayout = headerLayout;
        tvName = mHeaderLayout.findViewById(R.id.tvUsername);
        userImage = mHeaderLayout.findViewById(R.id.ivUserImage);
        vgNavigation = mHeaderLayout.findViewById(R.id.vgNavigation);
        mBackgroundImage = mHeaderLayout.findViewById(R.id.ivBackground);
        vgAvatar = mHeaderLayout.findViewById(R.id.vgAvatar);
    }

    /**
     * The background comes from the branding configuration and is loaded again on every refresh.
     */
    public void refreshNavigationHeaderData(UserData userData) {
        if (mHeaderLayout == null) {
            throw new IllegalStateException("prepareConfig object at first");
        }

        final String brandingImage = BrandingConfig.getInstance().getBrandingData().getBrandingImage();

        if (!TextUtils.isEmpty(brandingImage)) {
            Glide.with(mHeaderLayout.getContext()).load(brandingImage).into(mBackgroundImage);
        } else {
            // without a branding image the bundled menu background is shown
            Glide.with(mHeaderLayout.getContext()).load(R.drawable.menu_background).into(mBackgroundImage);
        }

        // Null names become empty strings so the text never shows "null"; with only a first name,
        // the text is that name followed by a space.
        final String firstName = userData.getFirstName() == null ? "" : userData.getFirstName();
        final String lastName = userData.getLastName() == null ? "" : userData.getLastName();
        tvName.setText(String.format(Locale.getDefault(), "%s %s", firstName, lastName));

        // Resets to the default avatar, shown, because the same header is refreshed for different
        // users; otherwise an avatar hidden for an anonymous user would stay hidden.
        userImage.setImageResource(R.drawable.avatar);
        vgAvatar.setVisibility(View.VISIBLE);
        // A picture URL wins. An anonymous user without one gets no avatar, and a registered user
        // without one keeps the default image.
        if (!TextUtils.isEmpty(userData.getPictureUrl())) {
            Glide.with(mHeaderLayout.getContext()).load(userData.getPictureUrl())
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .into(userImage);
        } else if (userData.isAnonymusUser()) {
            vgAvatar.setVisibility(View.GONE);
        }

        tvName.setOnClickListener(mOnProfileClickListener);
        userImage.setOnClickListener(mOnProfileClickListener);
    }

    /**
     * Anonymous users are sent to profile creation; registered users open the profile, and that is
     * tracked.
     */
    private View.OnClickListener mOnProfileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            UserData currentUser = App.getInstance().getCurrentUser();

            Intent intent = ProfileActivity.newIntent(context);
            if (currentUser.isAnonymusUser()) {
                intent = RegisterSignInActivity.newIntentForCreateProfile(context);
            } else {
                Tracking.getInstance().track("PROFILE", "PROFILE_OPENED", "PICTURE");
            }

            // The result comes back to the activity's onActivityResult under request code 2013.
            mActivity.startActivityForResult(intent, 2013);
        }
    };
}
