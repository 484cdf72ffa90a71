package eu.syrelio;

import eu.syrelio.R;

public final class ProductInfoItemStyleable {
    public static int[] ProductInfoItemView = R.styleable.ProductInfoItemView;
}
