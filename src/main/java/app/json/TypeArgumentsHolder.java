/*
 * Reports a value's type arguments at runtime. GenericSubtypesAdapterFactory uses them to pick a
 * serializer.
 */
package app.json;

import java.lang.reflect.Type;

public interface TypeArgumentsHolder {
    Type[] getTypeArguments();
}
