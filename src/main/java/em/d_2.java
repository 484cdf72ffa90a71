package em;

import io.grpc.CallOptions;
import io.grpc.Metadata;

import q9.m_2;

import yl.e_2;
import yl.f_2;
import yl.g0_2;
import yl.t_2;

/** Creates interceptors that merge extra headers into the headers of every started call. */
public final class d_2 {
    /**
     * The same extraHeaders object is merged into the headers of every call that the returned
     * interceptor sees.
     */
    public static f_2 a(final Metadata extraHeaders) {
        return new a_2(extraHeaders);
    }

    private static final class a_2 implements f_2 {
        private final Metadata extraHeaders;

        a_2(final Metadata extraHeaders) {
            this.extraHeaders = m_2.o(extraHeaders, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> e_2<ReqT, RespT> a(
            final g0_2<ReqT, RespT> method,
            final CallOptions callOptions,
            final yl.b_2 next
        ) {
            // Each call from next is wrapped, so every call made through this interceptor gets the
            // extra headers.
            return new a_3<>(next.f(method, callOptions));
        }

        private final class a_3<ReqT, RespT> extends t_2.a_2<ReqT, RespT> {
            a_3(final e_2<ReqT, RespT> call) {
                super(call);
            }

            @Override
            public void e(final e_2.a_2<RespT> listener, final Metadata headers) {
                // Metadata.merge adds the extra values next to any already present for the same
                // key; it does not replace them. This runs before super.e, so the headers are
                // complete when the call starts.
                headers.merge(extraHeaders);
                super.e(listener, headers);
            }
        }
    }
}
