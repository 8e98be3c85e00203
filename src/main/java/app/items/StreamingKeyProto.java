/*
 * Defines a protobuf message with two optional sub-messages, primary (field 1) and secondary
 * (field 2). Each is a Params holding two uint32 fields, first (1) and second (2). The static
 * PARSER objects read bytes into a fresh instance and keep tags they do not recognize as unknown
 * fields, and writeTo and getSerializedSize produce the matching wire form. Each KeyBuilder merges
 * messages or streams into its own fields and copies them into a new message in buildPartial.
 * Descriptors and accessor tables come from StreamingKeyProtoDescriptors, and size and hash values
 * are cached on the instance once computed.
 */
package app.items;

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

import app.items.util.MultiplyAddSize;
import app.items.util.SumMultiplySize;

import java.io.IOException;
import java.util.Objects;

public final class StreamingKeyProto extends GeneratedMessageV3 implements MessageOrBuilder {

    private static final long serialVersionUID = 0L;

    public StreamingKeyProto() {
    }

    public StreamingKeyProto(GeneratedMessageV3.Builder b) { super(b); }

    /**
     * Null means the field is absent. The getters then return Params.defaultInstance, and
     * hasPrimary and hasSecondary test for this null.
     */
    public Params secondary_;
    public Params primary_;
    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    public static final Parser<StreamingKeyProto> PARSER;

    static {
        // The parser reads one tag at a time until readTag returns 0 at the end of input, or until
        // an unknown-field read reports an end-group tag.
        PARSER = new AbstractParser<StreamingKeyProto>() {
            @Override
            public StreamingKeyProto parsePartialFrom(CodedInputStream iStream, ExtensionRegistryLite eReg) throws
                    InvalidProtocolBufferException {
                // A null registry fails at once with a NullPointerException, before any input is
                // read.
                StreamingKeyProto sKP = new StreamingKeyProto();
                Objects.requireNonNull(eReg);
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = iStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (field 1 << 3) | wire type 2, a length-delimited
                            // sub-message.
                            case 10: {
                                // A repeated occurrence is merged into the value read before
                                Params.KeyBuilder kb = null;
                                if (sKP.primary_ != null) {
                                    kb = sKP.primary_.toBuilder();
                                }
                                sKP.primary_ = iStream.readMessage(Params.PARSER, eReg);
                                if (kb != null) {
                                    // The newly read value is merged over the old one, so its
                                    // non-zero fields win and fields it leaves at 0 keep their
                                    // earlier values.
                                    kb.mergeFrom(sKP.primary_);
                                    sKP.primary_ = kb.buildPartial();
                                }
                                break;
                            }
                            // Tag 18 is (2 << 3) | 2, the secondary sub-message, handled the same
                            // way as field 1.
                            case 18: {
                                Params.KeyBuilder kb = null;
                                if (sKP.secondary_ != null) {
                                    kb = sKP.secondary_.toBuilder();
                                }
                                sKP.secondary_ = iStream.readMessage(Params.PARSER, eReg);
                                if (kb != null) {
                                    kb.mergeFrom(sKP.secondary_);
                                    sKP.secondary_ = kb.buildPartial();
                                }
                                break;
                            }
                            default:
                                // Tags not recognized here are kept in unknownFields, so writeTo
                                // emits them again. A false result means an end-group tag and ends
                                // the loop.
                                if (!sKP.parseUnknownField(iStream, unknownFields, eReg, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels with the exception, so mergeFromStream can
                    // keep what was read before the failure.
                    throw e.setUnfinishedMessage(sKP);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(sKP);
                } finally {
                    // Runs on success and failure alike, so an unfinished message also carries the
                    // unknown fields read so far.
                    sKP.unknownFields = unknownFields.build();
                    sKP.makeExtensionsImmutable();
                }
                return sKP;
            }
        };
    }

    /**
     * Shared empty instance. toBuilder and the merge methods compare against it by identity to
     * skip needless work.
     */
    public static final StreamingKeyProto defaultInstance = new StreamingKeyProto();


    /**
     * Starts from an empty builder and merges message into it, so the builder takes every field
     * message has set.
     */
    public static StreamingKeyProto.KeyBuilder newBuilderFrom(StreamingKeyProto message) {
        return defaultInstance.toBuilder().mergeFrom(message);
    }


    /**
     * Never returns null, but an unset field and an all-zero Params look the same here; hasPrimary
     * tells them apart.
     */
    public Params getPrimary() {
        Params result;
        if (this.primary_ == null) {
            result = Params.defaultInstance;
        } else {
            result = primary_;
        }
        return result;
    }


    public Params getSecondary() {
        Params result;
        if (this.secondary_ == null) {
            result = Params.defaultInstance;
        } else {
            result = secondary_;
        }
        return result;
    }


    public boolean hasPrimary() {
        return primary_ != null;
    }

    public boolean hasSecondary() {
        return secondary_ != null;
    }

    /**
     * Presence is compared before values, so a message whose primary is set to an all-zero Params
     * differs from one with no primary. Objects of another type go to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof StreamingKeyProto)) {
            return super.equals(obj);
        } else {
            StreamingKeyProto mskey = (StreamingKeyProto) obj;
            if (hasPrimary() != mskey.hasPrimary()) {
                return false;
            } else if (hasPrimary() && !getPrimary().equals(mskey.getPrimary())) {
                return false;
            } else if (hasSecondary() != mskey.hasSecondary()) {
                return false;
            } else if (hasSecondary() && !getSecondary().equals(mskey.getSecondary())) {
                return false;
            } else if (!unknownFields.equals(mskey.unknownFields)) {
                return false;
            }
            return true;
        }
    }

    /**
     * The default instance gives a fresh empty builder directly; any other instance is merged into
     * a new builder.
     */
    @Override
    public StreamingKeyProto.KeyBuilder toBuilder() {
        return (this == defaultInstance)
                ? new StreamingKeyProto.KeyBuilder() : new StreamingKeyProto.KeyBuilder().mergeFrom(this);
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<StreamingKeyProto> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call stores the total; later calls return the stored
        // total.
        int msize = memoizedSize;
        if (msize != -1) {
            return msize;
        } else {
            msize = 0;
            if (primary_ != null) {
                // computeMessageSize counts the tag, the length prefix and the sub-message's own
                // serialized size.
                msize += CodedOutputStream.computeMessageSize(1, getPrimary());
            }
            if (secondary_ != null) {
                msize += CodedOutputStream.computeMessageSize(2, getSecondary());
            }
            msize += unknownFields.getSerializedSize();
            memoizedSize = msize;
            return msize;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that comes out as exactly 0 is
        // recomputed on every call.
        int mhcode = memoizedHashCode;
        if (mhcode != 0) {
            return mhcode;
        } else {
            // The seed folds in the descriptor's hash. Each present field then adds its field
            // number (1 or 2) through MultiplyAddSize and its value's hash, and unknown fields
            // come last.
            mhcode = 779 + StreamingKeyProtoDescriptors.keyDescriptor.hashCode();
            if (hasPrimary()) {
                mhcode = MultiplyAddSize.multiplyAdd(mhcode, 37, 1, 53) + getPrimary().hashCode();
            }
            if (hasSecondary()) {
                mhcode = MultiplyAddSize.multiplyAdd(mhcode, 37, 2, 53) + getSecondary().hashCode();
            }
            mhcode *= 29;
            mhcode += unknownFields.hashCode();
            memoizedHashCode = mhcode;
            return mhcode;
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return StreamingKeyProtoDescriptors.keyFieldAccessorTable.ensureFieldAccessorsInitialized(StreamingKeyProto.class, StreamingKeyProto.KeyBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first call stores 1 and returns true. False comes
        // back only if this public byte has been set to 0 elsewhere.
        byte malizedInit = memoizedIsInitialized;
        if (malizedInit == (byte) 1) {
            return true;
        } else if (malizedInit == (byte) 0) {
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new StreamingKeyProto.KeyBuilder(parent);
    }

    @Override
    public Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter p) {
        return new StreamingKeyProto();
    }

    @Override
    public void writeTo(CodedOutputStream oStream) throws IOException {
        // Absent sub-messages are skipped, and unknown fields are written after fields 1 and 2.
        if (primary_ != null) {
            oStream.writeMessage(1, getPrimary());
        }
        if (secondary_ != null) {
            oStream.writeMessage(2, getSecondary());
        }
        unknownFields.writeTo(oStream);
    }

    /**
     * Mutable builder for StreamingKeyProto. Its fields stay null until set or merged, and
     * buildPartial passes the same Params references to the new message.
     */
    public static final class KeyBuilder extends GeneratedMessageV3.Builder<StreamingKeyProto.KeyBuilder>
            implements MessageOrBuilder {

        public Params primary_;
        public Params secondary_;

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return StreamingKeyProtoDescriptors.keyFieldAccessorTable.ensureFieldAccessorsInitialized(
                    StreamingKeyProto.class, StreamingKeyProto.KeyBuilder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return StreamingKeyProtoDescriptors.keyDescriptor;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        public KeyBuilder() {
        }

        public KeyBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public KeyBuilder clone() {
            return (KeyBuilder) super.clone();
        }

        /**
         * Resets the superclass state, including unknown fields, and both sub-messages; clear()
         * delegates here.
         */
        public KeyBuilder clearAll() {
            super.clear();
            primary_ = null;
            secondary_ = null;
            return this;
        }

        @Override
        public StreamingKeyProto build() {
            // A new message starts with memoizedIsInitialized at -1, so isInitialized returns true
            // and build acts like buildPartial.
            StreamingKeyProto result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public StreamingKeyProto buildPartial() {
            // The superclass constructor takes the builder's unknown fields; the sub-message
            // references are then copied across.
            StreamingKeyProto result = new StreamingKeyProto(this);
            result.primary_ = primary_;
            result.secondary_ = secondary_;
            onBuilt();
            return result;
        }

        @Override
        public StreamingKeyProto.KeyBuilder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return (StreamingKeyProto.KeyBuilder) super.addRepeatedField(field, value);
        }

        @Override
        public StreamingKeyProto.KeyBuilder clear() {
            return clearAll();
        }

        @Override
        public StreamingKeyProto.KeyBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return (StreamingKeyProto.KeyBuilder) super.clearField(field);
        }

        @Override
        public StreamingKeyProto.KeyBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (StreamingKeyProto.KeyBuilder) super.clearOneof(oneof);
        }

        @Override
        public StreamingKeyProto.KeyBuilder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return (StreamingKeyProto.KeyBuilder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public StreamingKeyProto.KeyBuilder setField(
                Descriptors.FieldDescriptor field, Object value) {
            return (StreamingKeyProto.KeyBuilder) super.setField(field, value);
        }

        @Override
        public StreamingKeyProto.KeyBuilder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
            return (StreamingKeyProto.KeyBuilder) super.setRepeatedField(field, index, value);
        }

        @Override
        public StreamingKeyProto.KeyBuilder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return (StreamingKeyProto.KeyBuilder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merging defaultInstance does nothing. For each field the source has: if this builder
         * already holds a value, old and new are merged in a fresh Params builder, old first, so
         * the source's non-zero scalars win. Otherwise the source's instance is taken as is.
         */
        public KeyBuilder mergeFrom(StreamingKeyProto mergeMSKEY) {
            if (mergeMSKEY == defaultInstance) {
                return this;
            }
            if (mergeMSKEY.hasPrimary()) {
                Params value = mergeMSKEY.getPrimary();
                if (primary_ != null) {
                    Params.KeyBuilder kb = Params.defaultInstance.toBuilder();
                    kb.mergeFrom(primary_);
                    kb.mergeFrom(value);
                    primary_ = kb.buildPartial();
                } else {
                    primary_ = value;
                }
                onChanged();
            }
            if (mergeMSKEY.hasSecondary()) {
                Params value = mergeMSKEY.getSecondary();
                if (secondary_ != null) {
                    Params.KeyBuilder kb = Params.defaultInstance.toBuilder();
                    kb.mergeFrom(secondary_);
                    kb.mergeFrom(value);
                    secondary_ = kb.buildPartial();
                } else {
                    secondary_ = value;
                }
                onChanged();
            }
            // The source's unknown fields are added to this builder's rather than replacing them.
            mergeUnknownFieldSet(mergeMSKEY.unknownFields);
            onChanged();
            return this;
        }

        public final KeyBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (StreamingKeyProto.KeyBuilder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * The same message type goes to the typed merge above; any other Message type uses the
         * superclass's reflective merge.
         */
        @Override
        public KeyBuilder mergeFrom(final Message mtype) {
            if (mtype instanceof StreamingKeyProto) {
                return mergeFrom((StreamingKeyProto) mtype);
            } else {
                super.mergeFrom(mtype);
                return this;
            }
        }

        /**
         * On a parse error the finally block still merges the partial message from the exception
         * before the underlying IOException is rethrown. Fields read before the error therefore
         * stay in the builder.
         */
        public StreamingKeyProto.KeyBuilder mergeFromStream(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            StreamingKeyProto parsedMessage = null;
            try {
                parsedMessage = StreamingKeyProto.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (StreamingKeyProto) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public StreamingKeyProto.KeyBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }
    }

    /**
     * Nested message with two uint32 fields. Zero is the default and is never written, so an
     * all-zero Params serializes to its unknown fields alone.
     */
    public static final class Params extends GeneratedMessageV3 implements
            MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final Params defaultInstance = new Params();
        public byte memoizedIsInitialized = -1;

        public Params() {
        }

        public Params(
                GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Held as int. readUInt32 values above 2147483647 appear negative here, and writeUInt32
         * writes back the same 32-bit pattern.
         */
        public int second_;
        public int first_;
        public static final Parser<Params> PARSER;

        static {
            PARSER = (new AbstractParser<Params>() {
                @Override
                public Params parsePartialFrom(CodedInputStream input, ExtensionRegistryLite eRegistry)
                        throws InvalidProtocolBufferException {
                    Params p = new Params();
                    Objects.requireNonNull(eRegistry);
                    UnknownFieldSet.Builder unknownFields =
                            UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Any tag other than 0, 8 or 16 lands here; the order of the case
                                // labels does not change which one matches.
                                default: {
                                    if (!p.parseUnknownField(input, unknownFields, eRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is (1 << 3) | wire type 0 (varint), and tag 16 is (2 << 3)
                                // | 0. A repeated occurrence simply overwrites the earlier value.
                                case 8: {
                                    p.first_ = input.readUInt32();
                                    break;
                                }
                                case 16: {
                                    p.second_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(p);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e)
                                .setUnfinishedMessage(p);
                    } finally {
                        p.unknownFields = unknownFields.build();
                        p.makeExtensionsImmutable();
                    }
                    return p;
                }
            });
        }

        /**
         * Builder for Params. Both scalar fields start at 0, and buildPartial copies them into a
         * new Params.
         */
        public static final class KeyBuilder extends
                GeneratedMessageV3.Builder <KeyBuilder> implements
                MessageOrBuilder {
            public int first_;
            public int second_;

            public KeyBuilder() {
            }

            public KeyBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StreamingKeyProtoDescriptors.paramsFieldAccessorTable.ensureFieldAccessorsInitialized(
                        Params.class, KeyBuilder.class);
            }

            /**
             * Resets the superclass state and zeroes both fields; clear() calls this.
             */
            public KeyBuilder clearAll() {
                super.clear();
                first_ = 0;
                second_ = 0;
                return this;
            }

            @Override
            public KeyBuilder clear() {
                clearAll();
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return StreamingKeyProtoDescriptors.paramsDescriptor;
            }

            @Override
            public Message getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public Params build() {
                // A new Params starts with memoizedIsInitialized at -1, so this check passes.
                Params result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Params buildPartial() {
                Params result = new Params(this);
                result.first_ = first_;
                result.second_ = second_;
                onBuilt();
                return result;
            }

            @Override
            public KeyBuilder clone() {
                return (KeyBuilder) super.clone();
            }

            @Override
            public KeyBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (KeyBuilder) super.setField(field, value);
            }

            @Override
            public KeyBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return (KeyBuilder) super.clearField(field);
            }

            @Override
            public KeyBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (KeyBuilder) super.clearOneof(oneof);
            }

            @Override
            public KeyBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (KeyBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public KeyBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (KeyBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public KeyBuilder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return (KeyBuilder) super.setUnknownFields(unknownFields);
            }

            @Override
            public KeyBuilder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return (KeyBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public KeyBuilder mergeFrom(Message other) {
                if (other instanceof Params) {
                    return mergeFrom((Params) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Zero counts as unset and never overwrites. Merging first_=0, second_=7 into a
             * builder holding first_=5, second_=3 leaves first_=5, second_=7, so a merge cannot
             * reset a field to 0.
             */
            public KeyBuilder mergeFrom(Params other) {
                if (other == defaultInstance) {
                    return this;
                }
                int otherFirst = other.first_;
                if (otherFirst != 0) {
                    first_ = otherFirst;
                    onChanged();
                }
                int otherSecond = other.second_;
                if (otherSecond != 0) {
                    second_ = otherSecond;
                    onChanged();
                }
                mergeUnknownFieldSet(other.unknownFields);
                onChanged();
                return this;
            }

            public final KeyBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
                return (KeyBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Same behaviour on partial failure as the outer builder's mergeFromStream: whatever
             * was parsed is merged before the IOException is rethrown.
             */
            public KeyBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Params m = null;
                try {
                    m = Params.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    m = (Params) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (m != null) {
                        mergeFrom(m);
                    }
                }
                return this;
            }

            @Override
            public KeyBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                mergeFromStream(input, extensionRegistry);
                return this;
            }
        }


        /**
         * Gives a fresh empty builder, because toBuilder on defaultInstance skips the merge.
         */
        public static KeyBuilder newBuilderFrom() {
            return
            defaultInstance
             .toBuilder();
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Params)) {
                return super.equals(obj);
            } else {
                Params other = (Params) obj;
                // Both fields are compared by value, with 0 treated like any other number, and
                // unknown fields must match too.
                if (first_ != other.first_) {
                    return false;
                } else if (second_ != other.second_) {
                    return false;
                } else if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            // As in the outer hashCode, 0 means not yet computed. The seed folds in the descriptor
            // hash and field number 1; SumMultiplySize.sumMultiply gets that seed with first_, 37,
            // 2 and 53, and second_ is added to its result.
            int bleep = memoizedHashCode;
            if (bleep != 0) {
                return bleep;
            } else {
                bleep = SumMultiplySize.sumMultiply(
                        ((StreamingKeyProtoDescriptors.paramsDescriptor.hashCode() + 779) * 37 + 1) * 53,
                        first_, 37, 2, 53) + second_;
                bleep = bleep * 29;
                bleep += unknownFields.hashCode();
                memoizedHashCode = bleep;
                return bleep;
            }
        }

        /**
         * The default instance gives an empty builder; any other instance is copied in through the
         * typed mergeFrom.
         */
        @Override
        public Params.KeyBuilder toBuilder() {
            return this == defaultInstance
                    ? new Params.KeyBuilder() : new Params.KeyBuilder().mergeFrom(this);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Params> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new Params.KeyBuilder(parent);
        }

        @Override
        public Message.Builder newBuilderForType() {
            return newBuilderFrom();

        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Params();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return StreamingKeyProtoDescriptors.paramsFieldAccessorTable.ensureFieldAccessorsInitialized(
                    Params.class, KeyBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte malized = memoizedIsInitialized;
            if (malized == 1) return true;
            if (malized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only non-zero values are written. Example: first_ = 300 costs 3 bytes, one for tag 8
            // and two for the varint 300; first_ = 0 costs none.
            if (first_ != 0) {
                output.writeUInt32(1, first_);
            }
            if (second_ != 0) {
                output.writeUInt32(2, second_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int msize = memoizedSize;
            // The same -1 marker as the outer message: the total is computed once and then
            // returned from the cache.
            if (msize != -1) return msize;

            msize = 0;
            if (first_ != 0) {
                msize += CodedOutputStream
                        .computeUInt32Size(1, first_);
            }
            if (second_ != 0) {
                msize += CodedOutputStream
                        .computeUInt32Size(2, second_);
            }
            msize += unknownFields.getSerializedSize();
            memoizedSize = msize;
            return msize;
        }
    }

}
