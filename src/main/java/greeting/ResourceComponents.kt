package greeting

import app.resource.Resource

/** Lets a Resource be destructured into its value. */
internal operator fun <T> Resource<T>.component1(): T? = value
