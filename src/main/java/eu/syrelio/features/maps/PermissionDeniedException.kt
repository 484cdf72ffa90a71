/*
 * An IllegalStateException whose message lists the denied permissions, comma separated.
 */
package eu.syrelio.features.maps

class PermissionDeniedException @JvmOverloads constructor(permissions: Array<String> = emptyArray()) :
  IllegalStateException("Permissions denied: " + permissions.joinToString()) {

}
