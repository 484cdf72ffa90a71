/*
 * A Moshi JSON qualifier, kept at runtime so that Moshi can see it when it picks an adapter.
 */
package eu.syrelio.api.model;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface HexColor {
	/**
	 * Holds the same value as Companion.NONE, so the two must be kept equal.
	 */
	int NONE = 0x00ffffff;
	Companion COMPANION = Companion.INSTANCE;

	final class Companion {
		public static final int NONE = 0x00ffffff;
		static final Companion INSTANCE = new Companion();

		private Companion() {
		}
	}
}
