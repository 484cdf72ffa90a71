package app.imageload;

import android.content.Context;
import android.net.Uri;

import h3.o_2;
import h3.p_2;
import h3.s_2;

import app.kotlin.l_2;

/**
 * Factory that builds string-to-Uri loaders on top of the registered Integer-to-Uri loader.
 */
public final class StringUriLoaderFactory implements p_2<String, Uri> {
    private final Context context;

    public StringUriLoaderFactory(final Context context) {
        l_2.f(context, "context");
        this.context = context;
    }

    @Override
    public o_2<String, Uri> d(s_2 multiFactory) {
        l_2.f(multiFactory, "multiFactory");
        // The inner loader comes from the shared multi-factory, so it follows whatever Integer
        // loader is registered.
        return new StringUriLoader(this.context, multiFactory.d(Integer.TYPE, Uri.class));
    }

}
