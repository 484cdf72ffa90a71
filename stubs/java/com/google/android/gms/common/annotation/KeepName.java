// Stand-in for Google Play services' @KeepName (a shrinker hint).
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepName {
}
