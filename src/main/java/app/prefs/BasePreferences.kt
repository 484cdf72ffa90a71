/*
 * Supplies Kotlin property delegates that map a subclass's properties onto SharedPreferences keys,
 * with one delegate class per stored type plus two that convert any type to and from a string. A
 * subclass writes var x by booleanPreference(key, default); every get then reads the key afresh
 * and every set opens an editor and applies it asynchronously. No delegate caches a value, and
 * each one reaches the store through the owning object passed as thisRef.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BasePreferences(protected val preferences: SharedPreferences) {
    /**
     * Nullable string-backed property: with toString = Int::toString and fromString =
     * String::toInt, assigning 5 stores "5", reading "5" yields 5, and a missing key yields null.
     */
    protected fun <T> transformPreference(
        key: String,
        toString: (T) -> String,
        fromString: (String) -> T
    ) : ReadWriteProperty<BasePreferences, T?> = TransformPreference(key, toString, fromString)

    /**
     * Same conversion, but a missing key, or a conversion that returns null, makes the getter call
     * defaultValueSupplier on each read; the default is never written back.
     */
    protected fun <T> transformPreferenceWithDefault(
        key: String,
        toString: (T) -> String,
        fromString: (String) -> T,
        defaultValueSupplier: () -> T
    ) : ReadWriteProperty<BasePreferences, T> = DefaultedTransformPreference(key, toString, fromString, defaultValueSupplier)

    /**
     * Primitive defaults go to the SharedPreferences getter, so they apply only while the key is
     * absent.
     */
    protected fun booleanPreference(key: String, defaultValue: Boolean): ReadWriteProperty<BasePreferences, Boolean> = BooleanPreference(key, defaultValue)
    protected fun intPreference(key: String, defaultValue: Int = 0): ReadWriteProperty<BasePreferences, Int> = IntPreference(key, defaultValue)
    protected fun longPreference(key: String, defaultValue: Long = 0): ReadWriteProperty<BasePreferences, Long> = LongPreference(key, defaultValue)
    /**
     * A missing string key reads as null.
     */
    protected fun stringPreference(key: String): ReadWriteProperty<BasePreferences, String?> = StringPreference(key, null)
    protected fun stringSetPreference(key: String): ReadWriteProperty<BasePreferences, Set<String>> = StringSetPreference(key)

    private class TransformPreference<T>(
        private val key: String,
        private val toStringFn: (T) -> String,
        private val fromStringFn: (String) -> T
    ): ReadWriteProperty<BasePreferences, T?> {

        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T? =
            thisRef.preferences.getString(key, null)?.let(fromStringFn)

        // Assigning null passes null to putString, which removes the key, so the next read returns
        // null again.
        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T?) =
            thisRef.preferences.edit().putString(key, value?.let(toStringFn)).apply()
    }

    private class DefaultedTransformPreference<T>(
        private val key: String,
        private val toStringFn: (T) -> String,
        private val fromStringFn: (String) -> T,
        private val defaultValueSupplier: () -> T
    ): ReadWriteProperty<BasePreferences, T> {

        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T =
            thisRef.preferences.getString(key, null)?.let(fromStringFn) ?: defaultValueSupplier()

        /**
         * The core-ktx edit block applies its changes asynchronously by default, matching the
         * explicit apply() calls of the other delegates.
         */
        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T) =
            thisRef.preferences.edit { putString(key, value.let(toStringFn)) }
    }

    private class BooleanPreference(
        private val key: String,
        private val defaultValue: Boolean
    ) : ReadWriteProperty<BasePreferences, Boolean> {

        /**
         * getBoolean throws ClassCastException if the key already holds a value of another type,
         * so each key must stay bound to one delegate type.
         */
        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): Boolean =
            thisRef.preferences.getBoolean(key, defaultValue)

        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: Boolean) =
            thisRef.preferences.edit().putBoolean(key, value).apply()
    }

    private class IntPreference(
        private val key: String,
        private val defaultValue: Int
    ) : ReadWriteProperty<BasePreferences, Int> {

        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): Int =
            thisRef.preferences.getInt(key, defaultValue)

        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: Int) =
            thisRef.preferences.edit().putInt(key, value).apply()
    }

    private class LongPreference(
        private val key: String,
        private val defaultValue: Long
    ) : ReadWriteProperty<BasePreferences, Long> {

        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): Long =
            thisRef.preferences.getLong(key, defaultValue)

        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: Long) =
            thisRef.preferences.edit().putLong(key, value).apply()
    }

    private class StringPreference(
        private val key: String,
        private val defaultValue: String?
    ) : ReadWriteProperty<BasePreferences, String?> {

        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): String? =
            thisRef.preferences.getString(key, defaultValue)

        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: String?) {
            thisRef.preferences.edit().putString(key, value).apply()
        }
    }

    private class StringSetPreference(
        private val key: String
    ) : ReadWriteProperty<BasePreferences, Set<String>> {

        /**
         * A missing key yields a new empty set instead of null, and nothing is written for it.
         */
        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): Set<String> =
            thisRef.preferences.getStringSet(key, null) ?: emptySet()

        /**
         * Storing an empty set keeps the key, yet it reads back the same as a missing one.
         */
        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: Set<String>) =
            thisRef.preferences.edit().putStringSet(key, value).apply()
    }
}
