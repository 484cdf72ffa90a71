/*
 * Turns a NumberLookupResult into display text. It picks one of three caller-given string
 * resources by the result's subtype and fills that resource's format arguments from the result.
 */
package app.core;

import android.content.Context;

import app.country.FlagEmojiKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class TextResolverKt {
    public static final String resolveText(NumberLookupResult numberLookupResult, Context context, int noneTextRes, int codeTextRes, int infoTextRes) {
        String string;
        Intrinsics.checkNotNullParameter(numberLookupResult, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // NoneResult uses noneTextRes with no format arguments.
        if (numberLookupResult instanceof NumberLookupResult.NoneResult) {
            string = context.getString(noneTextRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else if (numberLookupResult instanceof NumberLookupResult.CodeOnlyResult) {
            // For CodeOnlyResult, the code formatted with the context is the only format argument
            // of codeTextRes.
            string = context.getString(codeTextRes, ((NumberLookupResult.CodeOnlyResult) numberLookupResult).getCode().format(context));
            Intrinsics.checkNotNull(string);
        } else {
            // Any other subtype throws NoWhenBranchMatchedException, so a new NumberLookupResult
            // subtype needs its own branch here.
            if (!(numberLookupResult instanceof NumberLookupResult.InfoResult)) {
                throw new NoWhenBranchMatchedException();
            }
            // For InfoResult, the first argument is the country code turned into a flag emoji and
            // the second is the calling code formatted with the context, so infoTextRes must take
            // both in that order.
            string = context.getString(infoTextRes, FlagEmojiKt.toFlagEmoji(((NumberLookupResult.InfoResult) numberLookupResult).getInfo().getCountryCode()), ((NumberLookupResult.InfoResult) numberLookupResult).getInfo().getCallingCode().format(context));
            Intrinsics.checkNotNull(string);
        }
        return string;
    }
}
