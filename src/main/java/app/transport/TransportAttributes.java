/*
 * attributes must be non-null while security may be null, as in EMPTY. withAttributes returns a
 * new instance that keeps the current security, leaving this one unchanged.
 */
package app.transport;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import io.grpc.Attributes;

/**
 * Immutable pair of transport attributes and security information.
 */
public final class TransportAttributes {
	public static final TransportAttributes EMPTY = new TransportAttributes(Attributes.EMPTY, null);
	public final Attributes attributes;
	public final io.grpc.v_2.c_2 security;

	public TransportAttributes(Attributes attributes, io.grpc.v_2.c_2 security) {
		this.attributes = Preconditions.checkNotNull(attributes, "attributes");
		this.security = security;
	}

	public TransportAttributes withAttributes(Attributes attributes) {
		return new TransportAttributes(attributes, this.security);
	}

	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false; the class is final, so only
		// instances of this exact class can match.
		if (!(o instanceof TransportAttributes)) {
			return false;
		} else {
			TransportAttributes that = (TransportAttributes) o;
			// Objects.equal counts two null security values as equal, so two instances built like
			// EMPTY compare equal.
			return Objects.equal(this.attributes, that.attributes) && Objects.equal(this.security, that.security);
		}
	}

	public int hashCode() {
		// Hashes the same two fields that equals compares, in a fixed order, so equal instances
		// give equal hashes.
		return Objects.hashCode(new Object[]{this.attributes, this.security});
	}

	public String toString() {
		return MoreObjects.toStringHelper(this).add("attributes", this.attributes).add("security", this.security).toString();
	}
}
