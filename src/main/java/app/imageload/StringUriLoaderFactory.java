/*
 * A Glide factory that builds a StringUriLoader for String models with Uri results. It hands the
 * loader the stored context and whatever loader multiFactory finds for int models to Uri. teardown
 * has nothing to release.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class StringUriLoaderFactory implements ModelLoaderFactory<String, Uri> {
    private final Context context;

    public StringUriLoaderFactory(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public ModelLoader<String, Uri> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        // Integer.TYPE is the primitive int class, so the lookup is for loaders registered under
        // int rather than under Integer.
        return new StringUriLoader(this.context, multiFactory.build(Integer.TYPE, Uri.class));
    }

    @Override
    public void teardown() {
    }

}
