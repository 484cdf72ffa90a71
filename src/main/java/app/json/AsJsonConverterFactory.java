package app.json;

import eu.syrelio.api.adapter.AsJson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kf.t_2;

import ko.d0_2;

public final class AsJsonConverterFactory extends ko.i_2.a_2 {
    private final t_2 moshi;

    public AsJsonConverterFactory(t_2 moshi) {
        super();

        this.moshi = moshi;
    }

    // keeps only the json qualifier annotations
    private final Set<Annotation> jsonQualifiers(Annotation[] annotations) {
        // Retrofit passes all parameter annotations; only qualifiers are kept so Moshi resolves
        // the same adapter as for bodies.
        return gn.k_2.H(gn.k_2.n(km.h_2.p(annotations), IsJsonQualifierPredicate.INSTANCE));
    }

    private static final String toJsonString(AsJsonConverterFactory self, Type type, Annotation[] annotations, Object value) {
        return self.moshi.e(type, self.jsonQualifiers(annotations)).j(value);
    }

    @Override
    @io.a_2
    public ko.i_2<?, String> e(Type type, Annotation[] annotations, d0_2 retrofit) {
        boolean wantJson = false;
        int index = 0;

        for (int length = annotations.length; index < length; ++index) {
            // Only parameters marked AsJson are handled; the value is sent as its JSON string.
            if (annotations[index] instanceof AsJson) {
                wantJson = true;
                break;
            }
        }

        if (!wantJson) {
            return null;
        } else {
            AsJsonConverterFactory self = this;
            return (value) -> {
                return toJsonString(self, type, annotations, value);
            };
        }
    }
}
