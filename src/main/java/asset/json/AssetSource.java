/*
 * Reads one JSON asset file and parses it into a value of type T, exposed as an RxJava Single.
 * Each subscription opens the asset again and parses it with the lazily supplied Moshi adapter,
 * whose lookup runs on the first read. The stream is closed whether parsing succeeds or fails, and
 * a null parse result becomes an error instead of a value.
 */
package asset.json;

import android.content.res.AssetManager;

import com.squareup.moshi.JsonAdapter;

import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;
import okio.Okio;

public final class AssetSource<T> {
    private final AssetManager assets;
    private final String fileName;
    private final Lazy<JsonAdapter<T>> lazyAdapter;

    public AssetSource(AssetManager assetManager, String fileName, Lazy<? extends JsonAdapter<T>> lazyAdapter) {
        Intrinsics.checkNotNullParameter(assetManager, "assetManager");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(lazyAdapter, "lazyAdapter");
        this.assets = assetManager;
        this.fileName = fileName;
        // The double cast drops the wildcard so getValue() is typed as JsonAdapter<T>. It performs
        // no runtime check.
        this.lazyAdapter = (Lazy<JsonAdapter<T>>) (Lazy) lazyAdapter;
    }

    public final Single<T> asSingle() {
        // fromCallable defers all work until subscription, so creating the Single touches no file.
        // An IOException, a parse failure or the null-value error reaches the subscriber through
        // onError.
        Single single = Single.fromCallable(() -> AssetSource.readValue(this));
        return single;
    }

    // Parses the asset and closes the stream, keeping a parse failure as the primary error.
    private static final Object readValue(final AssetSource assetSource) throws IOException {
        InputStream inputStream = assetSource.assets.open(assetSource.fileName);
        Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
        BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream));
        Object value;
        try {
            value = ((JsonAdapter) assetSource.lazyAdapter.getValue()).fromJson(bufferedSource);
        }
        catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(bufferedSource, e);
            }
        }
        // Success path: the stream is closed with no pending error to attach suppressed exceptions
        // to.
        CloseableKt.closeFinally(bufferedSource, null);
        if (value != null) {
            return value;
        }
        // A parsed value of null ends here, so the Single fails with this message rather than
        // handing null to RxJava.
        throw new IllegalStateException("Required value was null.".toString());
    }
}
