/*
 * Helpers for fragments and styled text: putArgument stores a Parcelable in a fragment's argument
 * bundle, and replaceSpanText swaps a substring inside an attached span while keeping the span
 * around the new text.
 */
package smscode;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.fragment.app.Fragment;

import kotlin.text.StringsKt;

public final class FragmentUtilsKt {

  public static final <T extends Parcelable> void putArgument(final Fragment $this$putArgument,
                                                              final String key,
                                                              final T arg) {
    // Reusing the existing bundle keeps arguments already stored; a repeated key overwrites its
    // earlier value.
    Bundle arguments = $this$putArgument.getArguments();
    if (arguments == null) {
      arguments = new Bundle();
    }
    arguments.putParcelable(key, arg);
    $this$putArgument.setArguments(arguments);
  }

  public static final void replaceSpanText(final SpannableStringBuilder $this$replaceSpanText,
                                           final Object span,
                                           final String oldValue,
                                           final String newValue) {
    // Searches case-sensitively from index 0 for the first match only; if none is found, the text
    // is left unchanged and no span checks run.
    final int start = StringsKt.indexOf($this$replaceSpanText, oldValue, 0, false);
    if (start < 0) return;
    // Span flags of 0 mean the span is not attached to this builder.
    if ($this$replaceSpanText.getSpanFlags(span) == 0) {
      throw new IllegalStateException(
        "Given span object (" + span + ") is not attached to the " +
          $this$replaceSpanText.getClass().getSimpleName()
      );
    }

    // Only spans whose flags include every SPAN_POINT_MARK bit pass this check.
    if (($this$replaceSpanText.getSpanFlags(span) & Spanned.SPAN_POINT_MARK) !=
      Spanned.SPAN_POINT_MARK
    ) {
      throw new IllegalStateException(
        "Given span object (" + span + ") is not attached with the flags point-mark to the " +
          $this$replaceSpanText.getClass().getSimpleName()
      );
    }


    // Only the first match is examined, so if it lies before the span the method returns without
    // changes, even when a later occurrence lies inside the span.
    if (start < $this$replaceSpanText.getSpanStart(span)) { // Substring starts before the span
      return;
    }

    // E.g. span 5..10 with a 4-character match at 8 ends at 12, past 10, so it throws.
    if (start + oldValue.length() > $this$replaceSpanText.getSpanEnd(span)) {
      throw new IllegalStateException(
        "Substring is only partially inside the span. It must be fully inside"
      );
    }

    $this$replaceSpanText.replace(start, start + oldValue.length(), newValue);
    // Re-applies the span from its current start to whichever end is larger, so a longer
    // replacement stays covered; e.g. span 5..10, replacing 2 characters at 8 with 5 gives an end
    // of at least 13.
    $this$replaceSpanText.setSpan(
      span,
      $this$replaceSpanText.getSpanStart(span),
      Math.max(
        start + newValue.length(),
        $this$replaceSpanText.getSpanEnd(span)
      ),
      $this$replaceSpanText.getSpanFlags(span)
    );
  }
}
