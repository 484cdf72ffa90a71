/*
 * Switches a frame layout between three controls (a menu button, an action button and a back
 * layout) according to the order-state string passed to setOrderState, and forwards their clicks
 * to one MenuButtonListener. applyTheme tints the menu icon with the product's button color and
 * the background and back icon with its button text color. setIgnoreNextStateChange arms a
 * one-shot flag that keeps the action button hidden on the next idle display.
 */
package eu.syrelio.customviews.menubutton;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import eu.syrelio.R;

import eu.syrelio.api.model.Product;
import eu.syrelio.customviews.menubutton.binding.MenuButtonBinding;
import eu.syrelio.customviews.productpicker.ColorSchemeListener;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

public class MenuButtonView extends FrameLayout implements View.OnClickListener, OrderStateInterface, ColorSchemeListener {
    /**
     * Receives forwarded clicks; while null, every click is dropped.
     */
    private MenuButtonListener listener;
    private MenuButtonBinding binding;
    /**
     * Set by setIgnoreNextStateChange and read and cleared only by showIdleState; showMenuState
     * and showBackState leave it armed.
     */
    private boolean ignoreNextStateChange = false;

    public MenuButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_menu_button_view, this);
        binding = new MenuButtonBinding(this);

        // All three controls share this view as their listener, and onClick tells them apart by
        // view id.
        binding.menuButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.backLayout.setOnClickListener(this);
    }

    @Override
    public void applyTheme(Product product) {
        Drawable mapMenuButtonDrawable = ResourcesCompat.getDrawable(getResources(), 2131230919, null);
        Drawable menuDrawable = ResourcesCompat.getDrawable(getResources(), 2131230964, null);
        Drawable backButtonDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.button_back, null);

        // getDrawable may return null, so each drawable is checked; a missing one leaves the
        // matching image as it was.
        if (menuDrawable != null) {
            menuDrawable.setColorFilter(product.getButtonColor(getContext()), PorterDuff.Mode.SRC_ATOP);
            binding.menuIcon.setImageDrawable(menuDrawable);
        }
        if (mapMenuButtonDrawable != null) {
            mapMenuButtonDrawable.setColorFilter(product.getButtonTextColor(getContext()), PorterDuff.Mode.SRC_ATOP);
            binding.menuBackground.setImageDrawable(mapMenuButtonDrawable);
        }
        if (backButtonDrawable != null) {
            backButtonDrawable.setColorFilter(product.getButtonTextColor(getContext()), PorterDuff.Mode.SRC_ATOP);
            binding.backIcon.setImageDrawable(backButtonDrawable);
        }
    }

    public void setIgnoreNextStateChange() {
        ignoreNextStateChange = true;
    }

    public void showIdleState() {
        // The flag hides the action button for one state change only
        if (ignoreNextStateChange) {
            binding.actionButton.setVisibility(GONE);
        } else {
            binding.actionButton.setVisibility(VISIBLE);
        }
        // Reset on both branches, so a later idle display shows the action button again.
        ignoreNextStateChange = false;
        binding.backLayout.setVisibility(GONE);
        binding.menuButton.setVisibility(GONE);
    }

    public void showMenuState() {
        binding.menuButton.setVisibility(VISIBLE);
        binding.backLayout.setVisibility(GONE);
        binding.actionButton.setVisibility(GONE);
    }

    public void showBackState() {
        binding.menuButton.setVisibility(GONE);
        binding.actionButton.setVisibility(GONE);
        binding.backLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.btMenu) {
            listener.onMenuClicked();
        } else if (view.getId() == R.id.vgBack) {
            listener.onBackClicked();
        } else {
            listener.onCancelClicked();
        }
    }

    public void setMenuButtonListener(MenuButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOrderState(String orderState) {
        // orderState must be non-null. MAIN shows the menu and ACTION_MODE the idle state, and
        // every other value, including unknown ones, shows the back layout.
        if (orderState.equals(OrderStates.MAIN)) {
            showMenuState();
        } else if (orderState.equals(OrderStates.ACTION_MODE)) {
            showIdleState();
        } else {
            showBackState();
        }
    }
}
