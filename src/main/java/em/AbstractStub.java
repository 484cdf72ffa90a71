package em;

import io.grpc.CallOptions;

import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;

public abstract class AbstractStub<S extends AbstractStub<S>> {
    private final io.grpc.Channel channel;
    private final CallOptions callOptions;

    protected AbstractStub(final io.grpc.Channel channel, final CallOptions callOptions) {
        this.channel = Preconditions.checkNotNull(channel, "channel");
        this.callOptions = Preconditions.checkNotNull(callOptions, "callOptions");
    }

    public final CallOptions getCallOptions() {
        return callOptions;
    }

    public final io.grpc.Channel getChannel() {
        return channel;
    }

    /** Return a new stub of the same type that uses the given channel and call options. */
    protected abstract S build(io.grpc.Channel channel, CallOptions callOptions);

    /** Return a new stub with a deadline that is after the given {@code duration}. */
    public final S withDeadlineAfter(final long duration, final TimeUnit unit) {
        // The deadline is fixed when withDeadlineAfter is called, not when a call starts. For
        // example, withDeadlineAfter(5, TimeUnit.SECONDS) followed by two idle seconds leaves three
        // seconds for the call. This stub keeps its own options.
        return build(channel, callOptions.withDeadlineAfter(duration, unit));
    }

    public interface StubFactory<T extends AbstractStub<T>> {
        T newStub(io.grpc.Channel channel, CallOptions callOptions);
    }
}
