package app.json;

import eu.syrelio.api.model.HexColor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Set;

import kf.t_2;

import app.kotlin.l_2;

public final class IntAdapterFactory implements kf.h_2.d_2 {
    @Override
    @io.a_2
    public kf.h_2<?> a(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
        // Only int and Integer are handled, and only with HexColor; everything else returns null
        // for other factories.
        if ((l_2.a(type, Integer.class) || l_2.a(type, int.class))) {
            boolean hexColor = false;
            if (!(annotations instanceof Collection) || !annotations.isEmpty()) {
                for (Annotation a : annotations) {
                    if (a instanceof HexColor) {
                        hexColor = true;
                        break;
                    }
                }
            }
            if (hexColor) {
                boolean nullable = false;
                if (!(annotations instanceof Collection) || !annotations.isEmpty()) {
                    for (Annotation a : annotations) {
                        if (a instanceof io.a_2) {
                            nullable = true;
                            break;
                        }
                    }
                }
                // Nullable selection depends on the nullable annotation being present alongside
                // HexColor.
                return nullable ? new IntJsonAdapter(true) : new IntJsonAdapter(false, 1, null);
            }
        }

        return null;
    }
}
