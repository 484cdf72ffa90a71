/*
 * Supplies IntJsonAdapter for Integer or int values annotated with HexColor. It chooses the
 * variant constructed with true when a JetBrains Nullable annotation is also in the set. Every
 * other type or annotation set gets null, so later factories handle it.
 */
package app.json;

import eu.syrelio.api.model.HexColor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Set;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class IntAdapterFactory implements com.squareup.moshi.JsonAdapter.Factory {
    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Both the boxed and the primitive type are matched, because Moshi requests them as
        // different Type objects.
        if ((Intrinsics.areEqual(type, Integer.class) || Intrinsics.areEqual(type, int.class))) {
            boolean hexColor = false;
            // A Set is always a Collection, so this guard only skips the scan when the set is
            // empty.
            if (!(annotations instanceof Collection) || !annotations.isEmpty()) {
                for (Annotation a : annotations) {
                    if (a instanceof HexColor) {
                        hexColor = true;
                        break;
                    }
                }
            }
            if (hexColor) {
                // Nullable is looked for in the same annotation set only after HexColor has been
                // found.
                boolean nullable = false;
                if (!(annotations instanceof Collection) || !annotations.isEmpty()) {
                    for (Annotation a : annotations) {
                        if (a instanceof org.jetbrains.annotations.Nullable) {
                            nullable = true;
                            break;
                        }
                    }
                }
                return nullable ? new IntJsonAdapter(true) : new IntJsonAdapter(false);
            }
        }

        return null;
    }
}
