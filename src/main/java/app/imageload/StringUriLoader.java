/*
 * Glide asks handles before buildLoadData, and both resolve the same drawable, so an accepted name
 * reaches the integer loader with a nonzero id.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads an icon named by a string such as "icon-paypal" from the app's drawable of that name
 * (dashes become underscores) through the Integer-to-Uri loader; URLs and unknown names are left to
 * the other loaders.
 */
final class StringUriLoader implements ModelLoader<String, Uri> {
    private final Context context;
    private final ModelLoader<Integer, Uri> resourceLoader;

    StringUriLoader(Context context, ModelLoader<Integer, Uri> resourceLoader) {
        this.context = context;
        this.resourceLoader = resourceLoader;
    }

    /**
     * getIdentifier returns 0 when this package has no drawable of that name.
     */
    private int drawableId(String model) {
        return context.getResources().getIdentifier(KeyNormalizerKt.normalizeKey(model), "drawable", context.getPackageName());
    }

    @Override
    public LoadData<Uri> buildLoadData(String model, int width, int height, Options options) {
        return resourceLoader.buildLoadData(drawableId(model), width, height, options);
    }

    @Override
    public boolean handles(String model) {
        // The string checks short-circuit, so the resource lookup runs only for non-empty names
        // with no slash or colon, which excludes URLs and file paths.
        return !model.isEmpty() && !model.contains("/") && !model.contains(":") && drawableId(model) != 0;
    }
}
