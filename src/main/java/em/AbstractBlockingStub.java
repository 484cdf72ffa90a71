package em;

import io.grpc.CallOptions;

public abstract class AbstractBlockingStub<S extends AbstractBlockingStub<S>> extends AbstractStub<S> {
    protected AbstractBlockingStub(final io.grpc.Channel channel, final CallOptions callOptions) {
        super(channel, callOptions);
    }

    /** Creates a stub through the given factory, using the default call options.
     *
     * @param factory  creates the stub from a channel and call options
     */
    public static <T extends AbstractStub<T>> T newStub(
        final AbstractStub.StubFactory<T> factory,
        final io.grpc.Channel channel
    ) {
        // Stubs made here are marked blocking as well, since this delegates to the overload below.
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    /** Creates a stub through the given factory whose call options mark the calls as blocking.
     *
     * @param factory     creates the stub from a channel and call options
     * @param callOptions the call options to be used on operations created through the new stub
     */
    public static <T extends AbstractStub<T>> T newStub(
        final AbstractStub.StubFactory<T> factory,
        final io.grpc.Channel channel,
        final CallOptions callOptions
    ) {
        // CallOptions is immutable, so withOption returns a copy. The caller's options stay
        // unchanged, and only the stub-type option is set to BLOCKING.
        final CallOptions blockingCallOptions = callOptions.withOption(
            c_2.c,
            c_2.d_2.BLOCKING
        );

        return factory.newStub(channel, blockingCallOptions);
    }
}
