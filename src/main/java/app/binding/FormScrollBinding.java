/*
 * Binds a NestedScrollView form to one action button, four EditText fields and four TextViews.
 * bind searches for them in the order button, edits one to four, then texts one to four, nesting a
 * null check around each. It builds the binding only once all nine have been found. A miss ends
 * the search at once and throws a NullPointerException whose message names the missing id. inflate
 * creates the form, optionally attaches it and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class FormScrollBinding implements ViewBinding {
    public final Button actionButton;

    public final EditText firstEditText;

    public final TextView firstTextView;

    public final EditText fourthEditText;

    public final TextView fourthTextView;

    public final EditText secondEditText;

    public final TextView secondTextView;

    public final EditText thirdEditText;

    public final TextView thirdTextView;

    /**
     * Typed as NestedScrollView, so bind's cast of the root fails with ClassCastException if the
     * layout's top element is any other view type.
     */
    private final NestedScrollView rootView;

    private FormScrollBinding(NestedScrollView rootView, Button actionButton, EditText firstEditText, EditText secondEditText, EditText thirdEditText, EditText fourthEditText, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    /**
     * Every search result is also cast to its field's type. A view found under the right id but of
     * another class fails with ClassCastException rather than the missing-view message.
     */
    public static FormScrollBinding bind(View view) {
        int id = IdResources.formActionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = IdResources.formFirstEdit;
            EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, id);
            if (firstEditText != null) {
                id = IdResources.formSecondEdit;
                EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, id);
                if (secondEditText != null) {
                    id = IdResources.formThirdEdit;
                    EditText thirdEditText = (EditText) ViewBindings.findChildViewById(view, id);
                    if (thirdEditText != null) {
                        id = IdResources.formFourthEdit;
                        EditText fourthEditText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (fourthEditText != null) {
                            // At this point all four edit fields exist. A missing first text, for
                            // example, leaves id at formFirstText, so the texts after it are never
                            // searched.
                            id = IdResources.formFirstText;
                            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (firstTextView != null) {
                                id = IdResources.formSecondText;
                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (secondTextView != null) {
                                    id = IdResources.formThirdText;
                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (thirdTextView != null) {
                                        id = IdResources.formFourthText;
                                        TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (fourthTextView != null)
                                            return new FormScrollBinding((NestedScrollView) view, actionButton, firstEditText, secondEditText, thirdEditText, fourthEditText, firstTextView, secondTextView, thirdTextView, fourthTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the nine failed checks, with id pointing at the one that failed.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static FormScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters. When attachToParent is true the parent must be
        // non-null, or addView below throws.
        View view = inflater.inflate(LayoutResources.formScroll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
