package serial

import java.io.Serializable

/**
 * A copy of the list that can be put in a bundle; null stays null.
 */
fun <T> toSerializable(list: List<T>?): Serializable? = list?.let { ArrayList(it) }
