/*
 * Fixed set of outcomes; InputValidator emits NoError when validate throws and ConditionalError
 * when its delay stream fails.
 */
package validation

import androidx.annotation.StringRes

sealed class ValidationResult private constructor() {
    object NoError : ValidationResult()
    object Valid : ValidationResult()
    class ResourceError(@StringRes val value: Int) : ValidationResult()
    class MessageError protected constructor() : ValidationResult() {
        var text: String? = null
            private set
    }
    object ConditionalError : ValidationResult()
}
