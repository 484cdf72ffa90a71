/*
 * Supplies one DefaultFieldFilter instance, created once when the class initializes and passed by
 * BeanJsonWriter when it builds bean accessors.
 */
package app.media;

import com.cardinalcommerce.dependencies.internal.minidev.asm.FieldFilter;

public final class FieldFilters
{
    public static final DefaultFieldFilter defaultFilter;
    
    static {
        defaultFilter = new DefaultFieldFilter();
    }
    
    public static final class DefaultFieldFilter implements FieldFilter
    {
    }
}
