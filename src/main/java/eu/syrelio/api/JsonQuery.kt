/*
 * Pairs a Class token with an optional payload, built only through the static of factory, and
 * gives the pair value semantics: equality and hash code both depend on the class and the data.
 */
package eu.syrelio.api

import androidx.annotation.Keep

@Keep
class JsonQuery<T> private constructor(val clazz: Class<T>, val data: T?) {
    companion object {
        @JvmStatic
        fun <T> of(clazz: Class<T>, data: T?): JsonQuery<T> {
            return JsonQuery(clazz, data)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        other?.javaClass?.let {
            if (JsonQuery::class.java != it) {
                return false
            }
            other as JsonQuery<*>
            if (clazz != other.clazz) {
                return false
            }
            return data == other.data
        }
        return false
    }

    override fun hashCode(): Int {
        var result = clazz.hashCode()
        // Null data hashes as 0, which agrees with equals treating two null payloads as equal.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

}
