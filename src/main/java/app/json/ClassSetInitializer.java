/*
 * Builds a HashSet of the given classes when invoked, serving as the lazy initializer that
 * ClassSetJsonFactory runs on first use of its class set.
 */
package app.json;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ClassSetInitializer extends Lambda<HashSet<Class<?>>> implements Function0<HashSet<Class<?>>> {

    final Class<?>[] classes;

    ClassSetInitializer(Class<?>[] classes) {
        super(0);
        this.classes = classes;
    }

    @Override
    public final HashSet<Class<?>> invoke() {
        Class<?>[] array = this.classes;
        // The array copy feeds the varargs hashSetOf, and duplicate classes collapse into one
        // entry.
        return SetsKt.hashSetOf(Arrays.copyOf(array, array.length));
    }

}
