/*
 * Frame layout that inflates the map error layout into itself and lets callers set the title from
 * a Text value. The binding is created once in the constructor and kept for later updates.
 * setError changes only the title view's text.
 */
package eu.syrelio.customviews.map.errorview;

import text.Text;
import text.TextViewExtensionsKt;

import app.binding.MapErrorBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class MapErrorView extends FrameLayout {
    private final MapErrorBinding binding;

    public MapErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attrs must be non-null, so constructing this view in code without attributes fails this
        // check.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        this.binding = MapErrorBinding.inflateInto(inflater, this);
    }

    public final void setError(Text text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView tvTitle = this.binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
        TextViewExtensionsKt.setTextFrom(tvTitle, text);
    }
}
