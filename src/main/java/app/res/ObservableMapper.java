/*
 * Kotlin extension helpers that gate an Observable transform on the ServicesHelper's service type.
 * mapIfHms builds an ItemMapper over the given helper and mapper, adapts it with
 * ServicesUtilsFunction and applies it through RxJava map.
 */
package app.res;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ObservableMapper {
    public static final boolean isNotHms(ServicesHelper $this$isNotHms) {
        Intrinsics.checkNotNullParameter($this$isNotHms, "<this>");
        // Plain negation of isHms, so GOOGLE_PLAY gives true.
        return !$this$isNotHms.isHms();
    }

    // Applies the mapper only when running on HMS; otherwise items pass through unchanged.
    public static final <T> Observable<T> mapIfHms(Observable<T> $this$mapIfHms, ServicesHelper servicesHelper, Function1<? super T, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter($this$mapIfHms, "<this>");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        final class ItemMapper extends Lambda<T> implements Function1<T, T> {
            public ItemMapper() {
                super(1);
            }

            @Override
            public final T invoke(T item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // Checked per item, but the helper's service is a final field, so every item of
                // one stream takes the same branch.
                if (ObservableMapper.isNotHms(servicesHelper)) {
                    return item;
                }
                return mapper.invoke(item);
            }
        }
        ItemMapper itemMapper = new ItemMapper();
        Observable mapped = $this$mapIfHms.map(new ServicesUtilsFunction(itemMapper));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }
}
