package em;

import io.grpc.CallOptions;
import io.grpc.Metadata;

import com.google.common.base.Preconditions;

import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;
import io.grpc.ForwardingClientCall;

/** Creates interceptors that merge extra headers into the headers of every started call. */
public final class d_2 {
    /**
     * The same extraHeaders object is merged into the headers of every call that the returned
     * interceptor sees.
     */
    public static ClientInterceptor a(final Metadata extraHeaders) {
        return new a_2(extraHeaders);
    }

    private static final class a_2 implements ClientInterceptor {
        private final Metadata extraHeaders;

        a_2(final Metadata extraHeaders) {
            this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            final MethodDescriptor<ReqT, RespT> method,
            final CallOptions callOptions,
            final io.grpc.Channel next
        ) {
            // Each call from next is wrapped, so every call made through this interceptor gets the
            // extra headers.
            return new a_3<>(next.newCall(method, callOptions));
        }

        private final class a_3<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
            a_3(final ClientCall<ReqT, RespT> call) {
                super(call);
            }

            @Override
            public void start(final ClientCall.Listener<RespT> listener, final Metadata headers) {
                // Metadata.merge adds the extra values next to any already present for the same
                // key; it does not replace them. This runs before super.start, so the headers are
                // complete when the call starts.
                headers.merge(extraHeaders);
                super.start(listener, headers);
            }
        }
    }
}
