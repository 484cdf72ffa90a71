/*
 * normalize maps a blank token such as "  " to null and returns any other token unchanged; parse
 * does exactly the same.
 */
package messaging

/** The push-messaging token Firebase hands out for this installation. */
class PushToken(val value: String) {

    companion object {
        /** The token, or null when Firebase handed out a blank one. */
        fun normalize(token: String): String? = token.takeIf { it.isNotBlank() }

        fun parse(token: String): String? = normalize(token)
    }
}
