/*
 * Shows a driver's title and avatar in an avatar row; showDriverInfo fills both and makes the view
 * visible, and the avatar loads from a URL with a placeholder drawable until it arrives.
 */
package eu.syrelio.customviews.payment.driverinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.AvatarRowBinding;

import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

import app.res.DrawableRes;

public class DriverInfoView extends LinearLayout {

    private final AvatarRowBinding binding = ViewGroupBindingKt.inflateBindingAttached(this, AvatarRowBinding::inflate);

    public DriverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDriverInfo(String title, String avatarUrl) {
        binding.titleView.setText(title);
        setVisibility(View.VISIBLE);

        binding.avatarView.loadImage(avatarUrl, DrawableRes.avatarPlaceholder);
    }
}
