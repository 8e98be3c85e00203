/*
 * Defines a protobuf message whose single oneof slot holds one of three nested argument messages,
 * identified by field numbers 1, 2 and 3. Messages come from the Builder's buildPartial or from
 * the parser, and both record the active field number in valueCase next to the matching value
 * object. writeTo, getSerializedSize, equals and hashCode all branch on valueCase, so they only
 * ever look at the one field that is set. The builder's mergeFromMessage combines two instances,
 * and the builder's stream mergeFrom feeds parsed data into it.
 */
package app.items;

import app.status.CallStatusHelper;
import app.items.util.MultiplyAddSize;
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

import java.io.IOException;

/**
 * The message exposes its fields through typed getters rather than generic field storage, so every
 * operation reads the valueCase and value pair directly.
 */
public final class OneofMessage extends GeneratedMessageV3
        implements MessageOrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Has valueCase 0 and a null value; toBuilder and mergeFromMessage test for it by identity to
     * skip needless work.
     */
    public static final OneofMessage defaultInstance = new OneofMessage();

    /**
     * Holds 0 when no field is set, or 1 to 3 for the field number whose message sits in value.
     */
    private int valueCase = 0;
    private Object value;

    /**
     * Here -1 means not yet computed and 1 means initialized; the shown code never stores 0.
     */
    private byte memoizedIsInitialized = -1;

    public static Builder newBuilder() {
        // Because the receiver is the default instance, toBuilder returns a plain empty Builder
        // without merging anything.
        return defaultInstance.toBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Used when this message is edited as a nested field; the parent builder receives change
        // notifications.
        return new OneofMessage.Builder(builderParent);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // At most one branch can run because valueCase holds a single number; unknown fields are
        // written after the known field.
        if (valueCase == 1) {
            output.writeMessage(1, (ChangePasswordArgs) value);
        }
        if (valueCase == 2) {
            output.writeMessage(2, (SecondArgs) value);
        }
        if (valueCase == 3) {
            output.writeMessage(3, (ThirdArgs) value);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The value -1 marks the size as not yet computed; the sum is stored below so later calls
        // return at once.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (valueCase == 1) {
            // The computed size covers the tag, the length prefix and the nested message's bytes,
            // matching what writeTo emits for the same field.
            size += CodedOutputStream
                    .computeMessageSize(1, (ChangePasswordArgs) value);
        }
        if (valueCase == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (SecondArgs) value);
        }
        if (valueCase == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (ThirdArgs) value);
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
        if (!(obj instanceof OneofMessage)) {
            // Anything that is not a OneofMessage is handed to the superclass comparison.
            return super.equals(obj);
        }
        OneofMessage other = (OneofMessage) obj;

        // The case numbers must match first, so two messages that set different fields are unequal
        // even when both nested values are defaults.
        if (!CallStatusHelper.equalCases(getValueCaseNumber(),
                other.getValueCaseNumber())) {
            return false;
        }
        // When no field is set, no case matches, and only the unknown fields decide equality.
        switch (valueCase) {
            case 1:
                if (!getFirstMessage().equals(other.getFirstMessage())) {
                    return false;
                }
                break;
            case 2:
                if (!getSecondMessage().equals(other.getSecondMessage())) {
                    return false;
                }
                break;
            case 3:
                if (!getThirdMessage().equals(other.getThirdMessage())) {
                    return false;
                }
                break;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash that happens to come out as 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The seed depends on the descriptor, so messages of other types with the same contents
        // are unlikely to share a hash.
        int hash = ItemListProto.descriptor.hashCode() + 779;
        switch (valueCase) {
            case 1:
                // The field number is mixed in before the nested message's hash, so equal nested
                // content under different fields tends to hash differently.
                hash = MultiplyAddSize.multiplyAdd(hash, 37, 1, 53);
                hash = hash + getFirstMessage().hashCode();
                break;
            case 2:
                hash = MultiplyAddSize.multiplyAdd(hash, 37, 2, 53);
                hash = hash + getSecondMessage().hashCode();
                break;
            case 3:
                hash = MultiplyAddSize.multiplyAdd(hash, 37, 3, 53);
                hash = hash + getThirdMessage().hashCode();
                break;
        }
        // Unknown fields are folded in last, so two messages with the same known field but
        // different unknown data hash differently.
        hash = hash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Builds messages straight from the wire format; the builder's stream mergeFrom also relies on
     * it for its partial-result handling.
     */
    public static final Parser<OneofMessage> parser =
            new AbstractParser<OneofMessage>() {
                @Override
                public OneofMessage parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // The message exists before reading starts so it can be attached to any
                    // exception as the unfinished result.
                    OneofMessage message = new OneofMessage();
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    UnknownFieldSet.Builder unknownFields =
                            UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at end of input, which ends the loop through case
                            // 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // parseUnknownField returns false on an end-group tag, which
                                    // also stops reading; other unrecognized tags are kept in
                                    // unknownFields.
                                    if (!message.parseUnknownField(
                                            input, unknownFields, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 shifted left by three bits with wire type 2
                                // (length-delimited): 1*8+2. Tags 18 and 26 follow the same rule
                                // for fields 2 and 3.
                                case 10: {
                                    ChangePasswordArgs.Builder builder = null;
                                    // If field 1 already appeared earlier in the stream, the new
                                    // bytes are merged into the earlier value; if a different
                                    // field was set earlier, it is simply replaced.
                                    if (message.valueCase == 1) {
                                        builder = ((ChangePasswordArgs) message.value).toBuilder();
                                    }
                                    message.value =
                                            input.readMessage(ChangePasswordArgs.parser, extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFromMessage((ChangePasswordArgs) message.value);
                                        message.value = builder.buildPartial();
                                    }
                                    message.valueCase = 1;
                                    break;
                                }
                                case 18: {
                                    SecondArgs.Builder builder = null;
                                    if (message.valueCase == 2) {
                                        builder = ((SecondArgs) message.value).toBuilder();
                                    }
                                    message.value =
                                            input.readMessage(SecondArgs.parser, extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFromMessage((SecondArgs) message.value);
                                        message.value = builder.buildPartial();
                                    }
                                    message.valueCase = 2;
                                    break;
                                }
                                case 26: {
                                    ThirdArgs.Builder builder = null;
                                    if (message.valueCase == 3) {
                                        builder = ((ThirdArgs) message.value).toBuilder();
                                    }
                                    message.value =
                                            input.readMessage(ThirdArgs.parser, extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFromMessage((ThirdArgs) message.value);
                                        message.value = builder.buildPartial();
                                    }
                                    message.valueCase = 3;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message travels with the exception, so callers can
                        // still get whatever was read.
                        throw e.setUnfinishedMessage(message);
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped so callers see a single exception type,
                        // still carrying the partial message.
                        throw new InvalidProtocolBufferException(e)
                                .setUnfinishedMessage(message);
                    } finally {
                        // This runs on success and on failure, so even an unfinished message
                        // carries the unknown fields gathered so far.
                        message.unknownFields = unknownFields.build();
                        message.makeExtensionsImmutable();
                    }
                    return message;
                }
            };

    @Override
    public Parser<OneofMessage> getParserForType() {
        return parser;
    }

    @Override
    public OneofMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder; any other message
        // is merged into a new builder.
        return this == defaultInstance ?
                new Builder() : new Builder().mergeFromMessage(this);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ItemListProto.internalFieldAccessorTable
                .ensureFieldAccessorsInitialized(OneofMessage.class, Builder.class);
    }

    /**
     * Leaves valueCase at 0 and value null; the parser and newInstance start from this empty
     * state.
     */
    OneofMessage() {
    }

    private OneofMessage(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; buildPartial then copies
        // the oneof state.
        super(builder);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new OneofMessage();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // 1 to 3 name the set field, 4 means none is set, 0 an unexpected case value.
    public int getValueCaseNumber() {
        // Example: a message with no field set has valueCase 0, so this returns 4; any value
        // outside 0 to 3 returns 0.
        switch (valueCase) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 0:
                return 4;
            default:
                return 0;
        }
    }

    public ChangePasswordArgs getFirstMessage() {
        // When another field or no field is set, the default instance is returned, never null.
        if (valueCase == 1) {
            return (ChangePasswordArgs) value;
        }
        return ChangePasswordArgs.defaultInstance;
    }

    public SecondArgs getSecondMessage() {
        if (valueCase == 2) {
            return (SecondArgs) value;
        }
        return SecondArgs.defaultInstance;
    }

    public ThirdArgs getThirdMessage() {
        if (valueCase == 3) {
            return (ThirdArgs) value;
        }
        return ThirdArgs.defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        // Cached after the first call; the message has no required fields to check, so it is
        // marked initialized and reports true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {
        /**
         * Mirrors the message's pair: valueCase says which of the three types value holds, and 0
         * means none.
         */
        private int valueCase = 0;
        private Object value;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ItemListProto.internalFieldAccessorTable
                    .ensureFieldAccessorsInitialized(OneofMessage.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // Resets the oneof to the unset state along with whatever the superclass clears.
            super.clear();
            valueCase = 0;
            value = null;
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ItemListProto.descriptor;
        }

        @Override
        public OneofMessage getDefaultInstanceForType() {
            return OneofMessage.defaultInstance;
        }

        @Override
        public OneofMessage build() {
            // Fails only if the built message reports itself uninitialized, which the message's
            // isInitialized does not do.
            OneofMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public OneofMessage buildPartial() {
            OneofMessage result = new OneofMessage(this);
            if (valueCase == 1) {
                // The built message refers to the same nested object as the builder; nothing is
                // copied.
                result.value = value;
            }
            if (valueCase == 2) {
                result.value = value;
            }
            if (valueCase == 3) {
                result.value = value;
            }
            // Copied even when it is 0, so a builder with nothing set yields a message with no
            // field set.
            result.valueCase = valueCase;
            // Tells the superclass that a message has been built from this builder's current
            // state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // OneofMessage inputs take the typed path; any other Message goes through the
            // superclass's reflective merge.
            if (other instanceof OneofMessage) {
                return mergeFromMessage((OneofMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromMessage(OneofMessage other) {
            // Merging the default instance changes nothing, including the unknown fields.
            if (other == OneofMessage.defaultInstance) return this;
            // Index 0 handles field 1, 1 handles field 2, 2 handles field 3, and 3 stands for
            // nothing set in other.
            switch (CallStatusHelper.caseIndex(other.getValueCaseNumber())) {
                case 0: {
                    ChangePasswordArgs message = other.getFirstMessage();
                    if (valueCase == 1) {
                        // If the builder already holds a non-default message for this same field,
                        // both are combined. The current value is merged first and the incoming
                        // one second, so fields set in other win. If a different field was set, it
                        // is simply replaced.
                        if (value != ChangePasswordArgs.defaultInstance) {
                            ChangePasswordArgs.Builder builder = ChangePasswordArgs.defaultInstance.toBuilder();
                            builder.mergeFromMessage((ChangePasswordArgs) value);
                            builder.mergeFromMessage(message);
                            value = builder.buildPartial();
                        } else {
                            value = message;
                        }
                    } else {
                        value = message;
                    }
                    // Notifies any parent builder that this builder's contents changed.
                    onChanged();
                    valueCase = 1;
                    break;
                }
                case 1: {
                    SecondArgs message = other.getSecondMessage();
                    if (valueCase == 2) {
                        if (value != SecondArgs.defaultInstance) {
                            SecondArgs.Builder builder = SecondArgs.defaultInstance.toBuilder();
                            builder.mergeFromMessage((SecondArgs) value);
                            builder.mergeFromMessage(message);
                            value = builder.buildPartial();
                        } else {
                            value = message;
                        }
                    } else {
                        value = message;
                    }
                    onChanged();
                    valueCase = 2;
                    break;
                }
                case 2: {
                    ThirdArgs message = other.getThirdMessage();
                    if (valueCase == 3) {
                        if (value != ThirdArgs.defaultInstance) {
                            ThirdArgs.Builder builder = ThirdArgs.defaultInstance.toBuilder();
                            builder.mergeFromMessage((ThirdArgs) value);
                            builder.mergeFromMessage(message);
                            value = builder.buildPartial();
                        } else {
                            value = message;
                        }
                    } else {
                        value = message;
                    }
                    onChanged();
                    valueCase = 3;
                    break;
                }
                // When other has no field set, the builder keeps its current value and case.
                case 3:
                    break;
            }
            // Unknown fields are merged even when the oneof was left alone.
            mergeUnknownFieldsAs(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            OneofMessage parsedMessage = null;
            try {
                // Goes through the shared parser, so the tag handling and the merging of repeated
                // fields match direct parsing.
                parsedMessage = OneofMessage.parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message is taken from the exception before rethrowing, so the
                // finally block can merge whatever was read.
                parsedMessage = (OneofMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // On success this merges the whole parsed message; on failure it merges the
                    // partial result, and the exception still propagates.
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Used by mergeFromMessage; it has the same effect as mergeUnknownFields and returns this
         * Builder type.
         */
        public final Builder mergeUnknownFieldsAs(
                UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }
    }


}
