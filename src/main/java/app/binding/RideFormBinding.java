/*
 * Binds the ride_form layout to one immutable object with a public final field per view. The
 * layout has a LinearLayout root and holds buttons, text inputs with their TextInputLayouts,
 * panels, frames, a switch, a custom circular image view and an included app bar. inflate creates
 * the layout and hands its root to bind. bind resolves each required ID in a fixed order, nests an
 * AppBarBinding for the included bar, and throws a NullPointerException naming the first ID it
 * cannot find, so no binding is built while a view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.res.IdResources;
import app.res.LayoutResources;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.customviews.imageview.CircleTaxiImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideFormBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind stores the same root object in firstPanel as well, so the
     * two fields refer to one view.
     */
    private final LinearLayout rootLayout;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    public final Button fifthButton;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;

    public final TextInputEditText fourthInput;

    public final LinearLayout formContainer;

    /**
     * Holds the nested binding that AppBarBinding.bind produced from the view with ID app_bar, not
     * that view itself. The bar's inner views are reached through this object.
     */
    public final AppBarBinding includedBinding;

    public final CircleTaxiImageView avatarImage;

    public final TextView titleText;

    public final SwitchCompat toggleSwitch;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final Button actionButton;

    public final TextView captionText;

    public final FrameLayout contentFrame;

    public final LinearLayout firstPanel;

    public final LinearLayout secondPanel;

    public final TextInputLayout firstInputLayout;

    public final LinearLayout thirdPanel;

    public final TextInputLayout secondInputLayout;

    public final TextInputLayout thirdInputLayout;

    public final LinearLayout fourthPanel;

    public final LinearLayout fifthPanel;

    public final FrameLayout secondFrame;

    public final LinearLayout sixthPanel;

    public final TextInputLayout fourthInputLayout;

    public final LinearLayout seventhPanel;

    public final LinearLayout eighthPanel;

    public final LinearLayout ninthPanel;

    /**
     * The constructor is private, so bind is its only caller. Arguments map to fields by position,
     * and many neighbouring parameters share a type, so swapping two of them in the call would
     * still compile but wire the wrong views.
     */
    private RideFormBinding(LinearLayout rootView, Button firstButton,
            Button secondButton, Button thirdButton,
            Button fourthButton, Button fifthButton,
            TextInputEditText firstInput, TextInputEditText secondInput,
            TextInputEditText thirdInput, TextInputEditText fourthInput,
            LinearLayout formContainer, AppBarBinding includedBinding,
            CircleTaxiImageView avatarImage, TextView titleText,
            SwitchCompat toggleSwitch, TextView primaryText,
            TextView secondaryText, Button actionButton,
            TextView captionText, FrameLayout contentFrame,
            LinearLayout firstPanel, LinearLayout secondPanel,
            TextInputLayout firstInputLayout, LinearLayout thirdPanel,
            TextInputLayout secondInputLayout,
            TextInputLayout thirdInputLayout, LinearLayout fourthPanel,
            LinearLayout fifthPanel, FrameLayout secondFrame,
            LinearLayout sixthPanel,
            TextInputLayout fourthInputLayout,
            LinearLayout seventhPanel, LinearLayout eighthPanel,
            LinearLayout ninthPanel) {
        this.rootLayout = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.formContainer = formContainer;
        this.includedBinding = includedBinding;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.contentFrame = contentFrame;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstInputLayout = firstInputLayout;
        this.thirdPanel = thirdPanel;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.secondFrame = secondFrame;
        this.sixthPanel = sixthPanel;
        this.fourthInputLayout = fourthInputLayout;
        this.seventhPanel = seventhPanel;
        this.eighthPanel = eighthPanel;
        this.ninthPanel = ninthPanel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RideFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation is done with attach set to false and attaching is applied by hand, so bind
        // always gets the layout's own LinearLayout root. A non-null parent still supplies layout
        // params.
        View root = inflater.inflate(LayoutResources.ride_form, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated ride_form root, whether from inflate or created elsewhere.
     * rootView must be a LinearLayout and must contain every required ID.
     */
    public static RideFormBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID just
        // tried, which skips the return. The single throw after the block therefore reports the
        // first missing view in lookup order. Example: with the first four buttons found and
        // fifth_button absent, id equals IdResources.fifth_button at the break.
        missingId: {
            id = IdResources.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = IdResources.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = IdResources.third_button;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = IdResources.fourth_button;
            Button fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = IdResources.fifth_button;
            Button fifthButton = ViewBindings.findChildViewById(rootView, id);
            if (fifthButton == null) {
                break missingId;
            }

            // Only the edit fields are resolved here. Their TextInputLayout wrappers are looked up
            // separately further down, and each one is checked on its own.
            id = IdResources.first_input;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = IdResources.second_input;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = IdResources.third_input;
            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = IdResources.fourth_input;
            TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = IdResources.form_container;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = IdResources.app_bar;
            // The app bar is fetched as a plain View because only its ID is needed here. Its inner
            // views are bound by AppBarBinding.bind in the next statement.
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // This call runs before the remaining lookups, so any exception AppBarBinding.bind
            // throws leaves this method unchanged, before the later IDs are checked.
            AppBarBinding appBarBinding = AppBarBinding.bind(includedBinding);

            id = IdResources.avatar_image;
            // findChildViewById's generic return type is inferred from the variable. A view of
            // another class under this ID therefore fails with ClassCastException rather than with
            // the missing-ID message.
            CircleTaxiImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = IdResources.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdResources.toggle_switch;
            // The inferred type is SwitchCompat, so the view under this ID must be a SwitchCompat
            // or a subclass for the implicit cast to succeed.
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = IdResources.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = IdResources.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = IdResources.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = IdResources.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = IdResources.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root view itself is also exposed as the first panel.
            LinearLayout firstPanel = (LinearLayout) rootView;

            // The root cast in the statement above runs before this lookup. A root that is not a
            // LinearLayout therefore throws ClassCastException at that point, even if later IDs
            // are missing.
            id = IdResources.second_panel;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            // Panels and input layouts are interleaved in the lookup. Reordering these blocks
            // changes only which ID a failure reports, never the result when every view exists.
            id = IdResources.first_input_layout;
            TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = IdResources.third_panel;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = IdResources.second_input_layout;
            TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            id = IdResources.third_input_layout;
            TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdInputLayout == null) {
                break missingId;
            }

            id = IdResources.fourth_panel;
            LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }

            id = IdResources.fifth_panel;
            LinearLayout fifthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fifthPanel == null) {
                break missingId;
            }

            id = IdResources.second_frame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = IdResources.sixth_panel;
            LinearLayout sixthPanel = ViewBindings.findChildViewById(rootView, id);
            if (sixthPanel == null) {
                break missingId;
            }

            id = IdResources.fourth_input_layout;
            TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthInputLayout == null) {
                break missingId;
            }

            id = IdResources.seventh_panel;
            LinearLayout seventhPanel = ViewBindings.findChildViewById(rootView, id);
            if (seventhPanel == null) {
                break missingId;
            }

            id = IdResources.eighth_panel;
            LinearLayout eighthPanel = ViewBindings.findChildViewById(rootView, id);
            if (eighthPanel == null) {
                break missingId;
            }

            // ninth_panel is the last required ID, so reaching the return below means all 32
            // lookups succeeded.
            id = IdResources.ninth_panel;
            LinearLayout ninthPanel = ViewBindings.findChildViewById(rootView, id);
            if (ninthPanel == null) {
                break missingId;
            }

            // firstPanel and rootView are the same object here, so the constructor receives the
            // root twice: once as the root and once as the first panel.
            return new RideFormBinding((LinearLayout) rootView, firstButton, secondButton,
                    thirdButton, fourthButton, fifthButton, firstInput, secondInput, thirdInput,
                    fourthInput, formContainer, appBarBinding, avatarImage, titleText, toggleSwitch,
                    primaryText, secondaryText, actionButton, captionText, contentFrame, firstPanel,
                    secondPanel, firstInputLayout, thirdPanel, secondInputLayout, thirdInputLayout,
                    fourthPanel, fifthPanel, secondFrame, sixthPanel, fourthInputLayout,
                    seventhPanel, eighthPanel, ninthPanel);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the ID instead of a bare integer. It runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
