/*
 * Lets Retrofit turn parameters marked with AsJson into strings by serializing them with Moshi.
 * stringConverter scans the parameter's annotations for AsJson. When it finds one, it returns a
 * lambda that builds a Moshi adapter for the declared type, keyed only by the parameter's
 * JSON-qualifier annotations, and writes the value as a JSON string.
 */
package app.json;

import eu.syrelio.api.adapter.AsJson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

public final class AsJsonConverterFactory extends retrofit2.Converter.Factory {
    private final Moshi moshi;

    public AsJsonConverterFactory(Moshi moshi) {
        super();

        this.moshi = moshi;
    }

    // keeps only the json qualifier annotations
    private final Set<Annotation> jsonQualifiers(Annotation[] annotations) {
        // Annotations whose type is not meta-annotated with JsonQualifier are dropped, so only
        // real qualifiers take part in choosing the Moshi adapter.
        return kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.filter(kotlin.collections.ArraysKt.asSequence(annotations), IsJsonQualifierPredicate.INSTANCE));
    }

    private static final String toJsonString(AsJsonConverterFactory self, Type type, Annotation[] annotations, Object value) {
        return self.moshi.adapter(type, self.jsonQualifiers(annotations)).toJson(value);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public retrofit2.Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        boolean wantJson = false;
        // The scan stops at the first AsJson. An empty annotations array leaves wantJson false.
        int index = 0;

        for (int length = annotations.length; index < length; ++index) {
            if (annotations[index] instanceof AsJson) {
                wantJson = true;
                break;
            }
        }

        if (!wantJson) {
            // Returning null tells Retrofit this factory declines, so later converter factories,
            // or Retrofit's default string conversion, handle the parameter.
            return null;
        } else {
            AsJsonConverterFactory self = this;
            // The adapter is looked up inside the lambda, so Moshi is asked for it on each
            // conversion rather than once when Retrofit builds the converter.
            return (value) -> {
                return toJsonString(self, type, annotations, value);
            };
        }
    }
}
