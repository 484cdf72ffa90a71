/*
 * Fetches vehicles for one product, re-querying when the merged order options change and
 * re-polling on a timer. Each option map from the merger becomes a JsonQuery, equal consecutive
 * queries are skipped, and each new one switches to a fresh API request wrapped as Resource
 * values. The private retry subject links the two loops: timers started by createDelayed push into
 * it via PollTickHandler, and SubjectSignalMapper hands it to repeatWhen so a completed request is
 * resubscribed. The vehicles stream is shared and replays its latest result, while observeVehicles
 * adds the per-subscriber polling delay.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import eu.syrelio.api.JsonQuery;
import eu.syrelio.api.model.VehiclesResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import api.ApiService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VehicleQueryRepository {

    private final String productId;

    /**
     * Source of option-value maps; each distinct map starts a new vehicle query.
     */
    private final OrderOptionsManager merger;

    private final ApiService apiService;

    /**
     * Shared retry trigger; being a PublishSubject it keeps no value, so a signal sent while
     * nothing subscribes is dropped.
     */
    private final PublishSubject<Unit> retrySubject;

    private final Observable<Resource<VehiclesResult>> vehicles;

    public VehicleQueryRepository(String productId, OrderOptionsManager merger, ApiService apiService) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(merger, "merger");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.productId = productId;
        this.merger = merger;
        this.apiService = apiService;

        PublishSubject publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create(...)");
        this.retrySubject = publishSubject;

        final Function1 optionsMapper = OptionsQueryMapper.INSTANCE;
        // No request is made until the merger emits its first option map.
        Observable optionQuery = merger.getOptions().map(new Function() {
            @Override
            public final Object apply(Object p0) {
                return (JsonQuery) optionsMapper.invoke(p0);
            }
        });

        // Turns one query into a repeatable request stream for the fixed productId.
        final class VehicleRequest extends Lambda implements Function1 {
            VehicleRequest() {
                super(1);
            }

            public final ObservableSource<Resource<VehiclesResult>> invoke(JsonQuery jsonQuery) {
                Intrinsics.checkNotNullParameter(jsonQuery, "query");
                Observable observable = ResourceExtensionsKt.toResourceStream(VehicleQueryRepository.this.apiService.getVehicles(VehicleQueryRepository.this.productId, jsonQuery), null);
                final Function1 subjectSignalMapper = new SubjectSignalMapper(VehicleQueryRepository.this);
                // Repeats the request whenever the retry subject fires
                return observable.repeatWhen(new Function() {
                    @Override
                    public final Object apply(Object p0) {
                        return repeatSource(subjectSignalMapper, p0);
                    }
                    private static final ObservableSource repeatSource(Function1 function, Object p0) {
                        Intrinsics.checkNotNullParameter(function, "$tmp0");
                        return (ObservableSource) function.invoke(p0);
                    }
                });
            }

            @Override
            public Object invoke(Object p0) {
                return invoke((JsonQuery) p0);
            }
        }
        final Function1 vehicleRequest = new VehicleRequest();
        // Queries are compared with equals, so options A, A, B start two requests, not three;
        // switchMap disposes the A request and its repeat loop as soon as B arrives.
        this.vehicles = optionQuery.distinctUntilChanged().switchMap(new Function() {
            @Override
            public final Object apply(Object p0) {
                return flatMapToSource(vehicleRequest, p0);
            }
            private static final ObservableSource flatMapToSource(Function1 function, Object p0) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(p0);
            }
        }).replay(1).refCount(1L, TimeUnit.SECONDS);
    }

    /**
     * Static accessor through which PollTickHandler and SubjectSignalMapper reach the private
     * retry subject.
     */
    public static final PublishSubject getRetrySubject(VehicleQueryRepository repository) {
        return repository.retrySubject;
    }

    // Emits the result right away and signals a new request once the delay has passed
    private final <Result> Observable<Result> createDelayed(final long delay, final Result result) {
        // The body runs once per subscriber, so each subscription gets its own timer; the stream
        // never completes by itself and ends only when disposed.
        Observable delayed = Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter observableEmitter) {
                emitAfterDelay(delay, result, VehicleQueryRepository.this, observableEmitter);
            }
            private static final void emitAfterDelay(long delay, Object result2, VehicleQueryRepository this$0, ObservableEmitter observableEmitter) {
                Intrinsics.checkNotNullParameter(result2, "$result");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(observableEmitter, "emitter");

                // A single timer of delay seconds; its one tick becomes the retry signal.
                Observable observable = Observable.timer(delay, TimeUnit.SECONDS);
                final PollTickHandler pollTickHandler = new PollTickHandler(this$0);
                Consumer consumer = new Consumer() {
                    @Override
                    public final void accept(Object p0) {
                        pollTickHandler.onTick((Long) p0);
                    }
                };
                final ErrorLogger errorLogger = ErrorLogger.INSTANCE;

                // Linking the timer to the emitter means disposing this stream, as switchMap does
                // when a newer result arrives, cancels the pending retry.
                observableEmitter.setDisposable(observable.subscribe(consumer, new Consumer() {
                    @Override
                    public final void accept(Object p0) {
                        errorLogger.logError((Throwable) p0);
                    }
                }));

                // The timer is armed first, then the result is emitted unless the subscriber has
                // already disposed.
                if (!observableEmitter.isDisposed()) {
                    observableEmitter.onNext(result2);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(delayed, "create(...)");
        return delayed;
    }

    public final Observable<Resource<VehiclesResult>> observeVehicles(long delay) {
        final class DelayedResult extends Lambda implements Function1 {
            DelayedResult() {
                super(1);
            }

            public final ObservableSource invoke(Resource resource) {
                Intrinsics.checkNotNullParameter(resource, "result");
                return VehicleQueryRepository.this.createDelayed(delay, resource);
            }

            @Override
            public Object invoke(Object p0) {
                return invoke((Resource) p0);
            }
        }
        final Function1 delayedResult = new DelayedResult();
        // Worked trace with delay 20: a result at t=0 is emitted at once and arms a timer; at t=20
        // the retry signal repeats the request, and its result at, say, t=21 replaces the old
        // inner stream and arms the next 20 second wait, so each subscriber has at most one
        // pending timer.
        Observable observable = this.vehicles.switchMap(new Function() {
            @Override
            public final Object apply(Object p0) {
                return delayedSource(delayedResult, p0);
            }
            private static final ObservableSource delayedSource(Function1 function, Object p0) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "switchMap(...)");
        return observable;
    }

    // Uses a 20 second delay when bit 0 of mask is set
    public static Observable observeVehiclesDefault(VehicleQueryRepository repository, long tickSeconds, int mask, Object marker) {
        // Only bit 0 is tested: mask 1 or 3 replaces tickSeconds with 20, mask 0 or 2 keeps the
        // caller's value.
        if ((mask & 1) != 0) {
            tickSeconds = 20;
        }
        return repository.observeVehicles(tickSeconds);
    }
}
