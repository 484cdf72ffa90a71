/*
 * Layout ids for list items and headers in public static, non-final fields, each copied from the
 * R.layout entry whose name it mirrors in camelCase.
 */
package res;

import eu.syrelio.R;

public final class LayoutIds {
    /**
     * itemCallingCode and the three itemCallingCodes ids name four distinct layouts.
     */
    public static int itemCallingCode = R.layout.item_calling_code;
    public static int itemCallingCodesError = R.layout.item_calling_codes_error;
    public static int itemCallingCodesLoading = R.layout.item_calling_codes_loading;
    public static int itemCallingCodesSectionHeading = R.layout.item_calling_codes_section_heading;
    public static int itemCostCenter = R.layout.item_cost_center;
    public static int itemCreateCostCenter = R.layout.item_create_cost_center;
    public static int listSectionHeader = R.layout.list_section_header;
    public static int productInfoHeader = R.layout.product_info_header;
    public static int productInfoHeaderImage = R.layout.product_info_header_image;
}
