package app.core;

import android.content.Context;

import app.country.FlagEmojiKt;

import kotlin.NoWhenBranchMatchedException;

import app.kotlin.l_2;

public final class TextResolverKt {
    /**
     * Chooses one of three string resources by result type: none has no arguments, code-only takes
     * the resolved code, info takes a flag emoji then the resolved text.
     */
    public static final String resolveText(NumberLookupResult numberLookupResult, Context context, int noneTextRes, int codeTextRes, int infoTextRes) {
        String string;
        l_2.f(numberLookupResult, "<this>");
        l_2.f(context, "context");
        if (numberLookupResult instanceof NumberLookupResult.NoneResult) {
            string = context.getString(noneTextRes);
            l_2.e(string, "getString(...)");
        } else if (numberLookupResult instanceof NumberLookupResult.CodeOnlyResult) {
            string = context.getString(codeTextRes, ((NumberLookupResult.CodeOnlyResult) numberLookupResult).getCode().resolve(context));
            l_2.c(string);
        } else {
            // Any other subtype throws instead of falling through silently.
            if (!(numberLookupResult instanceof NumberLookupResult.InfoResult)) {
                throw new NoWhenBranchMatchedException();
            }
            // Argument order must match the placeholders in infoTextRes: flag first, then text.
            string = context.getString(infoTextRes, FlagEmojiKt.toFlagEmoji(((NumberLookupResult.InfoResult) numberLookupResult).getInfo().b()), ((NumberLookupResult.InfoResult) numberLookupResult).getInfo().a().resolve(context));
            l_2.c(string);
        }
        return string;
    }
}
