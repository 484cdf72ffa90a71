package app.json;

import eu.syrelio.api.adapter.SerializeNulls;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kf.t_2;

public final class SerializeNullsAdapterFactory implements kf.h_2.d_2 {
    public SerializeNullsAdapterFactory() {
    }

    @Override
    @io.a_2
    public kf.h_2<?> a(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
        boolean serializeNulls = false;
        // Skips the scan when the set is empty.
        if (!(annotations instanceof Collection) || !annotations.isEmpty()) {
            for (Annotation a : annotations) {
                if (a instanceof SerializeNulls) {
                    serializeNulls = true;
                    break;
                }
            }
        }
        if (!serializeNulls) {
            return null;
        }

        // SerializeNulls is removed before delegating so the lookup does not return to this
        // factory.
        Collection<Annotation> filtered = new ArrayList<>();

        for (Annotation annotation : annotations) {
            if (!(annotation instanceof SerializeNulls)) {
                filtered.add(annotation);
            }
        }

        // The next adapter is wrapped so null fields are written instead of omitted.
        return moshi.j(this, type, km.o_2.C0(filtered)).i();
    }
}
