/*
 * Declares the per-user order draft graph and its builder.
 */
package eu.syrelio.features.maps.order;

/**
 * The graph of one order draft, built per user.
 */
public interface OrderComponent {

    interface Builder {
    }
}
