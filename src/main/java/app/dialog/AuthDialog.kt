/*
 * Builds the URI for a web dialog from the server base URL, an action and bundle parameters. The
 * "oauth" action goes to the authorize endpoint, and any other action goes to a dialog path
 * prefixed with the Graph API version.
 */
package app.dialog

import android.net.Uri
import android.os.Bundle
import com.facebook.FacebookSdk

class AuthDialog(action: String, bundle: Bundle?) : BaseDialog(
    action, bundle
) {

    init {
        setUri(
            buildUri(
                action = action,
                bundle = bundle ?: Bundle()
            )
        )
    }

    companion object {

        /**
         * @param action Dialog action; "oauth" is mapped to the authorize endpoint.
         */
        fun buildUri(action: String, bundle: Bundle?): Uri {
            return if ("oauth" == action) {
                UrlBuilder.build(
                    baseUrl = ServerConfig.baseUrl(),
                    action = "oauth/authorize",
                    params = bundle
                )
            } else {
                UrlBuilder.build(
                    baseUrl = ServerConfig.baseUrl(),
                    action = "${FacebookSdk.getGraphApiVersion()}/dialog/$action",
                    params = bundle
                )
            }
        }
    }
}
