/*
 * Binds a ScrollView screen with a PIN entry field, a button and an error text. bind looks up the
 * three children in a fixed order and throws at the first one missing. inflate creates the layout
 * from a resource referenced through eu.syrelio.R and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinEntryBinding2 implements ViewBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final PinEntryEditText pinEntry;

    @NonNull
    private final ScrollView rootView;

    /**
     * The checks run as button, PIN field, error text. Each failure has its own throw instead of a
     * shared ID variable.
     */
    @NonNull
    public static PinEntryBinding2 bind(@NonNull View rootView) {
        // The button is resolved through the pinButton ID.
        Button button = (Button) ViewBindings.findChildViewById(rootView, IdResources.pinButton);
        if (button != null) {
            PinEntryEditText pinEntryEditText = (PinEntryEditText) ViewBindings.findChildViewById(rootView, IdResources.pinEntry);
            if (pinEntryEditText != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, IdResources.errorText);
                if (textView != null) {
                    // The ScrollView cast runs only after all three children have been found.
                    return new PinEntryBinding2((ScrollView) rootView, button, pinEntryEditText, textView);
                }
                // Reached when the button and the PIN field exist but the error text does not.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.errorText)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.pinEntry)));
        }
        // Outermost failure: with no button present, the other two views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.pinButton)));
    }

    @NonNull
    public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Takes its layout from eu.syrelio.R.layout instead of LayoutResources, so the layout
        // resource is resolved through that class.
        View inflatedView = inflater.inflate(eu.syrelio.R.layout.fragment_sms_code, parent, false);
        // When attach is true, parent must be non-null.
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Private, so only bind creates instances, and only after the three children have been
     * checked.
     */
    private PinEntryBinding2(@NonNull ScrollView rootView, @NonNull Button buttonView, @NonNull PinEntryEditText pinEntryEditText, @NonNull TextView errorTextView) {
        this.rootView = rootView;
        this.button = buttonView;
        this.pinEntry = pinEntryEditText;
        this.errorText = errorTextView;
    }
}
