/*
 * Declares nothing of its own; all state and behavior come from OrderPatch.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.OrderPatch;

public class StornoData extends OrderPatch {
}
