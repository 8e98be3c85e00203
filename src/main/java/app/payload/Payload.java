/*
 * Holds a protobuf message whose oneof carries either a Contact (field 1) or a Location2 (field
 * 2), tracked by the pair valueCase and value. The parser reads wire tags into a fresh Payload,
 * merges repeated occurrences of the same field, and keeps unrecognized fields in unknownFields.
 * writeTo and getSerializedSize emit only the branch named by valueCase, followed by the unknown
 * fields. PayloadBuilder holds its own valueCase and value, which mergePayload fills from another
 * message and buildPartial copies into a new Payload. Serialized size and hash code are cached in
 * memoized fields after their first computation.
 */
package app.payload;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.status.CallStatusHelper;
import app.items.util.MultiplyAddSize;

import java.io.IOException;
import java.util.Objects;

public final class Payload extends GeneratedMessageV3 implements MessageOrBuilder {

    private static final long serialVersionUID = 0L;

    public Payload(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * A no-argument instance starts with no branch set, and defaultInstance is built this way, so
     * its getters return the branch types' default instances.
     */
    public Payload() {
        valueCase = 0;
    }

    @Override
    public Object newInstance(
            UnusedPrivateParameter unused) {
        return new Payload();
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer when one exists; otherwise it records 1 and returns true,
        // since no check is made on the contained message.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field numbers match the case numbers, and valueCase holds a single value, so at most one
        // branch is written; unknown fields are written last so they survive a parse and rewrite.
        if (valueCase == 1) {
            output.writeMessage(1, (Contact) value);
        }
        if (valueCase == 2) {
            output.writeMessage(2, (Location2) value);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed, and later calls reuse the cached value, so value and
        // unknownFields must not change after the first call; computeMessageSize counts the tag,
        // the length prefix and the nested bytes.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (valueCase == 1) {
            size += CodedOutputStream
                    .computeMessageSize(1, (Contact) value);
        }
        if (valueCase == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (Location2) value);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-Payload argument is not rejected here but handed to the base class comparison.
        if (!(obj instanceof Payload)) {
            return super.equals(obj);
        }
        Payload other = (Payload) obj;

        // Case numbers are compared through CallStatusHelper.sameCase before the switch, so the
        // switch compares only the values of the branch chosen by this message's valueCase.
        if (!CallStatusHelper.sameCase(
                getValueCaseNumber(), other.getValueCaseNumber()))
            return false;
        switch (valueCase) {
            case 1:
                if (!getContact()
                        .equals(other.getContact())) return false;
                break;
            case 2:
                if (!getLocation()
                        .equals(other.getLocation())) return false;
                break;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero doubles as the not-computed marker, so a hash that happens to come out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // With 41 as the seed, the first step gives 19 * 41 + descriptor hash, that is 779 plus
        // the descriptor hash, before the set branch and then the unknown fields are folded in.
        int hash = 41;
        hash = (19 * hash) + PayloadProto.descriptor.hashCode();
        switch (valueCase) {
            case 1:
                hash = MultiplyAddSize.combine(hash, 37, 1, 53) + getContact().hashCode();
                break;
            case 2:
                hash = MultiplyAddSize.combine(hash, 37, 2, 53) + getLocation().hashCode();
                break;
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The shared accessor table is set up on first use and binds reflective field access to
        // this class and PayloadBuilder.
        return PayloadProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Payload.class, PayloadBuilder.class);
    }

    @Override
    public Parser<Payload> getParserForType() {
        return parser;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Which oneof field is set: 1 = contact, 2 = location, 0 = none.
    public int valueCase = 0;
    /**
     * Holds the Contact or Location2 for the current case; readers cast it according to valueCase,
     * so the two fields must be updated together.
     */
    public Object value;
    public byte memoizedIsInitialized = -1;

    // 1 = contact, 2 = location, 3 = not set, 0 = any other stored case.
    public int getValueCaseNumber() {
        switch (valueCase) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 0:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * When another branch or no branch is set, this returns Contact's default instance instead of
     * null.
     */
    public Contact getContact() {
        if (valueCase == 1) {
            return (Contact) value;
        }
        return Contact.defaultInstance;
    }

    public Location2 getLocation() {
        if (valueCase == 2) {
            return (Location2) value;
        }
        return Location2.defaultInstance;
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new PayloadBuilder(parent);
    }

    /**
     * Builders start from the default instance, which toBuilder maps to an empty PayloadBuilder.
     */
    public static PayloadBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return unknownFields;
    }

    public static final Payload defaultInstance =
            new Payload();

    public static final com.google.protobuf.Parser<Payload> parser =
            new com.google.protobuf.AbstractParser<>() {
                @Override
                public Payload parsePartialFrom(
                        CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    Payload payload = new Payload();
                    // A null registry is rejected before any bytes are read.
                    Objects.requireNonNull(extensionRegistry);

                    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                            com.google.protobuf.UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at end of input; a tag is (field << 3) | wire
                            // type, so 10 is field 1 and 18 is field 2, both length-delimited with
                            // wire type 2.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    Contact.ContactBuilder subBuilder = null;
                                    // If a Contact was already read, the new one is merged into
                                    // it, so two field-1 records in one stream combine rather than
                                    // replace each other.
                                    if (payload.valueCase == 1) {
                                        subBuilder = ((Contact) payload.value).toBuilder();
                                    }
                                    payload.value =
                                            input.readMessage(Contact.parser, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeContact((Contact) payload.value);
                                        payload.value = subBuilder.buildPartial();
                                    }
                                    payload.valueCase = 1;
                                    break;
                                }
                                case 18: {
                                    Location2.LocationBuilder subBuilder = null;
                                    // Only an earlier Location2 is merged; a Contact read before
                                    // this point is simply replaced, because the oneof keeps a
                                    // single branch.
                                    if (payload.valueCase == 2) {
                                        subBuilder = ((Location2) payload.value).toBuilder();
                                    }
                                    payload.value =
                                            input.readMessage(Location2.parser, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeLocation((Location2) payload.value);
                                        payload.value = subBuilder.buildPartial();
                                    }
                                    payload.valueCase = 2;
                                    break;
                                }
                                default: {
                                    // Tags other than 10 and 18 are kept in unknownFields, and a
                                    // false return ends the loop.
                                    if (!payload.parseUnknownField(input, unknownFields,
                                            extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read message is attached to the exception so a caller such as
                        // mergeFromStream can still recover it.
                        throw e.setUnfinishedMessage(payload);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(payload);
                    } finally {
                        // Runs on failure as well, so an unfinished message still carries the
                        // unknown fields read up to the error.
                        payload.unknownFields = unknownFields.build();
                        payload.makeExtensionsImmutable();
                    }
                    return payload;
                }
            };

    /**
     * Mutable counterpart that holds its own valueCase and value; mergePayload, resetBuilder and
     * the stream merge write them, and buildPartial copies them into a new message.
     */
    public static final class PayloadBuilder extends com.google.protobuf.GeneratedMessageV3.Builder implements MessageOrBuilder {

        public PayloadBuilder() {
            super();
        }

        public PayloadBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PayloadProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Payload.class, PayloadBuilder.class);
        }

        public int valueCase = 0;
        public Object value;

        public PayloadBuilder mergePayload(Payload other) {
            // Merging the default instance would change nothing, so the method returns early by
            // identity check.
            if (other == Payload.defaultInstance) return this;
            // The case number is mapped through CallStatusHelper.ordinal; the switch treats 0 as
            // the Contact branch and 1 as the Location2 branch, and any other result merges only
            // the unknown fields.
            switch (CallStatusHelper.ordinal(other.getValueCaseNumber())) {
                case 0: {
                    Contact subOther = other.getContact();
                    // Two Contacts are combined through a fresh builder, with this builder's
                    // fields applied first and the other's second; otherwise the incoming Contact
                    // replaces whatever branch was set.
                    if (valueCase == 1 &&
                            value != Contact.defaultInstance) {
                        Contact.ContactBuilder subBuilder = Contact.defaultInstance.toBuilder();
                        subBuilder.mergeContact((Contact) value);
                        subBuilder.mergeContact(subOther);
                        value = subBuilder.buildPartial();
                    } else {
                        value = subOther;
                    }
                    onChanged();
                    valueCase = 1;
                    break;
                }
                case 1: {
                    Location2 subOther = other.getLocation();
                    // Same rule as the Contact branch: an existing non-default Location2 is
                    // merged, and anything else is overwritten.
                    if (valueCase == 2 &&
                            value != Location2.defaultInstance) {
                        Location2.LocationBuilder subBuilder = Location2.defaultInstance.toBuilder();
                        subBuilder.mergeLocation((Location2) value);
                        subBuilder.mergeLocation(subOther);
                        value = subBuilder.buildPartial();
                    } else {
                        value = subOther;
                    }
                    onChanged();
                    valueCase = 2;
                    break;
                }
            }
            // Unknown fields from the other message are merged whichever branch was taken.
            this.mergeUnknown(other.unknownFields);
            onChanged();
            return this;
        }

        public final PayloadBuilder mergeUnknown(UnknownFieldSet unknownFields) {
            return (PayloadBuilder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value
        ) {
            return (PayloadBuilder) super.addRepeatedField(field, value);
        }

        @Override
        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (PayloadBuilder) super.setField(field, value);
        }

        @Override
        public GeneratedMessageV3.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value
        ) {
            return (PayloadBuilder) super.setRepeatedField(field, index, value);
        }

        @Override
        public GeneratedMessageV3.Builder setUnknownFields(
                UnknownFieldSet unknownFields
        ) {
            return (PayloadBuilder) super.setUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder clear() {
            // Clearing goes through resetBuilder so the oneof pair is reset along with the base
            // builder state.
            return resetBuilder();
        }

        @Override
        public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (PayloadBuilder) super.clearField(field);
        }

        @Override
        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (PayloadBuilder) super.clearOneof(oneof);
        }

        @Override
        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (PayloadBuilder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
            // Always true, so merges and builds are never blocked by a missing-field check at the
            // builder level.
            return true;
        }

        @Override
        public AbstractMessage.Builder mergeFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            // Delegates to mergeFromStream, which keeps partial input on failure.
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public PayloadBuilder clone() {
            return (PayloadBuilder) super.clone();
        }

        public PayloadBuilder resetBuilder() {
            super.clear();
            valueCase = 0;
            value = null;
            return this;
        }

        /**
         * The merge runs in finally, so whatever was parsed before an error is merged into this
         * builder before the exception propagates.
         */
        public PayloadBuilder mergeFromStream(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            Payload payload = null;
            try {
                payload = (Payload) parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                payload = (Payload) e.getUnfinishedMessage();
                // If the parse failed because of the underlying stream, the original IOException
                // is rethrown rather than the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                if (payload != null) {
                    mergePayload(payload);
                }
            }
            return this;
        }

        @Override
        public Payload buildPartial() {
            // The Payload(builder) constructor carries the base builder state, while the oneof
            // pair is copied by hand; the new message shares the value object with this builder.
            Payload result = new Payload(this);
            if (valueCase == 1) {
                result.value = value;
            }
            if (valueCase == 2) {
                result.value = value;
            }
            result.valueCase = valueCase;
            onBuilt();
            return result;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return Payload.defaultInstance;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return PayloadProto.descriptor;
        }

        @Override
        public AbstractMessage.Builder mergeFrom(com.google.protobuf.Message other) {
            // A Payload goes through the typed mergePayload, and any other message type falls back
            // to the base reflective merge.
            if (other instanceof Payload) {
                return mergePayload((Payload) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Payload build() {
            // build throws only if the built message reports itself uninitialized; otherwise it
            // matches buildPartial.
            Payload result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
    }

    @Override
    public PayloadBuilder toBuilder() {
        // The default instance has nothing to merge, so it gets an empty builder; any other
        // message is merged into a new builder.
        return this == defaultInstance ?
                new PayloadBuilder() : new PayloadBuilder().mergePayload(this);
    }

}
