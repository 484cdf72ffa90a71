/*
 * Makes a span of text clickable, so that a tap starts the stored intent as an activity using the
 * context of the view that was clicked.
 */
package intent;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IntentSpan extends ClickableSpan {
  public IntentSpan(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    launchIntent = intent;
  }

  // == ClickableSpan ==

  @Override
  public void onClick(View widget) {
    Intrinsics.checkNotNullParameter(widget, "widget");

    widget.getContext().startActivity(launchIntent);
  }

  private final Intent launchIntent;
}
