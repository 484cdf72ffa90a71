/*
 * Binds a LinearLayout holding two text views, found in order under the root. bind throws with the
 * resource name of the first view that is absent; otherwise it builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class TwoTextBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView firstText;
    public final TextView secondText;

    private TwoTextBinding2(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding2 bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // If firstText exists but the valueText view does not, id is left at valueText and
            // that name is reported.
            id = IdResources.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) break missingId;
            // secondText is read from the valueText id, which RatingBinding also uses for
            // ratingCount.
            id = IdResources.valueText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) break missingId;

            // The root is cast to LinearLayout only after both lookups succeed.
            return new TwoTextBinding2((LinearLayout) rootView,
                    firstText, secondText
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
