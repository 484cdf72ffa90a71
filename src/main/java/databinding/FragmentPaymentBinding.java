/*
 * Gives typed access to the fourteen required views of the payment fragment's layout: containers,
 * two progress bars, two recycler lists, texts, the submit button, a SwitchCompat and the tips
 * button. inflate only creates the layout and attaches it if asked. bind does all lookups in
 * alphabetical order of field name and stops at the first missing one, so the exception names only
 * one view even when several are absent. Every field is final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;

/**
 * View binding of layout fragment_payment (the payment methods overview).
 */
public final class FragmentPaymentBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout firstContainer;

    public final ProgressBar firstProgressBar;

    public final RecyclerView firstRecycler;

    public final TextView fourthText;

    public final LinearLayout relativeContainer;

    public final ProgressBar secondProgressBar;

    public final RecyclerView secondRecycler;

    public final TextView secondText;

    public final Button submitButton;

    public final SwitchCompat switchCompat;

    public final LinearLayout thirdContainer;

    public final TextView thirdText;

    /**
     * The lookup is typed by assignment, so a view of another class under tipsButton fails in bind
     * with ClassCastException.
     */
    public final TipsButtonView tipsButton;

    public final LinearLayout vgPaymentSettings;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentPaymentBinding(LinearLayout rootView, LinearLayout firstContainer, ProgressBar firstProgressBar, RecyclerView firstRecycler, TextView fourthText, LinearLayout relativeContainer, ProgressBar secondProgressBar, RecyclerView secondRecycler, TextView secondText, Button submitButton, SwitchCompat switchCompat, LinearLayout thirdContainer, TextView thirdText, TipsButtonView tipsButton, LinearLayout vgPaymentSettings) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.firstProgressBar = firstProgressBar;
        this.firstRecycler = firstRecycler;
        this.fourthText = fourthText;
        this.relativeContainer = relativeContainer;
        this.secondProgressBar = secondProgressBar;
        this.secondRecycler = secondRecycler;
        this.secondText = secondText;
        this.submitButton = submitButton;
        this.switchCompat = switchCompat;
        this.thirdContainer = thirdContainer;
        this.thirdText = thirdText;
        this.tipsButton = tipsButton;
        this.vgPaymentSettings = vgPaymentSettings;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so layout params come from parent while bind still
        // gets the root; a true flag with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPaymentBinding bind(View rootView) {
        // Tracks the id looked up most recently; after a break it is the missing view's id.
        int id;
        missingId:
        {
            id = R.id.firstContainer;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) break missingId;
            id = R.id.firstProgressBar;
            ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (firstProgressBar == null) break missingId;
            id = R.id.firstRecycler;
            RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
            if (firstRecycler == null) break missingId;
            id = R.id.fourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) break missingId;
            id = R.id.relativeContainer;
            LinearLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) break missingId;
            id = R.id.secondProgressBar;
            ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (secondProgressBar == null) break missingId;
            id = R.id.secondRecycler;
            RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondRecycler == null) break missingId;
            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) break missingId;
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = R.id.switchCompat;
            // SwitchCompat comes from AppCompat, not android.widget; the view under this id must
            // be that class or a subclass, or the typed assignment fails.
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) break missingId;
            id = R.id.thirdContainer;
            LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) break missingId;
            id = R.id.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) break missingId;
            id = R.id.tipsButton;
            TipsButtonView tipsButton = ViewBindings.findChildViewById(rootView, id);
            if (tipsButton == null) break missingId;
            id = R.id.vgPaymentSettings;
            LinearLayout vgPaymentSettings = ViewBindings.findChildViewById(rootView, id);
            if (vgPaymentSettings == null) break missingId;
            // Reached only after all fourteen lookups returned non-null.
            return new FragmentPaymentBinding((LinearLayout) rootView, firstContainer, firstProgressBar, firstRecycler, fourthText, relativeContainer, secondProgressBar, secondRecycler, secondText, submitButton, switchCompat, thirdContainer, thirdText, tipsButton, vgPaymentSettings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName rather than the numeric
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
