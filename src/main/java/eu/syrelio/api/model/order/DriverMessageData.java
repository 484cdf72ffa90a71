/*
 * Adds no members; every field and method comes from OrderPatch.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.OrderPatch;

public class DriverMessageData extends OrderPatch {
}
