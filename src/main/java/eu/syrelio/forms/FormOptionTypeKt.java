/*
 * Treats a plain String as a form option type. Creation only null-checks the string and returns it
 * unchanged, equality and hash follow the string, and toString wraps it in a label.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

public final class FormOptionTypeKt {
    public static String constructorImpl(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        return string;
    }

    public static final boolean equalsImpl(String string, String string2) {
        return Intrinsics.areEqual(string, string2);
    }

    public static int hashCodeImpl(String $this) {
        return $this.hashCode();
    }

    public static String toStringImpl(String string) {
        return "FormOptionType(string=" + string + ")";
    }
}
