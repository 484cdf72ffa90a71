/*
 * Unchecked exception whose fixed message reports an empty calling code string under the JSON key
 * "vorwahl".
 */
package eu.syrelio.api.model.user;

import androidx.annotation.Keep;

@Keep
final class CallingCodeIsEmptyException extends RuntimeException {
	public CallingCodeIsEmptyException() {
		super("Got an empty calling code string (JSON name \"" + "vorwahl" + "\")");
	}
}
