/*
 * Shared Kotlin function reference to the two-String DeviceInfo constructor, used by
 * DeviceInfoRepository to combine the Android id and the installation id in that argument order.
 * The untyped invoke casts both arguments to String before delegating.
 */
package app.res;

import eu.syrelio.api.model.signup.DeviceInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DeviceInfoFactory extends FunctionReferenceImpl implements Function2 {
   public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

   @Override
   public final Object invoke(Object p1, Object p2) {
      return invoke((String) p1, (String) p2);
   }

   public final DeviceInfo invoke(String p1, String p2) {
      return new DeviceInfo(p1, p2);
   }

   DeviceInfoFactory() {
      super(2, DeviceInfo.class, "<init>", "<init>(Ljava/lang/String;Ljava/lang/String;)V", 0);
   }
}
