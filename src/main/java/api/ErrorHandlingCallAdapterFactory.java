/*
 * Retrofit call-adapter factory that makes every error emitted by an RxJava 2 return type pass
 * through mapError. get asks Retrofit for the next adapter that handles the same type and wraps it
 * in a per-type adapter. That adapter's adapt calls the delegate and attaches onErrorResumeNext,
 * which re-emits the mapped throwable as a new error. Successful values pass through unchanged.
 * Subclasses supply mapError, and a null result falls back to the original throwable.
 */
package api;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public abstract class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

  @Override
  public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
    // The delegate lookup runs before the raw-type check, so it happens for every return type,
    // including those this factory then declines.
    CallAdapter<?, ?> delegate = retrofit.nextCallAdapter(this, type, annotations);

    // getRawType strips type arguments, so Single<List<Bookmark>> yields Single.class and the ==
    // comparisons below work for parameterized types.
    Class<?> rawType = CallAdapter.Factory.getRawType(type);

    if (rawType == Observable.class) {
      return new ObservableAdapter(retrofit, delegate);
    } else if (rawType == Completable.class) {
      return new CompletableAdapter(retrofit, delegate);
    } else if (rawType == Single.class) {
      return new SingleAdapter(retrofit, delegate);
    } else if (rawType == Maybe.class) {
      return new MaybeAdapter(retrofit, delegate);
    } else if (rawType == Flowable.class) {
      return new FlowableAdapter(retrofit, delegate);
    }

    // Null tells Retrofit this factory does not handle the type, so it moves on to the factories
    // registered after it.
    return null;
  }

  /**
   * Receives the failed call, for request details, and Retrofit, for body converters. Even with
   * the not-null annotation, applyErrorMapping still guards against a null result.
   */
  @NotNull
  public abstract Throwable mapError(Call<?> call, Throwable throwable, Retrofit retrofit);

  /**
   * Holds the Retrofit instance for mapError and the delegate adapter. responseType is forwarded
   * so the body is decoded exactly as the delegate would decode it.
   */
  private abstract class BaseAdapter<R, T> implements CallAdapter<R, T> {
    private final Retrofit retrofit;
    final CallAdapter<R, ?> delegate;

    BaseAdapter(Retrofit retrofit, CallAdapter<R, T> delegate) {
      this.retrofit = retrofit;
      this.delegate = delegate;
    }

    @Override public Type responseType() {
      return delegate.responseType();
    }

    /**
     * Runs only when the stream errors. A null from mapError keeps the original throwable, so the
     * error stream is never built from null.
     */
    Throwable applyErrorMapping(Call<?> call, Throwable throwable) {
      final Throwable mapped = mapError(call, throwable, retrofit);
      return (mapped != null) ? mapped : throwable;
    }
  }

  private class ObservableAdapter<R> extends BaseAdapter<R, Observable<?>> {
    ObservableAdapter(Retrofit retrofit, CallAdapter<R, Observable<?>> delegate) {
      super(retrofit, delegate);
    }

    private ObservableSource fallback(Call<?> call, Throwable throwable) {
      return Observable.error(applyErrorMapping(call, throwable));
    }

    @Override public Observable<?> adapt(final Call<R> call) {
      // The throwable parameter type is written out because ObservableSource is itself a
      // single-method interface, so an untyped lambda would match both onErrorResumeNext
      // overloads.
      return ((Observable<?>) delegate.adapt(call)).onErrorResumeNext(
          (Throwable throwable) -> fallback(call, throwable));
    }
  }

  private class CompletableAdapter<R> extends BaseAdapter<R, Completable> {
    CompletableAdapter(Retrofit retrofit, CallAdapter<R, Completable> delegate) {
      super(retrofit, delegate);
    }

    private CompletableSource fallback(Call<?> call, Throwable throwable) {
      return Completable.error(applyErrorMapping(call, throwable));
    }

    @Override public Completable adapt(final Call<R> call) {
      // Completable offers only the Function overload here, so the untyped lambda is unambiguous.
      return ((Completable) delegate.adapt(call)).onErrorResumeNext(
          throwable -> fallback(call, throwable));
    }
  }

  private class SingleAdapter<R> extends BaseAdapter<R, Single<?>> {
    SingleAdapter(Retrofit retrofit, CallAdapter<R, Single<?>> delegate) {
      super(retrofit, delegate);
    }

    private SingleSource fallback(Call<?> call, Throwable throwable) {
      return Single.error(applyErrorMapping(call, throwable));
    }

    @Override public Single<?> adapt(final Call<R> call) {
      return ((Single<?>) delegate.adapt(call)).onErrorResumeNext(
          throwable -> fallback(call, throwable));
    }
  }

  private class MaybeAdapter<R> extends BaseAdapter<R, Maybe<?>> {
    MaybeAdapter(Retrofit retrofit, CallAdapter<R, Maybe<?>> delegate) {
      super(retrofit, delegate);
    }

    private MaybeSource fallback(Call<?> call, Throwable throwable) {
      return Maybe.error(applyErrorMapping(call, throwable));
    }

    @Override public Maybe<?> adapt(final Call<R> call) {
      // Typed lambda for the same reason as in the Observable case: MaybeSource is also a
      // single-method interface.
      return ((Maybe<?>) delegate.adapt(call)).onErrorResumeNext(
          (Throwable throwable) -> fallback(call, throwable));
    }
  }

  private class FlowableAdapter<R> extends BaseAdapter<R, Flowable<?>> {
    FlowableAdapter(Retrofit retrofit, CallAdapter<R, Flowable<?>> delegate) {
      super(retrofit, delegate);
    }

    private Publisher fallback(Call<?> call, Throwable throwable) {
      return Flowable.error(applyErrorMapping(call, throwable));
    }

    @Override public Flowable<?> adapt(final Call<R> call) {
      // Publisher is a single-method interface too, so the lambda parameter type selects the
      // Function overload.
      return ((Flowable<?>) delegate.adapt(call)).onErrorResumeNext(
          (Throwable throwable) -> fallback(call, throwable));
    }
  }

}
