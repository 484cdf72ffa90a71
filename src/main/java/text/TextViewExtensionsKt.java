/*
 * Helpers that resolve a Text value against the target's context into a CharSequence and apply it,
 * either as a TextView's text or as an AlertDialog title.
 */
package text;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class TextViewExtensionsKt {
    /**
     * A null text, or one that resolves to null, sets an empty string, so the view is cleared
     * rather than left showing its old text.
     */
    public static final void setTextFrom(TextView textView, @Nullable Text text) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        CharSequence shown = "";
        if (text != null) {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            CharSequence resolved = text.resolve(context);
            if (resolved != null) {
                shown = resolved;
            }
        }
        textView.setText(shown);
    }

    /**
     * Unlike setTextFrom, text must not be null here.
     */
    public static final AlertDialog.Builder setTitleFrom(AlertDialog.Builder builder, Text text) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Context context = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The resolved value is passed as is, even if it is null. The builder returned by setTitle
        // is handed back, so further calls can be chained.
        AlertDialog.Builder title = builder.setTitle(text.resolve(context));
        Intrinsics.checkNotNullExpressionValue(title, "setTitle(...)");
        return title;
    }
}
