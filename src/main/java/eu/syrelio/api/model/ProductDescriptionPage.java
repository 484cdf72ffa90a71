/*
 * Holds a nullable list of DescriptionItemUnion entries. equals, hashCode and toString are all
 * based on that list alone.
 */
package eu.syrelio.api.model;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDescriptionPage {
	@Nullable
	private List<DescriptionItemUnion> items;

	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ProductDescriptionPage)) {
			return false;
		}
		ProductDescriptionPage page = (ProductDescriptionPage)other;
		// Intrinsics.areEqual handles null, so two pages whose lists are both null count as equal.
		if (!Intrinsics.areEqual(this.items, page.items)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		List<DescriptionItemUnion> hashCode = this.items;
		int hashCode2;
		// A null list hashes to 0. This matches equals, which treats two null lists as equal.
		if (hashCode == null) {
			hashCode2 = 0;
		}else {
			hashCode2 = hashCode.hashCode();
		}
		return hashCode2;
	}

	@Override
	public String toString() {
		return "ProductDescriptionPage(items=" + this.items + ")";
	}

}
