package eu.syrelio.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks resources up by their name.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getStringResourceIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getDrawableResourceIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Throws Resources.NotFoundException when no string has that name.
     */
    public static String getStringResourceByName(Context context, String name) {
        int id = getStringResourceIdByName(context, name);
        if (id == 0) {
            throw new Resources.NotFoundException("String resource " + name);
        }
        return context.getString(id);
    }
}
