/*
 * Provides RxJava operators that convert between plain streams and Resource streams, where a
 * Resource is Empty, Success, Error or Loading and may carry a value. unwrapResource and
 * successData turn resources back into values, toResourceStream and singleToResourceStream wrap
 * values as Success after a leading Loading, and dropLoading, accumulateResources and
 * mapResourceData transform resource streams. Each operator hands a singleton or local Function1
 * to a static bridge method, which checks it is not null and invokes it inside the Rx lambda.
 */
package app.resource;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;
import app.resource.Resource.Empty;
import app.resource.Resource.Error;
import app.resource.Resource.Loading;
import app.resource.Resource.Success;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResourceExtensionsKt {

    /**
     * Maps the resource emitted by the Single to the result of its getOrThrow; an exception thrown
     * there becomes the Single's error, because RxJava's map routes thrown exceptions downstream.
     */
    public static final <T> Single<T> unwrapResource(Single<Resource<T>> single) {
        final class UnwrapResourceFunction extends FunctionReferenceImpl implements Function1 {
            public static final UnwrapResourceFunction INSTANCE = new UnwrapResourceFunction();

            UnwrapResourceFunction() {
                super(1, Resource.class, "unwrap", "unwrap()Ljava/lang/Object;", 0);
            }

            public final T invoke(Resource<T> p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return p0.getOrThrow();
            }

            @Override
            public Object invoke(Object p0) {
                return invoke((Resource<T>) p0);
            }
        }
        Intrinsics.checkNotNullParameter(single, "<this>");
        Function1 unwrapFunction = UnwrapResourceFunction.INSTANCE;
        Single mapped = single.map(o -> unwrapResource$lambda$0(unwrapFunction, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    /**
     * Bridge between the Rx mapper and the Function1; the other $lambda helpers below follow the
     * same shape, adding a cast to Resource or Boolean where the operator needs one.
     */
    private static final Object unwrapResource$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return $tmp0.invoke(o);
    }

    /**
     * Emits Loading(initialValue) first, then a Success for each item. An upstream error becomes one
     * Error carrying initialValue, and the stream then completes.
     */
    public static final <T> Observable<Resource<T>> toResourceStream(Observable<T> observable, @Nullable T initialValue) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Function1 wrapResult = WrapResultAsSuccess.INSTANCE;
        Observable mapped = observable.map(o -> toResourceStream$lambda$0(wrapResult, o));
        final class ErrorToResourceMapper extends Lambda<Resource<T>> implements Function1<Throwable, Resource<T>> {
            ErrorToResourceMapper() {
                super(1);
            }

            @Override
            public final Resource<T> invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return new Error<>(initialValue, it);
            }
        }
        Function1 errorMapper = new ErrorToResourceMapper();
        // startWith is applied after onErrorReturn, so Loading comes first even when the source
        // fails at once; e.g. an immediate failure yields Loading(initial) then Error(initial, e).
        Observable result = mapped.onErrorReturn(o -> toResourceStream$lambda$1(errorMapper, o)).startWith(new Loading<>(initialValue));
        Intrinsics.checkNotNullExpressionValue(result, "startWith(...)");
        return result;
    }

    /**
     * Default-argument bridge. When bit 0 of mask is set, the initial value is treated as omitted
     * and null is passed.
     */
    public static Observable toResourceStream$default(Observable observable, Object initialValue, int mask, Object marker) {
        return toResourceStream(observable, (mask & 1) != 0 ? null : initialValue);
    }

    private static final Resource toResourceStream$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Resource) $tmp0.invoke(o);
    }

    private static final Resource toResourceStream$lambda$1(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Resource) $tmp0.invoke(o);
    }

    /**
     * Yields two items: Loading with no value, then either a Success of the Single's item or a
     * valueless Error carrying the failure; unlike toResourceStream there is no initial value to
     * carry.
     */
    public static final <T> Observable<Resource<T>> singleToResourceStream(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Function1 wrapItem = WrapItemAsSuccess.INSTANCE;
        Observable result = single.map(o -> singleToResourceStream$lambda$0(wrapItem, o)).onErrorReturn(e -> singleToResourceStream$lambda$1(e)).toObservable().startWith(new Loading<>(null));
        Intrinsics.checkNotNullExpressionValue(result, "startWith(...)");
        return result;
    }

    private static final Resource singleToResourceStream$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Resource) $tmp0.invoke(o);
    }

    private static final Resource singleToResourceStream$lambda$1(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The Error has no value.
        return new Error<>(null, e);
    }

    /**
     * Keeps every resource that is not Loading, so downstream sees results and errors but no
     * in-progress states.
     */
    public static final <T> Observable<Resource<T>> dropLoading(Observable<Resource<T>> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Function1 notLoading = ResourceNotLoadingFilter.INSTANCE;
        Observable<Resource<T>> filtered = observable.filter(o -> dropLoading$lambda$0(notLoading, o));
        Intrinsics.checkNotNullExpressionValue(filtered, "filter(...)");
        return filtered;
    }

    private static final boolean dropLoading$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Boolean) $tmp0.invoke(o);
    }

    /**
     * Keeps only Success resources and emits their values; the extracted value is checked
     * non-null, so a Success holding null would fail the stream.
     */
    public static final <T> Observable<T> successData(Observable<Resource<T>> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Function1 isSuccess = IsSuccessFilter.INSTANCE;
        Observable<Resource<T>> filtered = observable.filter(o -> successData$lambda$0(isSuccess, o));
        Function1 successValue = SuccessDataMapper.INSTANCE;
        Observable mapped = filtered.map(o -> successData$lambda$1(successValue, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    private static final boolean successData$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Boolean) $tmp0.invoke(o);
    }

    private static final Object successData$lambda$1(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return $tmp0.invoke(o);
    }

    /**
     * scan without a seed passes the first item unchanged, then combines the previous output with
     * each new item, so a value carries across several valueless items; e.g. Success(5),
     * Loading(null), Error(null, e) becomes Success(5), Loading(5), Error(5, e).
     */
    public static final <T> Observable<Resource<T>> accumulateResources(Observable<Resource<T>> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Observable<Resource<T>> scanned = observable.scan(ResourceExtensionsKt::accumulateResources$lambda$1);
        Intrinsics.checkNotNullExpressionValue(scanned, "scan(...)");
        return scanned;
    }

    // Carries the previous value into the next resource when the next one has none.
    private static final Resource accumulateResources$lambda$1(Resource t1, Resource t2) {
        Resource success;
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        // Only Error and Loading inherit the earlier value; an Empty is rebuilt valueless and a
        // valueless Success passes through, so either one stops later items from inheriting.
        if (t2.getValue() == null && t1.getValue() != null) {
            if (t2 instanceof Empty) {
                success = new Empty();
            } else if (t2 instanceof Success) {
                success = t2;
            } else if (t2 instanceof Error) {
                success = new Error(t1.getValue(), ((Error) t2).getError());
            } else {
                if (!(t2 instanceof Loading)) {
                    // A Resource kind outside the four handled here ends the stream with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                success = new Loading(t1.getValue());
            }
            return success;
        }
        return t2;
    }

    /**
     * Applies block to the value inside each resource while keeping its kind: Success maps to
     * Success, or to Empty if block returns null; Error and Loading keep their kind with the
     * mapped value, or null if they had none; Empty stays Empty.
     */
    public static final <T, R> Observable<Resource<R>> mapResourceData(Observable<Resource<T>> observable, Function1<? super T, ? extends R> function1) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(function1, "block");
        final class MapDataFunction extends Lambda<Resource<R>> implements Function1<Resource<T>, Resource<R>> {
            MapDataFunction() {
                super(1);
            }

            @Override
            public final Resource<R> invoke(Resource<T> resource) {
                Resource error;
                Object value;
                Object invoke;
                Intrinsics.checkNotNullParameter(resource, "resource");
                try {
                    if (resource instanceof Empty) {
                        error = new Empty<>();
                    } else {
                        if (resource instanceof Success) {
                            invoke = function1.invoke(((Success<T>) resource).getValue());
                            if (invoke != null) {
                                error = new Success<>(invoke);
                            } else {
                                error = new Empty<>();
                            }
                        } else if (resource instanceof Error) {
                            T value2 = resource.getValue();
                            if (value2 != null) {
                                value = function1.invoke(value2);
                            } else {
                                value = null;
                            }
                            error = new Error<>(value, ((Error) resource).getError());
                        } else {
                            if (!(resource instanceof Loading)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            T value3 = resource.getValue();
                            if (value3 != null) {
                                invoke = function1.invoke(value3);
                            } else {
                                invoke = null;
                            }
                            error = new Loading<>(invoke);
                        }
                    }
                } catch (Exception e) {
                    // Catching here keeps the stream alive; e.g. block throwing on Loading(3)
                    // emits Error(null, exception), and later items are still mapped.
                    error = new Error<>((Object) null, e);
                }
                return error;
            }
        }
        Function1 mapper = new MapDataFunction();
        Observable mapped = observable.map(o -> mapResourceData$lambda$0(mapper, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    private static final Resource mapResourceData$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Resource) $tmp0.invoke(o);
    }
}
