/*
 * Binds the views of a payment-and-tips layout: a progress button, a divider, a switch, five text
 * labels, two LinearLayout rows, a line-aligning text view and a tips-button view. The layout is
 * inflated straight into a caller-supplied parent, which then serves as the binding's root, and
 * bindViews searches that root for all twelve children in a fixed order. The first missing child
 * stops the search and raises a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.common.ProgressButton;
import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.TextLineAligningView;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentTipsBinding implements ViewBinding {

    /**
     * Kept as a plain View with no cast, because through inflateViews it is the caller's parent
     * ViewGroup, whose concrete type this class does not know.
     */
    private final View root;
    public final TextLineAligningView alignedText;
    public final TextView amountLabel;
    public final Divider divider;
    public final TextView hintLabel;
    public final ProgressButton progressButton;
    public final TextView noteLabel;
    public final LinearLayout summaryRow;
    public final TextView tipLabel;
    public final SwitchCompat toggle;
    public final LinearLayout tipsRow;
    public final TipsButtonView tipsButtons;
    public final TextView totalLabel;

    /**
     * Constructor parameters run in lookup order, not in the field declaration order above, so
     * call sites must follow this parameter list.
     */
    private PaymentTipsBinding(
            View root,
            ProgressButton progressButton,
            Divider divider,
            SwitchCompat toggle,
            TextView amountLabel,
            TextView tipLabel,
            TextView totalLabel,
            TextView hintLabel,
            TextView noteLabel,
            LinearLayout tipsRow,
            LinearLayout summaryRow,
            TextLineAligningView alignedText,
            TipsButtonView tipsButtons) {
        this.root = root;
        this.progressButton = progressButton;
        this.divider = divider;
        this.toggle = toggle;
        this.amountLabel = amountLabel;
        this.tipLabel = tipLabel;
        this.totalLabel = totalLabel;
        this.hintLabel = hintLabel;
        this.noteLabel = noteLabel;
        this.tipsRow = tipsRow;
        this.summaryRow = summaryRow;
        this.alignedText = alignedText;
        this.tipsButtons = tipsButtons;
    }

    public static PaymentTipsBinding bindViews(View root) {
        // id is updated before each lookup and read only on the failure path, so the exception
        // names the first view not found; for example, if tipLabel is missing, the message names
        // paymentTipLabel and later views are never searched.
        int id = IdResources.paymentProgressButton;

        ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(root, id);
        if (progressButton != null) {
            id = IdResources.paymentDivider;

            Divider divider = (Divider) ViewBindings.findChildViewById(root, id);
            if (divider != null) {

                id = IdResources.paymentToggle;

                // This is the AppCompat SwitchCompat, so a platform Switch under this id fails the
                // cast.
                SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(root, id);
                if (toggle != null) {

                    id = IdResources.paymentAmountLabel;

                    TextView amountLabel = (TextView) ViewBindings.findChildViewById(root, id);
                    if (amountLabel != null) {

                        id = IdResources.paymentTipLabel;

                        TextView tipLabel = (TextView) ViewBindings.findChildViewById(root, id);
                        if (tipLabel != null) {

                            id = IdResources.paymentTotalLabel;

                            TextView totalLabel = (TextView) ViewBindings.findChildViewById(root, id);
                            if (totalLabel != null) {

                                id = IdResources.paymentHintLabel;

                                TextView hintLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                if (hintLabel != null) {

                                    id = IdResources.paymentNoteLabel;

                                    TextView noteLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (noteLabel != null) {

                                        id = IdResources.paymentTipsRow;

                                        LinearLayout tipsRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                        if (tipsRow != null) {

                                            id = IdResources.paymentSummaryRow;

                                            LinearLayout summaryRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                            if (summaryRow != null) {

                                                id = IdResources.paymentAlignedText;

                                                // Cast to TextLineAligningView; a view of another
                                                // type under this id throws ClassCastException
                                                // rather than the missing-view exception.
                                                TextLineAligningView alignedTextView = (TextLineAligningView) ViewBindings.findChildViewById(root, id);
                                                if (alignedTextView != null) {

                                                    id = IdResources.paymentTipsButtons;

                                                    TipsButtonView tipsButtons = (TipsButtonView) ViewBindings.findChildViewById(root, id);
                                                    if (tipsButtons != null) {

                                                        // All twelve lookups succeeded; root is passed
                                                        // through uncast, so any View type with these
                                                        // children is accepted.
                                                        return new PaymentTipsBinding(
                                                                root,
                                                                progressButton,
                                                                divider,
                                                                toggle,
                                                                amountLabel,
                                                                tipLabel,
                                                                totalLabel,
                                                                hintLabel,
                                                                noteLabel,
                                                                tipsRow,
                                                                summaryRow,
                                                                alignedTextView,
                                                                tipsButtons);
                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Runs whenever a lookup returns null; getResourceName converts the value left in id into
        // a readable resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Unlike detached inflation, this form needs a non-null parent, because the layout's views go
     * directly into it.
     */
    public static PaymentTipsBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate with a non-null parent attaches the layout to it, so
            // bindViews searches parent, and the binding's root is parent itself.
            layoutInflater.inflate(LayoutResources.paymentTipsLayout, parent);
            return bindViews(parent);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
