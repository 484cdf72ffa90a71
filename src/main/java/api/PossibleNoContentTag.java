/*
 * Singleton marker passed to Retrofit calls as a request tag. Equality depends on type alone, so
 * any PossibleNoContentTag equals INSTANCE.
 */
package api;

/**
 * Request tag for calls whose response may have no content.
 */
public final class PossibleNoContentTag {
	public static final PossibleNoContentTag INSTANCE = new PossibleNoContentTag();

	@Override
	public boolean equals(@org.jetbrains.annotations.Nullable Object o) {
		if (this == o) return true;
		if (!(o instanceof PossibleNoContentTag)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A fixed hash keeps hashCode consistent with equals, since all instances compare equal.
		return 1976117512;
	}

	@Override
	public String toString() {
		return "PossibleNoContentTag";
	}


	private PossibleNoContentTag() {
	}
}
