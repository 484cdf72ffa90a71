package eu.syrelio.customviews.map.errorview;

import text.a_2;
import text.b_2;

import app.binding.j0_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.kotlin.l_2;

public final class MapErrorView extends FrameLayout {
    private final j0_2 binding;

    public MapErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        l_2.f(context, "context");
        l_2.f(attrs, "attrs");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        l_2.e(inflater, "from(...)");
        // The inflated layout is attached to this view as its parent.
        this.binding = j0_2.c(inflater, this);
    }

    public final void setError(a_2 text) {
        l_2.f(text, "text");
        // Only the title text changes; the rest of the layout keeps its inflated contents.
        TextView tvTitle = this.binding.b;
        l_2.e(tvTitle, "tvTitle");
        b_2.a(tvTitle, text);
    }
}
