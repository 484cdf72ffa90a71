/*
 * Serializes any object as a JSON object: accessors for the bean's class, built with the shared
 * default field filter, supply each property's name and value, and JsonObject.writeMember writes
 * every kept member into the given Appendable between braces.
 */
package app.media;

import com.cardinalcommerce.dependencies.internal.minidev.asm.Accessor;
import com.cardinalcommerce.dependencies.internal.minidev.asm.BeansAccess;

public final class BeanJsonWriter implements JsonWritable<Object>
{
    @Override
    public final <E> void writeBean(final E bean, final Appendable appendable, final SerializerContext serializerContext) {
        try {
            final BeansAccess access = BeansAccess.get(bean.getClass(), FieldFilters.defaultFilter);
            appendable.append('{');
            boolean needsComma = false;
            final Accessor[] accessors = access.getAccessors();
            for (final Accessor accessor : accessors) {
                final Object fieldValue = access.get(bean, accessor.getIndex());
                // Null values are still written unless the context asks to ignore nulls, so a bean
                // with a=1 and b=null yields only the member for a when ignoreNull is true.
                if (fieldValue != null || !serializerContext.ignoreNull()) {
                    // The comma goes before every written member except the first, so skipped
                    // nulls never leave a stray separator.
                    if (needsComma) {
                        appendable.append(',');
                    }
                    else {
                        needsComma = true;
                    }
                    JsonObject.writeMember(accessor.getName(), fieldValue, appendable, serializerContext);
                }
            }
            appendable.append('}');
        }
        catch (final Throwable t) {
            // Any failure, including an IOException from the Appendable, propagates as the
            // original throwable rather than wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions (such as IOException from the Appendable) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
