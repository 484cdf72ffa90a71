/*
 * Builds an AssetSource for a named file in the app's assets. The source pairs the context's asset
 * manager with a Moshi adapter for the requested type. The adapter lookup is wrapped in a Kotlin
 * lazy value, so no Moshi work is done until the source is first read.
 */
package asset.json;

import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssetJsonLoader {
    private final Context context;
    private final Moshi moshi;

    public AssetJsonLoader(Context context, Moshi moshi) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.context = context;
        this.moshi = moshi;
    }

    /**
     * No file is opened here. A missing file or a failing adapter lookup only shows up when the
     * returned source is read.
     */
    public final <T> AssetSource<T> loadAsset(String fileName, Type type) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(type, "type");

        // The adapter is only resolved when the asset is first read.
        final class AdapterSupplier extends Lambda<JsonAdapter<T>> implements Function0<JsonAdapter<T>> {
            AdapterSupplier() {
                super(0);
            }
            @Override
            public final JsonAdapter<T> invoke() {
                return AssetJsonLoader.this.moshi.adapter(type);
            }
        }

        // The asset manager is taken from the context at call time, while the adapter stays
        // deferred.
        return new AssetSource<>(context.getAssets(), fileName, LazyKt.lazy(new AdapterSupplier()));
    }
}
