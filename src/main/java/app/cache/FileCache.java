/*
 * Stores a single value of type T as JSON in one file, encoding with a Moshi adapter and streaming
 * with Okio. The file and the adapter are both resolved lazily on first use. put creates the file
 * and any parent directories if needed, then overwrites the file with the encoded value. get waits
 * until subscription to read, and returns the decoded value stamped with the file's last-modified
 * time. A file that cannot be read or parsed is deleted, so later reads report an empty cache.
 */
package app.cache;

import cache.Cache;
import cache.CacheSnapshot;

import com.squareup.moshi.JsonAdapter;

import io.reactivex.Maybe;

import java.time.Instant;

import java.io.File;

import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class FileCache<T> implements Cache<T> {

    private final Lazy<JsonAdapter<T>> lazyAdapter;

    private final Lazy<File> lazyFile;

    public FileCache(Lazy<? extends File> lazyFile, Lazy<? extends JsonAdapter<T>> lazyAdapter) {
        Intrinsics.checkNotNullParameter(lazyFile, "lazyFile");
        Intrinsics.checkNotNullParameter(lazyAdapter, "lazyAdapter");
        this.lazyFile = (Lazy<File>) lazyFile;
        this.lazyAdapter = (Lazy<JsonAdapter<T>>) (Lazy) lazyAdapter;
    }

    /**
     * Returns at once if the file already exists; otherwise creates the parent directories and an
     * empty file. The result of mkdirs is ignored, so a directory failure shows up as
     * createNewFile throwing. A false result from createNewFile, for example when the file
     * appeared meanwhile, becomes an IllegalStateException. Checked IOExceptions are rethrown
     * unchecked through sneakyThrow.
     */
    private final void ensureFile(File file) {
        try {
            if (file.exists()) {
                return;
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            if (file.createNewFile()) {
                return;
            }
            throw new IllegalStateException("Creation of file " + file + " failed");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null when the file is absent or unreadable, and Maybe.fromCallable turns that null
     * into an empty completion.
     */
    private final CacheSnapshot<T> readSnapshot() {
        File file = this.lazyFile.getValue();
        if (!file.exists()) {
            return null;
        }
        T data;
        try {
            BufferedSource source = Okio.buffer(Okio.source(file));
            try {
                data = this.lazyAdapter.getValue().fromJson(source);
            } catch (Throwable e) {
                // closeFinally closes the source and attaches any failure on close to e as
                // suppressed, so the parse error stays the one thrown.
                CloseableKt.closeFinally(source, e);
                throw e;
            }
            CloseableKt.closeFinally(source, null);
        } catch (Exception e) {
            Timber.d(e, "Failed reading cache file " + file);
            file.delete();
            return null;
        }
        // A file that decodes to null, such as the JSON literal null, is not deleted; the
        // exception reaches the subscriber as an error.
        if (data == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Instant instantOfEpochMilli = Instant.ofEpochMilli(file.lastModified());
        Intrinsics.checkNotNullExpressionValue(instantOfEpochMilli, "ofEpochMilli(...)");
        return new CacheSnapshot<>(data, instantOfEpochMilli);
    }

    @Override // cache.Cache
    public void put(T data) {
        Intrinsics.checkNotNullParameter(data, "data");
        File file = this.lazyFile.getValue();
        // The file and its parent directories must exist before the sink opens, because the output
        // stream does not create directories.
        ensureFile(file);
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                this.lazyAdapter.getValue().toJson(sink, data);
            } catch (Throwable th) {
                CloseableKt.closeFinally(sink, th);
                throw th;
            }
            CloseableKt.closeFinally(sink, null);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // cache.Cache
    public Maybe<CacheSnapshot<T>> get() {
        FileCache<T> fileCache = this;
        // The read is deferred until subscription, and each subscription reads the file again, so
        // a later put is seen by a resubscribe.
        Maybe<CacheSnapshot<T>> maybe = Maybe.fromCallable(() -> fileCache.readSnapshot());
        Intrinsics.checkNotNullExpressionValue(maybe, "fromCallable(...)");
        return maybe;
    }

    @Override // cache.Cache
    public void clear() {
        // The boolean result is ignored, so clearing a cache whose file is already gone does
        // nothing.
        this.lazyFile.getValue().delete();
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
