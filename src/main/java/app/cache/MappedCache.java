/*
 * Presents a Cache of BaseT as a Cache of MappedT by converting values through a Mapper in both
 * directions. put converts with toBase before storing in the base cache. get maps each snapshot
 * the base emits with toMapped and keeps the base timestamp. clear forwards unchanged, and the
 * base cache alone decides storage, emptiness and errors.
 */
package app.cache;

import cache.Cache;
import cache.CacheSnapshot;

import io.reactivex.Maybe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MappedCache<BaseT, MappedT> implements Cache<MappedT> {

    private final Cache<BaseT> baseCache;

    private final Mapper<BaseT, MappedT> adapter;

    /**
     * toBase runs on every write and toMapped on every read, so the pair should round-trip for
     * values to come back as they were put.
     */
    public interface Mapper<BaseT, MappedT> {
        BaseT toBase(MappedT data);

        MappedT toMapped(BaseT data);
    }

    public MappedCache(Cache<BaseT> baseCache, Mapper<BaseT, MappedT> adapter) {
        Intrinsics.checkNotNullParameter(baseCache, "baseCache");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.baseCache = baseCache;
        this.adapter = adapter;
    }

    /**
     * Static accessor that lets the local MapSnapshot class read the private adapter field.
     */
    public static final <BaseT, MappedT> Mapper<BaseT, MappedT> access$getAdapter$p(MappedCache<BaseT, MappedT> mappedCache) {
        return mappedCache.adapter;
    }

    @Override // cache.Cache
    public void clear() {
        this.baseCache.clear();
    }

    @Override // cache.Cache
    public Maybe<CacheSnapshot<MappedT>> get() {
        Maybe<CacheSnapshot<BaseT>> maybeGet = this.baseCache.get();
        // Converts one base snapshot: the data goes through toMapped and the timestamp is copied
        // unchanged.
        final class MapSnapshot extends Lambda<CacheSnapshot<MappedT>> implements Function1<CacheSnapshot<BaseT>, CacheSnapshot<MappedT>> {
            MapSnapshot() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public final CacheSnapshot<MappedT> invoke(CacheSnapshot<BaseT> snapshot) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                return new CacheSnapshot<>(MappedCache.access$getAdapter$p(MappedCache.this).toMapped(snapshot.getData()), snapshot.getTimestamp());
            }
        }
        final Function1<CacheSnapshot<BaseT>, CacheSnapshot<MappedT>> function1 = new MapSnapshot();
        // An empty base Maybe stays empty, and an exception thrown by toMapped becomes an error of
        // the returned Maybe.
        Maybe<CacheSnapshot<MappedT>> maybeMapped = maybeGet.map(snapshot -> get$lambda$0(function1, snapshot));
        Intrinsics.checkNotNullExpressionValue(maybeMapped, "map(...)");
        return maybeMapped;
    }

    private static final CacheSnapshot get$lambda$0(Function1 function1, Object snapshot) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CacheSnapshot) function1.invoke(snapshot);
    }

    @Override // cache.Cache
    public void put(MappedT data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // toBase runs before the base write, so if it throws, nothing is stored.
        this.baseCache.put(this.adapter.toBase(data));
    }
}
