/*
 * Turns the terms-and-conditions resource text into a CharSequence whose terms and privacy phrases
 * carry IntentSpans that open UrlLoadingActivity with the branding URLs. buildTermsText first
 * looks for Annotation spans with key link, and each one whose value is terms or privacy gets a
 * link over exactly its range. If either link was not set that way, addLink searches the plain
 * string for its link text instead, and the fallback is reported to Crashlytics. Both paths pass
 * URLs through localizeUrl, which inserts the device language.
 */
package signin;

import android.content.Context;
import android.content.Intent;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import eu.syrelio.R;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.dataprivacy.UrlLoadingActivity;

import kotlin.text.StringsKt;

import java.util.Locale;

import intent.IntentSpan;
import android.text.Spanned;

public final class TermsTextBuilder {

    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only object.
     */
    public static final TermsTextBuilder INSTANCE = new TermsTextBuilder();

    private TermsTextBuilder() {
    }

    public final CharSequence buildTermsText(Context context, BrandingData brandingData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brandingData, "brandingData");

        String termsLinkText = context.getString(R.string.terms_link_terms_text);
        Intrinsics.checkNotNullExpressionValue(termsLinkText, "getString(...)");

        String privacyLinkText = context.getString(R.string.terms_link_privacy_text);
        Intrinsics.checkNotNullExpressionValue(privacyLinkText, "getString(...)");

        CharSequence fullTextChars = context.getText(R.string.register_termsandcond_text);
        Intrinsics.checkNotNullExpressionValue(fullTextChars, "getText(...)");

        // Copies the text and its spans into a mutable builder. The link spans are added to this
        // copy, whose offsets match fullTextChars, so ranges read from the original apply
        // unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder( fullTextChars );

        String fullText = fullTextChars.toString();

        boolean termsSet = false;
        boolean privacySet = false;

        // Only a SpannedString can carry annotation spans; any other CharSequence goes straight to
        // the fallback for both links.
        if( fullTextChars instanceof SpannedString )
        {
            SpannedString spannedString = (SpannedString)fullTextChars;
            Annotation[] annotations = spannedString.getSpans(0, spannedString.length(), Annotation.class);
            Intrinsics.checkNotNullExpressionValue(annotations, "getSpans(...)");
            for (Annotation annotation : annotations) {
                if (Intrinsics.areEqual("link", annotation.getKey())) {

                    String uri;
                    String value = annotation.getValue();

                    if (Intrinsics.areEqual(value, "privacy")) {
                        privacySet = true;
                        uri = brandingData.getDsgvoUrl();
                        // A null branding URL on an annotated link makes the whole build fail. The
                        // fallback path below substitutes an empty string instead.
                        if (uri == null) {
                            throw new IllegalStateException("Privacy policy URL (BrandingData.dsgvoUrl) is null");
                        }
                    } else if (Intrinsics.areEqual(value, "terms")) {
                        termsSet = true;
                        uri = brandingData.getAgbUrl();
                        if (uri == null) {
                            throw new IllegalStateException("Terms of condition URL (BrandingData.agbUrl) is null");
                        }
                    } else {
                        // Link annotations with any other value get no span and count toward
                        // neither termsSet nor privacySet.
                        continue;
                    }

                    int start = spannedString.getSpanStart(annotation);
                    int end = spannedString.getSpanEnd(annotation);

                    // The annotated substring is passed as the link text; for a span from 10 to
                    // 15, that is the five characters in that range.
                    Intent intent = UrlLoadingActivity.createIntent(context,
                            builder.subSequence(start, end).toString(),
                            localizeUrl(uri));

                    Intrinsics.checkNotNullExpressionValue(intent, "newIntent(...)");

                    builder.setSpan(new IntentSpan(intent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // Fall back to searching the plain link texts when the annotations are missing.
        if(!termsSet) {
            addLink(context, termsLinkText, fullText, builder, brandingData.getAgbUrl() != null
                    ? brandingData.getAgbUrl() : "");
            // Recorded as a non-fatal, tagged with the default locale, each time the fallback
            // runs, even when addLink finds no match.
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Added terms for " + Locale.getDefault()));
        }
        if(!privacySet) {
            addLink(context, privacyLinkText, fullText, builder,
                    brandingData.getDsgvoUrl() != null ? brandingData.getDsgvoUrl() : "");
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Added privacy for " + Locale.getDefault()));
        }

        return builder;
    }

    private void addLink(final Context context, final String linkText, final String fullText,
                         final SpannableStringBuilder spannableStringBuilder, final String link){
        // Case-sensitive search for the first occurrence only, so later repeats of the phrase stay
        // unlinked; link text of length 5 found at index 10 gives a span from 10 to 15.
        int linkIndex = StringsKt.indexOf(fullText, linkText, 0, false);
        // Missing text leaves the builder unchanged, but the caller still records the fallback.
        if (linkIndex < 0) {
            return;
        }

        int linkEnd = linkIndex + linkText.length();
        Intent intent = UrlLoadingActivity.createIntent(context, linkText, localizeUrl(link));
        Intrinsics.checkNotNullExpressionValue(intent, "newIntent(...)");


        spannableStringBuilder.setSpan(new IntentSpan(intent), linkIndex, linkEnd, 0);
    }

    /**
     * Replaces every {mbsprache} placeholder with the default locale's language code; for example,
     * a URL ending in /{mbsprache}/terms becomes /en/terms under an English locale. URLs without
     * the placeholder, including the empty fallback, pass through unchanged.
     */
    private String localizeUrl(String url) {
        String locale = Locale.getDefault().getLanguage();

        Intrinsics.checkNotNullExpressionValue(locale, "getLanguage(...)");

        return StringsKt.replace(url, "{mbsprache}", locale, false);

    }
}
