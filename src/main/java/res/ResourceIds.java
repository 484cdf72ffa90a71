/*
 * Four ids in public static, non-final fields; all of them are R.layout ids.
 */
package res;

import eu.syrelio.R;

public final class ResourceIds {
    public static int costCentersEmpty = R.layout.cost_centers_empty;
    public static int costCentersError = R.layout.cost_centers_error;
    public static int costCentersLoading = R.layout.cost_centers_loading;
    public static int indicator = R.layout.indicator;
}
