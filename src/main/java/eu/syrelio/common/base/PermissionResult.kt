package eu.syrelio.common.base

/**
 * The answer to one runtime permission request; grantResults[i] belongs to permissions[i].
 */
class PermissionResult(val permissions: Array<String>, val grantResults: IntArray)
