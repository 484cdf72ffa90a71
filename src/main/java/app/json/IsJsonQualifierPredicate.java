/*
 * Tests whether an annotation is a Moshi JSON qualifier by checking the annotations on its
 * annotation type for JsonQualifier. AsJsonConverterFactory uses it to filter parameter
 * annotations before looking up an adapter.
 */
package app.json;

import java.lang.annotation.Annotation;

final class IsJsonQualifierPredicate extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<Annotation, Boolean> {

    public static final IsJsonQualifierPredicate INSTANCE = new IsJsonQualifierPredicate();

    IsJsonQualifierPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(Annotation annotation) {
        boolean isQualifier = false;
        Annotation[] metaAnnotations = annotation.annotationType().getAnnotations();

        // Stops at the first JsonQualifier. An annotation type with no meta-annotations yields
        // false.
        for (Annotation metaAnnotation : metaAnnotations) {
            if (metaAnnotation instanceof com.squareup.moshi.JsonQualifier) {
                isQualifier = true;
                break;
            }
        }

        return isQualifier;
    }
}
