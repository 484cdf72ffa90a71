/*
 * Glide.with shortcuts returning GlideRequests; the casts hold only when Glide is configured to
 * create GlideRequests managers.
 */
package app.imageload;

import android.content.Context;
import android.view.View;

public final class GlideUtils {

    public static GlideRequests withContext(final Context context) {

        return (GlideRequests) com.bumptech.glide.Glide.with(context);

    }

    public static GlideRequests withView(final View view) {

        return (GlideRequests) com.bumptech.glide.Glide.with(view);

    }

}
