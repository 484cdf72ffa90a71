/*
 * Activity-result contract that opens the paying screen for a PaymentInfo and hands that same
 * PaymentInfo back as the result.
 */
package eu.syrelio.features.maps.order;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import driver.PaymentInfo;

import eu.syrelio.features.payment.paying.PayingActivity;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PayingActivityContract extends ActivityResultContract<PaymentInfo, PaymentInfo> {

  @Nullable
  private PaymentInfo pendingInput;

  @Override
  public Intent createIntent(Context context, PaymentInfo input) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(input, "input");
    // Kept for parseResult, so the instance holds the input of its most recent launch.
    pendingInput = input;
    Intent createIntent = PayingActivity.newIntent(context, input);
    Intrinsics.checkNotNullExpressionValue(createIntent, "newIntent(...)");
    return createIntent;
  }

  @Override
  @Nullable
  public PaymentInfo parseResult(int resultCode, @Nullable Intent intent) {
    // Neither the result code nor the returned intent is read. The result is null if createIntent
    // never ran on this instance.
    return pendingInput;
  }
}
