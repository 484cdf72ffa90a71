package eu.syrelio.common.extensions;

import hn.l_2;

import java.util.ArrayList;
import java.util.Collection;

import km.o_2;

public final class StringExtensionsKt {
    public static final boolean isNullOrBlankSafe(@io.a_2 CharSequence charSequence) {
        // Blank means empty or whitespace only, as decided by the library check.
        return charSequence == null || l_2.p(charSequence);
    }

    public static final boolean isNotNullOrEmpty(@io.a_2 CharSequence charSequence) {
        return !(charSequence == null || charSequence.length() == 0);
    }

    /**
     * Joins the non-null, non-empty values with " - ".
     */
    public static final String joinNonEmpty(String... values) {
        xm.l_2.f(values, "values");
        Collection arrayList = new ArrayList();
        for (String str : values) {
            CharSequence it = str;
            if (it != null && it.length() != 0) {
                arrayList.add(str);
            }
        }
        // An input with no non-empty values yields an empty string; 62 is the mask selecting
        // default arguments.
        return o_2.d0(arrayList, " - ", null, null, 0, null, null, 62, null);
    }
}
