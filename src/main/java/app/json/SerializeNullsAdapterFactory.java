/*
 * Makes adapters write JSON nulls for declarations marked with SerializeNulls. It removes that
 * annotation, asks Moshi for the next adapter using the remaining annotations, and wraps that
 * adapter with serializeNulls.
 */
package app.json;

import eu.syrelio.api.adapter.SerializeNulls;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import com.squareup.moshi.Moshi;

public final class SerializeNullsAdapterFactory implements com.squareup.moshi.JsonAdapter.Factory {
    public SerializeNullsAdapterFactory() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        boolean serializeNulls = false;
        if (!(annotations instanceof Collection) || !annotations.isEmpty()) {
            for (Annotation a : annotations) {
                if (a instanceof SerializeNulls) {
                    serializeNulls = true;
                    break;
                }
            }
        }
        if (!serializeNulls) {
            // Without SerializeNulls the factory declines, and Moshi tries the next factory.
            return null;
        }

        // SerializeNulls is removed so the next lookup uses the remaining annotations. The other
        // qualifiers still choose the adapter, and an empty set reaches the unannotated adapters.
        Collection<Annotation> filtered = new ArrayList<>();

        for (Annotation annotation : annotations) {
            if (!(annotation instanceof SerializeNulls)) {
                filtered.add(annotation);
            }
        }

        // serializeNulls makes the delegate write null values, including null fields inside
        // written objects, as JSON null instead of omitting them.
        return moshi.nextAdapter(this, type, kotlin.collections.CollectionsKt.toSet(filtered)).serializeNulls();
    }
}
