/*
 * An immutable pair of a hash string and a list of product id strings. Moshi reads the keys
 * producthash and productids through the @Json names on the constructor parameters. copy builds a
 * new instance from the arguments it is given. equals, hashCode and toString use both fields.
 */
package eu.syrelio.api.model;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Die Klasse hält einen Hash-Wert der Produkte und gibt die produktspezifischen IDs an.
 */
@JsonClass(generateAdapter = true)
public final class ProductHash {

	private final String hash;
	private final List<String> productIds;

	public ProductHash(@Json(name = "producthash") String hash, @Json(name = "productids") List<String> productIds) {
		this.hash = hash;
		this.productIds = productIds;
	}

	public final String getHash() {
		return hash;
	}

	public final List<String> getProductIds() {
		return productIds;
	}

	public final ProductHash copy(@Json(name = "producthash") String hash, @Json(name = "productids") List<String> productIds) {
		return new ProductHash(hash,productIds);
	}

	@Override
	public boolean equals(@Nullable Object tagObj) {
		if (this == tagObj) {
			return true;
		}
		if (!(tagObj instanceof ProductHash)) {
			return false;
		}
		ProductHash tag = (ProductHash)tagObj;
		if (Intrinsics.areEqual(this.hash, tag.hash)) {
			if (Intrinsics.areEqual(this.productIds, tag.productIds)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Unlike equals, this dereferences both fields, so a null hash or list throws
		// NullPointerException. ProductHashJsonAdapter rejects null for both keys.
		int tag1 = this.hash.hashCode();
		int tag3 = this.productIds.hashCode();
		// The result is 31 times the hash's hash code plus the list's. For example, hash codes 2
		// and 5 give 67.
		return tag1 * 31 + tag3;
	}

	@Override
	public String toString()
	{
		return "ProductHash(hash=" + this.hash + ", productIds=" + this.productIds + ')';
	}

}
