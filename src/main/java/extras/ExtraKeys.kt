package extras

/**
 * The name under which an extra is put into and read from an Intent.
 */
fun extraKey(name: String): String = name
