/*
 * Immutable value pairing an optional hash string with an AddressRef query. Equality and hashing
 * cover both fields, so two holders match only when their hashes are both null or equal and their
 * queries are equal.
 */
package eu.syrelio.features.maps.order;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class AddressHolder {
    @Nullable
    private final String hash;
    private final AddressRef query;

    public AddressHolder(@Nullable String hash, AddressRef query) {
        this.hash = hash;
        this.query = query;
    }

    @Nullable
    public final String getHash() {
        return hash;
    }

    public final AddressRef getQuery() {
        return query;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressHolder)) {
            return false;
        }
        AddressHolder other = (AddressHolder) o;
        if (!Objects.equals(hash, other.hash)) {
            return false;
        }
        if (!Objects.equals(query, other.query)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null hash adds 0, which leaves just query.hashCode(). For example, hash "a" (hashCode
        // 97) gives 97 * 31 + query.hashCode(), so the hash weighs more than the query.
        String hash = this.hash;
        return (hash == null ? 0 : hash.hashCode()) * 31 + query.hashCode();
    }

    @Override
    public String toString() {
        return "ProductMeta(hash=" + hash + ", query=" + query + ")";
    }
}
