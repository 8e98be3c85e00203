/*
 * Defines a protobuf message with eight fields: name (1), title (2), payload (3), timeout (4),
 * backoff (5), verbose (6), policy (7) and retryCount (8), plus an immutable-style message, a
 * mutable Builder and a PARSER. Builder.buildPartial copies the builder's references into a new
 * message, and Builder.mergeFrom folds in another message or parsed bytes. Incoming bytes go
 * through PARSER to the private stream constructor, which fills fields tag by tag.
 * getSerializedSize and writeTo emit only non-default fields, in field-number order. The name and
 * title fields hold either a String or a ByteString, switched lazily by the getters and by the
 * size and write paths.
 */
package app.items;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class ProbeConfig
  extends GeneratedMessageV3
  implements MessageOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Null means the nested field is absent; hasBackoff tests exactly this, while getBackoff
   * substitutes the default instance.
   */
  public ItemMessage backoff;
  public ItemMessage timeout;
  public StreamingKeyProto policy;
  /**
   * Holds a String after getTitle, or UTF-8 bytes after getSerializedSize or writeTo; it is
   * volatile so a converted value written by one thread is visible to others.
   */
  public volatile Object title;
  public ByteString payload;
  public boolean verbose;
  public volatile Object name;
  public int retryCount;
  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized;
  public static final ProbeConfig DEFAULT_INSTANCE;
  public static final Parser<ProbeConfig> PARSER;

  /**
   * Copies no field values itself; buildPartial assigns every field right after calling this.
   */
  public ProbeConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);

    this.memoizedIsInitialized = -1;
  }

  /**
   * Nested messages stay null (absent), verbose stays false and retryCount stays 0, so this yields
   * the all-defaults message used for DEFAULT_INSTANCE.
   */
  public ProbeConfig() {
    this.memoizedIsInitialized = -1;

    this.name = "";
    this.title = "";
    this.payload = ByteString.EMPTY;
  }

  @SuppressWarnings({"unused"})
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new ProbeConfig();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds reflective field access for this message and its Builder to the descriptor held by
    // ItemListProto.
    return ItemListProto.probeConfigAccessorTable.ensureFieldAccessorsInitialized(ProbeConfig.class, Builder.class);
  }

  /**
   * Mutable counterpart of the message; its fields mirror the message's, and nested-message fields
   * use null for absent in the same way.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
    public Object title;
    public Object name;
    public int retryCount;
    public boolean verbose;
    public StreamingKeyProto policy;
    public ItemMessage backoff;
    public ItemMessage timeout;
    public ByteString payload;

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ItemListProto.probeConfigAccessorTable
        .ensureFieldAccessorsInitialized(ProbeConfig.class, Builder.class);
    }

    /**
     * Used by newBuilderForType(parent) so that changes can be reported to an enclosing builder
     * through onChanged.
     */
    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.name = "";
      this.title = "";
      this.payload = ByteString.EMPTY;
    }

    public Builder() {
      this.name = "";
      this.title = "";
      this.payload = ByteString.EMPTY;
    }

    /**
     * Resets every field to the same defaults the no-arg message constructor produces, so a
     * cleared builder builds a message equal to DEFAULT_INSTANCE, unknown fields aside.
     */
    public Builder clear() {
      super.clear();
      this.name = "";

      this.title = "";

      this.payload = ByteString.EMPTY;

      this.timeout = null;

      this.backoff = null;

      this.verbose = false;

      this.policy = null;

      this.retryCount = 0;

      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return ItemListProto.probeConfigDescriptor;
    }

    public ProbeConfig getDefaultInstanceForType() {
      return ProbeConfig.DEFAULT_INSTANCE;
    }

    /**
     * The check passes whenever memoizedIsInitialized is -1 or 1, because this message has no
     * required fields to test.
     */
    public ProbeConfig build() {
      ProbeConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies references only, so nested messages and the payload are shared with the builder
     * rather than deep-copied.
     */
    public ProbeConfig buildPartial() {
      ProbeConfig result = new ProbeConfig(this);
      result.name = this.name;
      result.title = this.title;
      result.payload = this.payload;
      result.timeout = this.timeout;
      result.backoff = this.backoff;
      result.verbose = this.verbose;
      result.policy = this.policy;
      result.retryCount = this.retryCount;
      onBuilt();
      return result;
    }

    public Builder clone() {
      return (Builder)super.clone();
    }
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder)super.setField(field, value);
    }
    public Builder clearField(Descriptors.FieldDescriptor field) {
      return (Builder)super.clearField(field);
    }
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (Builder)super.clearOneof(oneof);
    }
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return (Builder)super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder)super.addRepeatedField(field, value);
    }
    /**
     * A ProbeConfig takes the field-by-field merge below; any other Message falls back to the base
     * class's reflective merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof ProbeConfig) {
        return mergeFrom((ProbeConfig)other);
      }
      super.mergeFrom(other);
      return this;
    }

    /**
     * If parsing fails partway, the fields read so far are still merged in the finally block
     * before the exception propagates, so the builder keeps the partial data.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      ProbeConfig parsedMessage = null;
      try {
        parsedMessage = (ProbeConfig)ProbeConfig.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProbeConfig)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Scalars are copied only when the source holds a non-default value. For example, merging
     * other.retryCount = 0 into a builder holding 5 keeps 5, and other.verbose = false cannot
     * clear a true flag. A nested field present on both sides is merged recursively; if it is
     * absent here, the other message's instance is adopted as is.
     */
    public Builder mergeFrom(ProbeConfig other) {
      if (other == ProbeConfig.DEFAULT_INSTANCE) return this;
      if (!other.getName().isEmpty()) {
        this.name = other.name;
        onChanged();
      }
      if (!other.getTitle().isEmpty()) {
        this.title = other.title;
        onChanged();
      }
      // Compares by reference to ByteString.EMPTY, so only that exact instance counts as unset
      // here.
      if (other.payload != ByteString.EMPTY) {
        Objects.requireNonNull(other.payload);
        this.payload = other.payload;
        onChanged();
      }
      if (other.hasTimeout()) {
        ItemMessage value = other.getTimeout();
        if (this.timeout != null) {
          ItemMessage.ItemMessageBuilder merged = ItemMessage.newBuilderFrom(this.timeout);
          merged.mergeFrom(value);
          this.timeout = merged.buildPartial();
        } else {
          this.timeout = value;
        }
        onChanged();
      }
      if (other.hasBackoff()) {
        ItemMessage value = other.getBackoff();
        if (this.backoff != null) {
          ItemMessage.ItemMessageBuilder merged = ItemMessage.newBuilderFrom(this.backoff);
          merged.mergeFrom(value);
          this.backoff = merged.buildPartial();
        } else {
          this.backoff = value;
        }
        onChanged();
      }
      if (other.verbose) {
        this.verbose = other.verbose;
        onChanged();
      }
      if (other.hasPolicy()) {
        StreamingKeyProto value = other.getPolicy();
        if (this.policy != null) {
          StreamingKeyProto.KeyBuilder merged = StreamingKeyProto.newBuilderFrom(this.policy);
          merged.mergeFrom(value);
          this.policy = merged.buildPartial();
        } else {
          this.policy = value;
        }
        onChanged();
      }
      if (other.retryCount != 0) {
        this.retryCount = other.retryCount;
        onChanged();
      }
      // Unknown fields from the source are appended rather than replaced, so fields this type does
      // not know survive a merge.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder)super.setUnknownFields(unknownFields);
    }

    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder)super.mergeUnknownFields(unknownFields);
    }
  }

  static {
    // DEFAULT_INSTANCE is the all-defaults message that mergeFrom and toBuilder test by identity;
    // PARSER builds each message through the private stream constructor.
    DEFAULT_INSTANCE = new ProbeConfig(); PARSER = new AbstractParser<ProbeConfig>()
      {
        public ProbeConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return new ProbeConfig(input, extensionRegistry);
        } }
      ;
  }

  /**
   * Decodes the UTF-8 bytes once and stores the String back into name, so later calls return it
   * directly.
   */
  public String getName() {
    Object ref = this.name;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.name = s;
    return s;
  }

  public String getTitle() {
    Object ref = this.title;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.title = s;
    return s;
  }

  public boolean hasTimeout() {
    return (this.timeout != null);
  }

  /**
   * Returns ItemMessage.DEFAULT_INSTANCE when absent, so a caller must use hasTimeout to tell an
   * absent timeout from an empty one.
   */
  public ItemMessage getTimeout() {
    return (this.timeout == null) ? ItemMessage.DEFAULT_INSTANCE : this.timeout;
  }

  public boolean hasBackoff() {
    return (this.backoff != null);
  }

  public ItemMessage getBackoff() {
    return (this.backoff == null) ? ItemMessage.DEFAULT_INSTANCE : this.backoff;
  }

  public boolean hasPolicy() {
    return (this.policy != null);
  }

  public StreamingKeyProto getPolicy() {
    return (this.policy == null) ? StreamingKeyProto.DEFAULT_INSTANCE : this.policy;
  }

  public ProbeConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Only reads or sets the memo; there are no required fields to check, so it returns true unless
   * the memo holds 0.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true;
    if (isInitialized == 0)
      return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public Parser<ProbeConfig> getParserForType() {
    return PARSER;
  }

  /**
   * The result is memoized in memoizedSize, where -1 means not yet computed; a later change to any
   * field would not be reflected in the cached value.
   */
  public int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1)
      return size;
    size = 0;
    // String fields are cached as UTF-8 bytes before being measured.
    Object nameRef = this.name;
    ByteString nameBytes;
    if (nameRef instanceof String) {
      // Converts once and caches the bytes in name, so writeTo can reuse the same encoding instead
      // of converting again.
      nameBytes = ByteString.copyFromUtf8((String)nameRef);
      this.name = nameBytes;
    } else {
      nameBytes = (ByteString)nameRef;
    }
    // Empty strings, empty payload, false, 0 and absent nested messages add nothing, matching what
    // writeTo skips, so the size and the written bytes stay consistent.
    if (!nameBytes.isEmpty())
      size += GeneratedMessageV3.computeStringSize(1, this.name);
    Object titleRef = this.title;
    ByteString titleBytes;
    if (titleRef instanceof String) {
      titleBytes = ByteString.copyFromUtf8((String)titleRef);
      this.title = titleBytes;
    } else {
      titleBytes = (ByteString)titleRef;
    }
    if (!titleBytes.isEmpty())
      size += GeneratedMessageV3.computeStringSize(2, this.title);
    if (!this.payload.isEmpty())
      size += CodedOutputStream.computeBytesSize(3, this.payload);
    if (this.timeout != null)
      size += CodedOutputStream.computeMessageSize(4, getTimeout());
    if (this.backoff != null)
      size += CodedOutputStream.computeMessageSize(5, getBackoff());
    if (this.verbose)
      size += CodedOutputStream.computeBoolSize(6, this.verbose);
    if (this.policy != null)
      size += CodedOutputStream.computeMessageSize(7, getPolicy());
    if (this.retryCount != 0)
      size += CodedOutputStream.computeUInt32Size(8, this.retryCount);
    // Unknown fields are counted last, in the same position where writeTo emits them.
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  /**
   * Nested fields must agree on presence first, so an absent timeout differs from a present but
   * empty one even though getTimeout returns an equal value for both.
   */
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof ProbeConfig))
      return super.equals(obj);
    ProbeConfig other = (ProbeConfig)obj;
    if (!getName().equals(other.getName()))
      return false;
    if (!getTitle().equals(other.getTitle()))
      return false;
    if (!this.payload.equals(other.payload))
      return false;
    if (hasTimeout() != other.hasTimeout())
      return false;
    if (hasTimeout() &&
      !getTimeout().equals(other.getTimeout()))
      return false;
    if (hasBackoff() != other.hasBackoff())
      return false;
    if (hasBackoff() &&
      !getBackoff().equals(other.getBackoff()))
      return false;
    if (this.verbose != other.verbose)
      return false;
    if (hasPolicy() != other.hasPolicy())
      return false;
    if (hasPolicy() &&
      !getPolicy().equals(other.getPolicy()))
      return false;
    if (this.retryCount != other.retryCount)
      return false;
    if (!this.unknownFields.equals(other.unknownFields))
      return false;
    return true;
  }

  /**
   * Memoized in memoizedHashCode with 0 meaning uncomputed, so a hash that happens to come out as
   * 0 is recomputed on each call. Each field mixes in its field number and then its value; nested
   * messages are mixed in only when present, matching equals.
   */
  public int hashCode() {
    if (this.memoizedHashCode != 0)
      return this.memoizedHashCode;
    int hash = 41;
    hash = (19 * hash) + ItemListProto.probeConfigDescriptor.hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + getName().hashCode();
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getTitle().hashCode();
    hash = (37 * hash) + 3;
    hash = (53 * hash) + this.payload.hashCode();
    if (hasTimeout()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getTimeout().hashCode();
    }
    if (hasBackoff()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getBackoff().hashCode();
    }
    hash = (37 * hash) + 6;
    hash = (53 * hash) + Internal.hashBoolean(this.verbose);
    if (hasPolicy()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getPolicy().hashCode();
    }
    hash = (37 * hash) + 8;
    hash = (53 * hash) + this.retryCount;
    hash = (29 * hash) + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public Builder newBuilderForType() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * The default instance gets a fresh, empty builder; any other message is copied into a new
   * builder through mergeFrom.
   */
  public Builder toBuilder() {
    return (this == DEFAULT_INSTANCE) ?
      new Builder() : new Builder().mergeFrom(this);
  }

  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Must write the same fields under the same conditions as getSerializedSize, since callers may
   * size the output from that value.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    // String fields are cached as UTF-8 bytes before being written.
    Object nameRef = this.name;
    ByteString nameBytes;
    if (nameRef instanceof String) {
      nameBytes = ByteString.copyFromUtf8((String)nameRef);
      this.name = nameBytes;
    } else {
      nameBytes = (ByteString)nameRef;
    }
    if (!nameBytes.isEmpty())
      GeneratedMessageV3.writeString(output, 1, this.name);
    Object titleRef = this.title;
    ByteString titleBytes;
    if (titleRef instanceof String) {
      titleBytes = ByteString.copyFromUtf8((String)titleRef);
      this.title = titleBytes;
    } else {
      titleBytes = (ByteString)titleRef;
    }
    if (!titleBytes.isEmpty())
      GeneratedMessageV3.writeString(output, 2, this.title);
    if (!this.payload.isEmpty())
      output.writeBytes(3, this.payload);
    if (this.timeout != null)
      output.writeMessage(4, getTimeout());
    if (this.backoff != null)
      output.writeMessage(5, getBackoff());
    if (this.verbose)
      output.writeBool(6, this.verbose);
    if (this.policy != null)
      output.writeMessage(7, getPolicy());
    if (this.retryCount != 0)
      output.writeUInt32(8, this.retryCount);
    this.unknownFields.writeTo(output);
  }

  // Reads fields by tag until the end of input or a tag that cannot be kept as an unknown field.
  private ProbeConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Starts from default values, so fields missing from the input keep their defaults.
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        StreamingKeyProto.KeyBuilder policyBuilder;
        ItemMessage.ItemMessageBuilder builder;
        ItemMessage.ItemMessageBuilder backoffBuilder;
        // A tag packs the field number and wire type as (number << 3) | type. For example, 10 = (1
        // << 3) | 2 is a length-delimited field 1, and 48 = (6 << 3) | 0 is a varint field 6; 0
        // means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          case 10:
            this.name = input.readStringRequireUtf8();
            continue;
          case 18:
            this.title = input.readStringRequireUtf8();
            continue;
          case 26:
            this.payload = input.readBytes();
            continue;
          // A second occurrence of field 4 is merged into the first instead of replacing it, via a
          // builder of the earlier value; fields 5 and 7 follow the same rule.
          case 34:
            builder = null;
            if (this.timeout != null) {
              builder = this.timeout.toBuilder();
            }
            this.timeout = (ItemMessage)input.readMessage(ItemMessage.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom(this.timeout);
              this.timeout = builder.buildPartial();
            }
            continue;
          case 42:
            backoffBuilder = null;
            if (this.backoff != null) {
              backoffBuilder = this.backoff.toBuilder();
            }
            this.backoff = (ItemMessage)input.readMessage(ItemMessage.PARSER, extensionRegistry);
            if (backoffBuilder != null) {
              backoffBuilder.mergeFrom(this.backoff);
              this.backoff = backoffBuilder.buildPartial();
            }
            continue;
          case 48:
            this.verbose = input.readBool();
            continue;
          case 58:
            policyBuilder = null;
            if (this.policy != null) {
              policyBuilder = this.policy.toBuilder();
            }
            this.policy = (StreamingKeyProto)input.readMessage(StreamingKeyProto.PARSER, extensionRegistry);
            if (policyBuilder != null) {
              policyBuilder.mergeFrom(this.policy);
              this.policy = policyBuilder.buildPartial();
            }
            continue;
          case 64:
            this.retryCount = input.readUInt32();
            continue;
        }
        // An unrecognized tag is stored in unknownFields; parseUnknownField returns false when the
        // tag ends a group, which stops the loop.
        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
          done = true;
      }
    } catch (InvalidProtocolBufferException ex) {
      // Attaches the partly built message so that Builder.mergeFrom(CodedInputStream, …) can
      // recover the fields read before the error.
      throw ex.setUnfinishedMessage(this);
    } catch (IOException ex) {
      throw (new InvalidProtocolBufferException(ex))
        .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
}
