/*
 * Carries a pairing code in a field that Moshi binds to the JSON key "code"; the class exposes
 * only a setter.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;

public class PaymentProcessPairingCode {
   @Json(
      name = "code"
   )
   private String mPairingCode;

   public void setPairingCode(String pairingCode) {
      this.mPairingCode = pairingCode;
   }
}
