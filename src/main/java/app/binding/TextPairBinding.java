package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.IdResources;
import j1.a_2;
import j1.b_2;

/**
 * Holds two text views under a LinearLayout root; there is no inflate, so the view must come from
 * elsewhere.
 */
public final class TextPairBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The primary text is checked first and its absence stops binding.
      id = IdResources.primaryText;
      TextView primaryText = b_2.a(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = IdResources.secondaryText;
      TextView secondaryText = b_2.a(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Cast assumes a LinearLayout root and throws otherwise.
      return new TextPairBinding((LinearLayout) rootView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
