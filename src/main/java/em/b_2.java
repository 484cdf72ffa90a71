package em;

import io.grpc.CallOptions;

import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;

public abstract class b_2<S extends b_2<S>> {
    private final io.grpc.Channel channel;
    private final CallOptions callOptions;

    protected b_2(final io.grpc.Channel channel, final CallOptions callOptions) {
        this.channel = Preconditions.checkNotNull(channel, "channel");
        this.callOptions = Preconditions.checkNotNull(callOptions, "callOptions");
    }

    public final CallOptions b() {
        return callOptions;
    }

    public final io.grpc.Channel c() {
        return channel;
    }

    /** Return a new stub of the same type that uses the given channel and call options. */
    protected abstract S a(io.grpc.Channel channel, CallOptions callOptions);

    /** Return a new stub with a deadline that is after the given {@code duration}. */
    public final S d(final long duration, final TimeUnit unit) {
        // The deadline is fixed when d is called, not when a call starts. For example, d(5,
        // TimeUnit.SECONDS) followed by two idle seconds leaves three seconds for the call. This
        // stub keeps its own options.
        return a(channel, callOptions.withDeadlineAfter(duration, unit));
    }

    public interface a_2<T extends b_2<T>> {
        T a(io.grpc.Channel channel, CallOptions callOptions);
    }
}
