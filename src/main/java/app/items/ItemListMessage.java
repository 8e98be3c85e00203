/*
 * Holds a protobuf message with two repeated fields, plus any unknown fields read from the wire:
 * field 1 is a list of UTF-8 strings and field 2 a list of nested ItemMessage values. PARSER
 * decodes bytes into a fresh message and seals its lists as unmodifiable, while writeTo and
 * getSerializedSize encode field 1, then field 2, then unknown fields. The nested builder gathers
 * values, sharing immutable lists with messages and copying a list before changing it when it does
 * not own it, tracked by bits in bitField0_. buildPartial hands the builder's lists to a new
 * message, and mergeOther and mergeFromStream fold another message or a stream into the builder.
 */
package app.items;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import app.items.util.MultiplyAddSize;
import app.items.util.StringFieldSize;
import app.items.util.StringFieldWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ItemListMessage extends GeneratedMessageV3 implements MessageOrBuilder
{
	private static final long serialVersionUID = 0L;
	
	/**
	 * Shared empty message with the default empty lists; toBuilder and mergeOther compare against
	 * it by identity.
	 */
	public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
	public static final Parser<ItemListMessage> PARSER = new AbstractParser<ItemListMessage>()
	{
		@Override
		public ItemListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			ItemListMessage message = new ItemListMessage();
			Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // Bit 1 marks that strings was swapped for a fresh mutable list, bit 2 the same for
            // items; without them the first element would be appended to the shared empty
            // defaults.
            int mutable_bitField0_ = 0;
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2);
                        // each occurrence adds one string, so three such tags give a three-element
                        // list.
                        case 10:
                            String stringsItem = input.readStringRequireUtf8();
                            if ((mutable_bitField0_ & 1) == 0) {
                                message.strings = new LazyStringArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            message.strings.add(stringsItem);
                            break;
                        // Tag 18 is field 2, length-delimited ((2 << 3) | 2), holding one embedded
                        // ItemMessage per occurrence.
                        case 18:
                            if ((mutable_bitField0_ & 2) == 0) {
                                message.items = new ArrayList<ItemMessage>();
                                mutable_bitField0_ |= 2;
                            }
                            message.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                            break;
                        default:
                            // Unrecognized tags are kept in unknownFields so they survive
                            // re-serialization; a false return stops parsing.
                            if (!message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets callers such as mergeFromStream still
                // merge what was read.
                throw e.setUnfinishedMessage(message);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(message);
            } finally {
                // Runs on success and on failure, so a partial message is sealed too
                if ((mutable_bitField0_ & 1) != 0) {
                    message.strings = message.strings.getUnmodifiableView();
                }
                if ((mutable_bitField0_ & 2) != 0)
				{
					message.items = Collections.unmodifiableList(message.items);
				}
                // The collected unknown-field set replaces the one from construction, even when
                // parsing failed midway.
                message.unknownFields = unknownFields.build();
                message.makeExtensionsImmutable();
            }
            return message;
		}
	};
	/**
	 * -1 means not yet computed, 0 false, 1 true; isInitialized fills it in.
	 */
	public byte memoizedIsInitialized;
	public LazyStringList strings;
	public List<ItemMessage> items;
	
	@Override
	public Message.Builder newBuilderForType(BuilderParent parent)
	{
		// Used when this message is nested in a parent builder, which receives change
		// notifications.
		return new ItemListBuilder(parent, null);
	}
	
	public ItemListMessage()
	{
		memoizedIsInitialized = -1;
		strings = LazyStringArrayList.EMPTY;
		items = Collections.emptyList();
	}
	
	// The second parameter only tells this constructor apart and is always null
	public ItemListMessage(GeneratedMessageV3.Builder builder, Object o)
	{
		// The superclass takes the builder's unknown fields; buildPartial then sets strings and
		// items, which this constructor leaves unset.
		super(builder);
		memoizedIsInitialized = -1;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(o == this)
			return true;
		// Other message types are compared through the descriptor-based superclass equality.
		if(!(o instanceof ItemListMessage))
			return super.equals(o);
		ItemListMessage other = (ItemListMessage) o;
		if(!strings.equals(other.strings))
			return false;
		if(!items.equals(other.items))
			return false;
		if(!unknownFields.equals(other.unknownFields))
			return false;
		return true;
	}
	
	@Override
	public final UnknownFieldSet getUnknownFields()
	{
		return unknownFields;
	}
	
	public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return ItemListProto.itemListFieldAccessorTable.ensureFieldAccessorsInitialized(ItemListMessage.class, ItemListBuilder.class);
	}
	
	public Message getDefaultInstanceForType()
	{
		return DEFAULT_INSTANCE;
	}
	
	public int getSerializedSize()
	{
		// memoizedSize is -1 until first computed; the message does not change afterward, so the
		// cached value stays valid.
		int size = memoizedSize;
		if(size != -1)
			return size;
		size = 0;
		int strings_ = 0;
		for(int i = 0; i < strings.size(); ++i)
			strings_ = StringFieldSize.computeStringFieldSize(strings, i, strings_);
		
		size += strings_;
		// Each string element costs one extra byte for tag 10, which fits in a single varint byte;
		// two strings add 2 here on top of strings_.
		size += 1 * strings.size();
		for(int i = 0; i < items.size(); ++i)
			size += CodedOutputStream.computeMessageSize(2, items.get(i));
		
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}
	
	@Override
	public int hashCode()
	{
		int hash = memoizedHashCode;
		// 0 is the not-yet-computed marker for memoizedHashCode.
		if(hash != 0)
			return hash;
		hash = 41;
		hash = 19 * hash + ItemListProto.itemListDescriptor.hashCode();
		// Empty repeated fields are skipped, so an empty list hashes the same as an absent one,
		// matching equals.
		if(strings.size() > 0)
		{
			hash = MultiplyAddSize.multiplyAdd(hash, 37, 1, 53) + strings.hashCode();
		}
		
		if(items.size() > 0)
		{
			hash = MultiplyAddSize.multiplyAdd(hash, 37, 2, 53) + items.hashCode();
		}
		
		hash = 29 * hash + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}
	
	public ItemListBuilder toBuilder()
	{
		// The default instance holds nothing to copy, so a fresh builder is enough.
		return this == DEFAULT_INSTANCE ? new ItemListBuilder(null) : (new ItemListBuilder(null)).mergeOther(this);
	}
	
	public final boolean isInitialized()
	{
		byte isInitialized = memoizedIsInitialized;
		if(isInitialized == 1)
			return true;
		if(isInitialized == 0)
			return false;
		// No field is required, so the check always succeeds and is cached as 1.
		memoizedIsInitialized = 1;
		return true;
	}
	
	public void writeTo(CodedOutputStream output) throws IOException
	{
		// The loop index is advanced by the value writeStringField returns rather than by ++i.
		for(int i = 0; i < strings.size(); )
			i = StringFieldWriter.writeStringField(strings, i, output, 1, i, 1);
		
		for(int i = 0; i < items.size(); ++i)
			output.writeMessage(2, items.get(i));
		
		unknownFields.writeTo(output);
	}
	
	public ItemListBuilder newBuilderForType()
	{
		return DEFAULT_INSTANCE.toBuilder();
	}
	
	@Override
	public Object newInstance(UnusedPrivateParameter unused)
	{
		return new ItemListMessage();
	}
	
	public Parser<ItemListMessage> getParserForType()
	{
		return PARSER;
	}
	
	public static final class ItemListBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<ItemListBuilder> implements MessageOrBuilder
	{
		
		public int bitField0_;
		public LazyStringList strings_;
		public List<ItemMessage> items_;
		public RepeatedFieldBuilderV3<ItemMessage, ItemMessage.ItemMessageBuilder, ItemMessage.ItemMessageBuilder> itemsBuilder_;

		@Override
		public Descriptors.Descriptor getDescriptorForType()
		{
			return ItemListProto.itemListDescriptor;
		}
		
		public FieldAccessorTable internalGetFieldAccessorTable()
		{
			return ItemListProto.itemListFieldAccessorTable.ensureFieldAccessorsInitialized(ItemListMessage.class, ItemListBuilder.class);
		}
		
		public ItemListBuilder()
		{
			strings_ = LazyStringArrayList.EMPTY;
			items_ = Collections.emptyList();
			// When the runtime forces field builders, items is managed by itemsBuilder_ from the
			// start.
			if(com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
				getItemsFieldBuilder();
		}
		
		// The marker parameter only tells this constructor apart and is always null
		public ItemListBuilder(Object marker)
		{
			strings_ = LazyStringArrayList.EMPTY;
			items_ = Collections.emptyList();
			if(com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
				getItemsFieldBuilder();
		}
		
		public ItemListBuilder(BuilderParent parent, Object marker)
		{
			super(parent);
			strings_ = LazyStringArrayList.EMPTY;
			items_ = Collections.emptyList();
			if(com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
				getItemsFieldBuilder();
		}
		
		public final boolean isInitialized()
		{
			// No field is required, so a builder is always complete.
			return true;
		}
		
		public ItemListMessage getDefaultInstanceForType()
		{
			return DEFAULT_INSTANCE;
		}
		
		public ItemListBuilder setField(Descriptors.FieldDescriptor field, Object value)
		{
			return (ItemListBuilder) super.setField(field, value);
		}
		
		public ItemListBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
		{
			return (ItemListBuilder) super.addRepeatedField(field, value);
		}
		
		public ItemListMessage build()
		{
			ItemListMessage result = buildPartial();
			// Never throws here, because the message's isInitialized always returns true.
			if(!result.isInitialized())
				throw newUninitializedMessageException(result);
			else
				return result;
		}
		
		@Override
		public ItemListMessage buildPartial()
		{
			ItemListMessage result = new ItemListMessage(this, null);
			// Sealing the list and clearing bit 1 lets the built message share it, while any later
			// builder edit goes through ensureStringsIsMutable and copies it first.
			if((bitField0_ & 1) != 0)
			{
				strings_ = strings_.getUnmodifiableView();
				bitField0_ = (bitField0_ & ~1);
			}
			result.strings = strings_;
			if(itemsBuilder_ == null)
			{
				if((bitField0_ & 2) != 0)
				{
					items_ = Collections.unmodifiableList(items_);
					bitField0_ = (bitField0_ & ~2);
				}
				result.items = items_;
			}
			else
			{
				// When a field builder owns items, items_ is null and the list comes from
				// itemsBuilder_.
				result.items = itemsBuilder_.build();
			}
			onBuilt();
			return result;
		}
		
		public ItemListBuilder mergeFrom(Message other)
		{
			if(other instanceof ItemListMessage)
				return mergeOther((ItemListMessage) other);
			else
			{
				super.mergeFrom(other);
				return this;
			}
		}
		
		public ItemListBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			return mergeFromStream(input, extensionRegistry);
		}
		
		public ItemListBuilder clear()
		{
			return resetState();
		}
		
		public ItemListBuilder clearOneof(Descriptors.OneofDescriptor oneof)
		{
			return (ItemListBuilder) super.clearOneof(oneof);
		}
		
		public ItemListBuilder clearField(Descriptors.FieldDescriptor field)
		{
			return (ItemListBuilder) super.clearField(field);
		}
		
		public ItemListBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
		{
			return (ItemListBuilder) super.setRepeatedField(field, index, value);
		}
		
		public ItemListBuilder mergeUnknownFields(UnknownFieldSet unknownFields)
		{
			return (ItemListBuilder) super.mergeUnknownFields(unknownFields);
		}
		
		public ItemListBuilder setUnknownFields(UnknownFieldSet unknownFields)
		{
			return (ItemListBuilder) super.setUnknownFields(unknownFields);
		}
		
		public ItemListBuilder clone()
		{
			return (ItemListBuilder) super.clone();
		}

		public ItemListBuilder resetState()
		{
			// Empties both lists and clears their bits so the next edit starts from the shared
			// defaults; an existing field builder is cleared in place instead of discarded.
			super.clear();
			strings_ = LazyStringArrayList.EMPTY;
			bitField0_ = (bitField0_ & ~1);
			if (itemsBuilder_ == null) {
				items_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~2);
			} else {
				itemsBuilder_.clear();
			}
			return this;
		}
		
		/**
		 * Copy-on-write: a list this builder does not own (bit 1 clear, such as the shared empty
		 * list or one taken from a message) is copied before the first change.
		 */
		public final void ensureStringsIsMutable()
		{
			if((bitField0_ & 1) == 0)
			{
				strings_ = new LazyStringArrayList(strings_);
				bitField0_ |= 1;
			}
		}
		
		public final ItemListBuilder mergeUnknownSet(UnknownFieldSet unknownFields)
		{
			return (ItemListBuilder) super.mergeUnknownFields(unknownFields);
		}
		
		public ItemListBuilder mergeOther(ItemListMessage other)
		{
			// Merging the default instance adds nothing.
			if(other == ItemListMessage.DEFAULT_INSTANCE)return this;
			if (!other.strings.isEmpty()) {
				// An empty builder list is replaced by the other message's unmodifiable list
				// without copying, and bit 1 is cleared so a later edit copies it.
				if (strings_.isEmpty()) {
					strings_ = other.strings;
					bitField0_ = (bitField0_ & ~1);
				} else {
					ensureStringsIsMutable();
					strings_.addAll(other.strings);
				}
				onChanged();
			}
			if (itemsBuilder_ == null) {
				if (!other.items.isEmpty()) {
					if (items_.isEmpty()) {
						items_ = other.items;
						bitField0_ = (bitField0_ & ~2);
					} else {
						// Same copy-on-write as for strings: a list this builder does not own is
						// copied to an ArrayList before appending.
						if ((bitField0_ & 2) == 0) {
							items_ = new ArrayList<ItemMessage>(items_);
							bitField0_ |= 2;
						}
						items_.addAll(other.items);
					}
					onChanged();
				}
			} else {
				if (!other.items.isEmpty()) {
					// An empty field builder is discarded so the other message's list can be
					// shared directly, then recreated only if field builders are forced.
					if (itemsBuilder_.isEmpty()) {
						itemsBuilder_.dispose();
						itemsBuilder_ = null;
						items_ = other.items;
						bitField0_ = (bitField0_ & ~2);
						itemsBuilder_ = 
							com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
							getItemsFieldBuilder() : null;
					} else {
						itemsBuilder_.addAllMessages(other.items);
					}
				}
			}
			this.mergeUnknownSet(other.unknownFields);
			this.onChanged();
			return this;
		}
		
		public ItemListBuilder mergeFromStream(com.google.protobuf.CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			ItemListMessage parsedMessage = null;
			try
			{
				// parsePartialFrom skips the isInitialized check that a full parse would apply.
				parsedMessage = (ItemListMessage) PARSER.parsePartialFrom(stream, extensionRegistry);
			}
			catch (InvalidProtocolBufferException e)
			{
				// The partly parsed message is still merged in the finally block before the error
				// propagates; unwrapIOException rethrows the underlying IOException when there is
				// one.
				parsedMessage = (ItemListMessage) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			}
			finally
			{
				if (parsedMessage != null)
					mergeOther(parsedMessage);
			}
			return this;
		}

		public final RepeatedFieldBuilderV3<ItemMessage, ItemMessage.ItemMessageBuilder, ItemMessage.ItemMessageBuilder> getItemsFieldBuilder() {
			if (itemsBuilder_ == null) {
				// The second argument tells the field builder whether items_ is already owned and
				// mutable; items_ is set to null afterward, so code must check itemsBuilder_
				// before touching items_.
				itemsBuilder_ = new RepeatedFieldBuilderV3<ItemMessage, ItemMessage.ItemMessageBuilder, ItemMessage.ItemMessageBuilder>(items_, ((bitField0_ & 2) != 0), getParentForChildren(), isClean());
				items_ = null;
			}
			return itemsBuilder_;
		}
	}
	
}
