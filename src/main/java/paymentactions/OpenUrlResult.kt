package paymentactions

import android.net.Uri

/**
 * What a page opened for a payment action reported back.
 */
data class OpenUrlResult(val uri: Uri, val result: String)
