package app.json;

import java.lang.annotation.Annotation;

final class IsJsonQualifierPredicate extends xm.m_2<Boolean> implements wm.l_2<Annotation, Boolean> {

    public static final IsJsonQualifierPredicate INSTANCE = new IsJsonQualifierPredicate();

    IsJsonQualifierPredicate() {
        super(1);
    }

    @Override
    public final Boolean h(Annotation annotation) {
        boolean b = false;
        Annotation[] metaAnnotations = annotation.annotationType().getAnnotations();

        for (Annotation metaAnnotation : metaAnnotations) {
            // An annotation counts as a qualifier when its type is itself annotated with this
            // marker.
            if (metaAnnotation instanceof kf.j_2) {
                b = true;
                break;
            }
        }

        return b;
    }
}
