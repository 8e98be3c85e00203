/*
 * Turns one conversation event, given as JSON, into a typed Event subclass.
 * deserialize(JsonElement) re-parses the element into a JsonMap and hands it to
 * deserialize(JsonMap). That method reads the fields every event shares: cid, id, from, timestamp,
 * _embedded and type. getEventType then classifies the colon-separated type string, and the
 * matching create* builder reads the event-specific fields under body. Small helpers turn nested
 * maps into User, Channel, Direction, Leg and Image values, and split the type string again to get
 * sub-states. The only instance state is the conversation id passed to the constructor, used as
 * the default cid.
 */
package com.obrenor.clientcore.model.events;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.image.Image;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.clientcore.model.member.Initiator;
import com.obrenor.clientcore.model.member.Leg;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.clientcore.model.member.MemberTimeStamp;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;
import com.obrenor.utils.logger.Log;

import app.log.DebugLog;

import app.log2.StringLogger;

import app.text.StringBuilderFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.callbacks2.TextAppender;

/**
 * Implements the project's page-response deserializer for Event. Besides the constant JSON keys,
 * the conversationId set once in the constructor is its only field, so the builders share no
 * mutable state between calls.
 */
public class EventDeserializer implements PageResponseBaseDeserializer<Event> {
    /**
     * The fully qualified class name is the log tag for every log call in this class.
     */
    private static final String TAG = EventDeserializer.class.getName();
    /**
     * Used at the top level for the sender member id, as a fallback member id in member events,
     * and as the direction key inside channel maps.
     */
    private static final String FROM = "from";
    private static final String DIGIT = "digit";
    private static final String DURATION = "duration";
    private static final String CHANNEL = "channel";

    // user
    private static final String USER = "user";
    /**
     * createUser prefers this key and falls back to ID when it is absent.
     */
    private static final String USER_ID = "user_id";
    private static final String NAME="name";
    private static final String IMAGE_URL = "image_url";
    private static final String DISPLAY_NAME = "display_name";
    private static final String CLIENT_REF = "client_ref";

    /**
     * Reused at several levels: the top-level sequence id, the user id fallback, the channel id
     * read as legId in SIP events, and the image representation id.
     */
    private static final String ID = "id";

    // event
    private static final String TIMESTAMP = "timestamp";
    /**
     * At the top level this holds the type-state string such as "member:joined"; inside channel,
     * direction and image maps it is a plain type field.
     */
    private static final String TYPE = "type";
    private static final String BODY = "body";
    private static final String TEXT = "text";

    // embedded event
    private static final String EVENT_EMBEDDED_INFO = "_embedded";
    private static final String EVENT_ID = "event_id";
    private static final String LEG_ID = "leg_id";

    // member event
    private static final String MEMBER_ID = "member_id";
    private static final String INVITED_BY = "invited_by";
    private static final String JOINED = "joined";
    private static final String LEFT = "left";
    private static final String INVITED = "invited";
    private static final String TO = "to";
    private static final String SEEN_BY = "seen_by";
    private static final String DELIVERED_TO = "delivered_to";
    private static final String INITIATOR = "initiator";

    // media
    private static final String STATE = "state";
    private static final String MEDIA = "media";
    private static final String AUDIO = "audio";
    private static final String VIDEO = "video";
    private static final String AUDIO_SETTINGS = "audio_settings";
    private static final String EARMUFFED = "earmuffed";
    private static final String MUTED = "muted";


    // leg status update
    private static final String STATUS = "status";
    /**
     * Array under body in leg events; each entry becomes one Leg in createLegStatusEvent.
     */
    private static final String STATUSHISTORY = "statusHistory";


    // image message
    private static final String IMAGE_REPRESENTATION = "representations";
    private static final String URI = "uri";
    private static final String URL = "url";
    private static final String ORIGINAL = "original";
    private static final String MEDIUM = "medium";
    private static final String THUMBNAIL = "thumbnail";
    private static final String SIZE = "size";

    // sip event
    private static final String NUMBER = "number";
    private static final String EXTENSION = "extension";
    private static final String APPLICATION_ID = "application_id";

    // general event
    private final String conversationId;

    // deleted
    private static final String DELETED = "deleted";


    // members
    private static final String KNOCKING_ID = "knocking_id";

    // cid
    private static final String CID = "cid";


    /**
     * The id given here only matters for events without their own cid.
     */
    public EventDeserializer(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * The digit is kept as a string. The duration goes through Integer.parseInt, so a missing or
     * non-numeric body.duration throws NumberFormatException, which leaves deserialize uncaught.
     */
    private DTMFEvent createDTMFEvent(Integer sequenceId, String conversationId, String fromMemberId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        StringBuilder builder = new StringBuilder()
                .append("EventDeserializer:createDTMFEvent(): sequenceId:").append(sequenceId)
                .append(" conversationId:").append(conversationId)
                .append(" fromMemberId:");
        TextAppender.appendAll(builder, fromMemberId, "timestamp:", timestamp, " typeState:");
        StringLogger.appendAndLog(builder, typeState, TAG);

        String digit = json.getStringByPath(new String[]{BODY, DIGIT});
        int duration = Integer.parseInt(json.getStringByPath(new String[]{BODY, DURATION}));
        return new DTMFEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, digit, duration);
    }

    /**
     * Unlike the other builders this one takes no sender id. The member id comes from
     * body.member_id, or from the top-level "from" when that is missing.
     */
    private MemberEvent createMemberEvent(Integer sequenceId, String conversationId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo,
                                          String typeState, JsonMap json) {

        Log.d(TAG, "createMemberEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId + " timestamp:" + timestamp + " typeState:" + typeState);

        // For "member:joined" this yields JOINED; a type with no colon yields UNKNOWN.
        EMemberState memberState = getMemberState(typeState);

        String invitedBy = json.getStringByPath(new String[]{BODY, INVITED_BY});
        String memberId = json.getStringByPath(new String[]{BODY, MEMBER_ID});

        if(memberId == null) { // some time in member changed state, the member id is under from.
            memberId = json.getStringByPath(new String[]{FROM});
        }
        String clientRef = json.getStringByPath(new String[]{CLIENT_REF});

        // user is null when body.user is absent, because createUser returns null for a null map.
        User user = createUser(json.getJsonMapByPath(new String[]{BODY, USER}));
        MemberTimeStamp memberTimeStamp = createMemberTimeStamp(json.getJsonMapByPath(new String[]{BODY, TIMESTAMP}));
        String stateName = memberState.toString();
        // The initiator key defaults to "left"; the switch replaces it for INVITED and JOINED, and
        // for any other state it becomes the enum's toString.
        String initiatorPath = LEFT;

        String userId = null;
        // userId comes from body.initiator.<state>.member_id and stays null for UNKNOWN. It goes
        // into the argument slot where other builders pass the sender id.
        switch (memberState) {
            case INVITED:
                userId = json.getStringByPath(new String[]{BODY, INITIATOR, INVITED, MEMBER_ID});
                initiatorPath = INVITED;
                break;
            case LEFT:
                userId = json.getStringByPath(new String[]{BODY, INITIATOR, LEFT, MEMBER_ID});
                break;
            case JOINED:
                userId = json.getStringByPath(new String[]{BODY, INITIATOR, JOINED, MEMBER_ID});
                initiatorPath = JOINED;
                break;
            default:
                initiatorPath = stateName;
        }

        // A missing body.channel still yields a Channel, typed APP, because getChannel substitutes
        // a default.
        Channel channel = getChannel(json.getJsonMapByPath(new String[]{BODY, CHANNEL}));

        // media
        boolean enabled = getBooleanFromPath(json, BODY, MEDIA, AUDIO_SETTINGS, "enabled");
        boolean muted = getBooleanFromPath(json, BODY, MEDIA, AUDIO_SETTINGS, MUTED);
        boolean earmuffed = getBooleanFromPath(json, BODY, MEDIA, AUDIO_SETTINGS, EARMUFFED);
        // These three reads use the top-level initiator, not body.initiator. Example:
        // "member:invited" sets initiatorPath to "invited", so the path is
        // initiator.invited.isSystem; Boolean.parseBoolean treats null as false.
        boolean isSystem = Boolean.parseBoolean(json.getStringByPath(new String[]{INITIATOR, initiatorPath, "isSystem"}));
        String memberId2 = json.getStringByPath(new String[]{INITIATOR, initiatorPath, MEMBER_ID});
        String userId2 = json.getStringByPath(new String[]{INITIATOR, initiatorPath, "user_id"});
        return new MemberEvent(sequenceId, userId, conversationId, timestamp, eventEmbeddedInfo,
                memberId, memberState.getId(), invitedBy, user,
                memberTimeStamp, channel,
                enabled, muted, earmuffed, new Initiator(isSystem, memberId2, userId2), clientRef);
    }

    /**
     * Logs the whole map and the path, then returns Boolean.parseBoolean of the value. Only a
     * case-insensitive "true" gives true; an absent or null path gives false.
     */
    private boolean getBooleanFromPath(JsonMap json, String... path) {
        StringLogger.appendAndLog(new StringBuilder()
							.append("getBooleanFromPath():").append(json)
							.append(" path:"), Arrays.toString(path), TAG);

        if (json.isPathExistAndNotNull(path)) {
            String booleanStr = json.getStringByPath(path);
            return Boolean.parseBoolean(booleanStr);
        }
        return false;
    }

    /**
     * Returns null for a null map. The id uses user_id when present and otherwise id; each of the
     * other fields comes straight from its own key.
     */
    private User createUser(JsonMap json) {
        Log.d(TAG, "createUser() ");
        if (json != null) {
            String userId = json.optString(USER_ID, json.optString(ID));
            String name = json.optString(NAME);
            String displayName = json.optString(DISPLAY_NAME);
            String imageUrl = json.optString(IMAGE_URL);
            return new User(userId, name, displayName, imageUrl);
        }
        return null;
    }

    /**
     * Returns null for a null map; each missing timestamp becomes an empty string rather than
     * null.
     */
    private MemberTimeStamp createMemberTimeStamp(JsonMap json) {
        Log.d(TAG, "createMemberTimeStamp() ");
        if (json != null) {
            String joined = json.optString(JOINED, "");
            String left = json.optString(LEFT, "");
            String invited = json.optString(INVITED, "");
            return new MemberTimeStamp(joined, left, invited);
        }
        return null;
    }

    /**
     * Picks the sender field by channel type: app uses user, phone uses number, sip and websocket
     * use uri, and vbc uses extension. Any other type returns null. The paths start at body, so
     * the map given must be the whole event.
     */
    private String getChannelData(JsonMap channelInfo, EChannelType channelType) {

        switch (channelType) {
            case APP:
                return channelInfo.getStringByPath(new String[]{BODY, CHANNEL, FROM, USER});
            case PHONE:
                return channelInfo.getStringByPath(new String[]{BODY, CHANNEL, FROM, NUMBER});
            case SIP:
            case WEBSOCKET:
                return channelInfo.getStringByPath(new String[]{BODY, CHANNEL, FROM, URI});
            case VBC:
                return channelInfo.getStringByPath(new String[]{BODY, CHANNEL, FROM, EXTENSION});
        }
        return null;
    }

    private TypingEvent createTypingEvent(Integer sequenceId, String conversationId, String fromMemberId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        StringBuilder builder = new StringBuilder()
                .append("createTypingEvent(): sequenceId:").append(sequenceId)
                .append(" conversationId:").append(conversationId)
                .append(" fromMemberId:");
        TextAppender.appendAll(builder, fromMemberId, "timestamp:", timestamp, " typeState:");
        StringLogger.appendAndLog(builder, typeState, TAG);

        // The typing state is the third segment, so "text:typing:on" gives "on"; with fewer
        // segments the empty string is passed to ETypingState.getState.
        ETypingState eState = getTypingState(typeState);
        return new TypingEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, eState);
    }


    /**
     * Classifies by the segment before the first colon. Examples: "member:joined" gives MEMBER,
     * "member:media" gives MEDIA, "text" and "text:seen" give MESSAGE, "event:delete" gives
     * MESSAGE, "audio:dtmf" gives DTMF. A null type gives UNKNOWN.
     */
    private EEventType getEventType(String typeState) {
        DebugLog.logMessage("getEventType():", typeState, TAG);
        if (typeState == null) {
            Log.w(TAG, "getEventType null type");
            return EEventType.UNKNOWN;
        }

        // Segments after the second are not used here; "text:typing:on" is decided by "text" and
        // "typing" alone.
        String[] typeParts = typeState.split(":");
        switch (typeParts[0]) { // determine event type by main prefix that is always exist : member:joined--> member
            case "text": {

                if (typeParts.length > 1)
                    return getEventTypeInText(typeParts[1]);
                else return EEventType.MESSAGE;
            }
            case "event": {
                // Within "event", only a case-insensitive "delete" sub-type counts as a message;
                // every other event sub-type is logged and becomes UNKNOWN.
                if (typeParts.length>1 && typeParts[1].equalsIgnoreCase("delete"))     return EEventType.MESSAGE;
                Log.w(TAG, "getEventType unknown type:" + typeState);
                return EEventType.UNKNOWN;
            }
            case "image": {
                return EEventType.MESSAGE;
            }
            case "audio":
                // Within "audio", only the "dtmf" sub-type is recognised.
                if (typeParts[1].equals("dtmf"))
                    return EEventType.DTMF;
                else
                    return EEventType.UNKNOWN;

            case "leg":
                return EEventType.LEG_STATUS_UPDATE;
            case "member":
                // The media sub-type is split out to MEDIA; every other member sub-type, including
                // unknown ones, becomes MEMBER.
                if (typeParts[1].equals("media")) return EEventType.MEDIA;
                return EEventType.MEMBER;
            case "sip":
                return EEventType.SIP;
            case "custom":
                return EEventType.CUSTOM;
            case "rtc":
                return EEventType.RTC;
            default: {
                Log.w(TAG, "getEventType unknown type:" + typeState);
                return EEventType.UNKNOWN;
            }
        }
    }

    /**
     * Handles the second segment of "text" types: typing goes to TYPING, while delivered and seen
     * receipts are handled as MESSAGE events.
     */
    private EEventType getEventTypeInText(String parse) {

        Log.d(TAG, "getEventTypeInText():" + parse);
        switch (parse) {
            case "typing":
                return EEventType.TYPING;
            case "delivered":
            case "seen":
                return EEventType.MESSAGE;
            default: {
                Log.w(TAG, "getEventTypeInText unknown type:" + parse);
                return EEventType.UNKNOWN;
            }
        }
    }

    /**
     * Called only for TYPING events, whose type always has at least two segments, so typeState is
     * non-null here.
     */
    private ETypingState getTypingState(String typeState) {
        Log.d(TAG, "getTypingState():" + typeState);
        String[] typeParts = typeState.split(":");
        String typeState2 = (typeParts.length > 2) ? typeParts[2] : "";

        return ETypingState.getState(typeState2);
    }

    /**
     * Compares the second segment exactly, with case kept. "member:left" gives LEFT, and a type
     * with no colon gives UNKNOWN.
     */
    private EMemberState getMemberState(String typeState) {

        Log.d(TAG, "getMemberState():" + typeState);
        String state = (typeState.contains(":")) ? typeState.split(":")[1] : "";

        switch (state) {
            case "joined":
                return EMemberState.JOINED;
            case "left":
                return EMemberState.LEFT;
            case "invited":
                return EMemberState.INVITED;
            default:
                DebugLog.logMessage("Unknown state for message state:", state, TAG);
                return EMemberState.UNKNOWN;
        }
    }

    /**
     * The state comes from the second segment. "text" and "image" have none and give CREATED,
     * "text:seen" gives SEEN, and "event:delete" gives DELETED.
     */
    private EMessageState getMessageState(String typeState) {

        Log.d(TAG, "getMessageState():" + typeState);
        String state = (typeState.contains(":")) ? typeState.split(":")[1] : "";

        switch (state) {
            case "delivered":
                return EMessageState.DELIVERED;
            case "seen":
                return EMessageState.SEEN;
            case "":
                return EMessageState.CREATED;
            case "delete":
                return EMessageState.DELETED;
            default:
                DebugLog.logMessage("Unknown state for event state:", state, TAG);
                return EMessageState.UNKNOWN;
        }
    }

    /**
     * Only the first segment decides the kind, so "text:seen" is TEXT and "event:delete" is
     * GENERAL.
     */
    private EMessageType getMessageType(String typeState) {

        Log.d(TAG, "getMessageType():" + typeState);
        String[] typeParts = typeState.split(":");
        switch (typeParts[0]) {
            case "text":
                return EMessageType.TEXT;
            case "image":
                return EMessageType.IMAGE;
            case "event":
                return EMessageType.GENERAL;
            default:
                DebugLog.logMessage("Unknown type for message type:", typeState, TAG);
                return EMessageType.UNKNOWN;
        }
    }

    private MessageEvent createMessageEvent(Integer sequenceId, String cid, String fromMemberId, String
            timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        StringBuilder builder = new StringBuilder()
                .append("createMessageEvent(): sequenceId:").append(sequenceId)
                .append(" conversationId:").append(cid)
                .append(" fromMemberId:");
        TextAppender.appendAll(builder, fromMemberId, "timestamp:", timestamp, " typeState:");
        StringLogger.appendAndLog(builder, typeState, TAG);

        EMessageType messageType = getMessageType(typeState);
        if (messageType == null) {
            Log.d(TAG,
                    "createMessageEvent Unknown messageType sequenceId:" + sequenceId +
                    " fromMemberId:" + fromMemberId +
                    " conversationId:" + cid +
                    " timestamp:" + timestamp);
            return null;
        }

        EMessageState eState = getMessageState(typeState);
        String message = json.getStringByPath(new String[]{BODY, TEXT});
        // eventId is -1 when body has no event_id. It is set on receipts and deletions that point
        // at another message.
        int eventId = json.getIntFromPath(new String[]{BODY}, EVENT_ID, -1);

        ImageRepresentation imageRepresentation = null;
        // Only image messages get a representation; for other types it stays null.
        if (messageType == EMessageType.IMAGE)
            imageRepresentation = createImageRepresentation(json);

        // Keyed by state and filled only from the JSON. ConcurrentHashMap rejects null values, and
        // the lists put here are always non-null.
        ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> deliveredSeenMembers =
                new ConcurrentHashMap<>();

        // The delivered and seen lists are built only when a top-level "state" object exists. When
        // it does, both keys are present, even if one list ends up empty.
        if( json.isPathExistAndNotNull(new String[]{STATE}) ){

            EMessageState deliveredState=EMessageState.DELIVERED;

            List<MemberForMessageStateBundle> membersForState = getMembersForState(json, deliveredState);
            deliveredSeenMembers.put(deliveredState, membersForState);

            deliveredState = EMessageState.SEEN;
            membersForState = getMembersForState(json, deliveredState);
            deliveredSeenMembers.put(deliveredState, membersForState);
        }

        // A deleted timestamp adds DELETED with an empty list; only the key's presence carries
        // meaning.
        if (json.isPathExistAndNotNull(new String[]{BODY, TIMESTAMP, DELETED})){
            List<MemberForMessageStateBundle> membersForState = new ArrayList<>();
            deliveredSeenMembers.put(EMessageState.DELETED, membersForState);

        }

        return new MessageEvent(sequenceId, fromMemberId, cid, timestamp, eventEmbeddedInfo,
                eventId, eState, messageType, message,
                imageRepresentation, deliveredSeenMembers);
    }

    /**
     * Reads state.delivered_to or state.seen_by as a map from member id to timestamp. Example:
     * seen_by {"m1":"t1"} yields one bundle ("m1","t1").
     */
    private List<MemberForMessageStateBundle> getMembersForState(JsonMap json, EMessageState messageState) {

        Log.d(TAG, "EventDeserializer:getMembersForState() messageState:" + messageState);

        String[] statePath;
        switch (messageState) {
            case DELIVERED:
                statePath = new String[]{STATE, DELIVERED_TO};
                break;
            case SEEN:
                statePath = new String[]{STATE, SEEN_BY};
                break;

            default:
                statePath = new String[0];
        }

        String[] memberIds = json.getStringKeysByPath(statePath);

        List<MemberForMessageStateBundle> members = new ArrayList<>();

        // one extra slot at the end for the member id key
        String [] paths = Arrays.copyOf(statePath, statePath.length + 1);
        // The same array is reused for every member: only its last slot is overwritten, turning
        // [state, seen_by, _] into [state, seen_by, m1] before each read.
        for (String memberId : memberIds) {

            paths [ paths.length - 1 ] = memberId;
            String timestamp = json.getStringByPath(paths);
            MemberForMessageStateBundle item = new MemberForMessageStateBundle(memberId, timestamp);
            members.add(item);
        }
        return members;
    }

    /**
     * Returns null and logs a warning when body.representations is missing or null. Otherwise it
     * builds the original, medium and thumbnail images from that object.
     */
    private ImageRepresentation createImageRepresentation(JsonMap json) {
        Log.d(TAG, "createImageRepresentation()");
        if (json.isPathExistAndNotNull(new String[]{BODY, IMAGE_REPRESENTATION})) {

            JsonMap representation = json.getJsonMapByPath(new String[]{BODY, IMAGE_REPRESENTATION});
            // A missing id becomes "" rather than null.
            String id = representation.getStringByPath(new String[]{ID}, "");
            Image original = createImage(representation, ORIGINAL);
            Image medium = createImage(representation, MEDIUM);
            Image thumbnail = createImage(representation, THUMBNAIL);

            return new ImageRepresentation(id, original, medium, thumbnail);
        } else {
            Log.w(TAG, "failed on createImageRepresentation json is empty:" + json);
            return null;
        }
    }

    /**
     * Reads id, url, size and type under the given key, defaulting each to "". Note that the Image
     * constructor takes them in the order url, id, type, size.
     */
    private Image createImage(JsonMap representation, String key) {
        DebugLog.logMessage("createImage() name:", key, TAG);

        String id = representation.getStringByPath(new String[]{key, "id"}, "");
        String url = representation.getStringByPath(new String[]{key, URL}, "");
        String size = representation.getStringByPath(new String[]{key, SIZE}, "");
        String type = representation.getStringByPath(new String[]{key, TYPE}, "");

        return new Image(url, id, type, size);
    }


    private SipEvent createSipEvent(Integer sequenceId, String cid, String fromMemberId, String
            timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createSipEvent(): sequenceId:").append(sequenceId).append(" conversationId:").append(cid).append(" fromMemberId:");
        TextAppender.appendAll(stringBuilder, fromMemberId, "timestamp:", timestamp, " typeState:");
        Log.d(TAG, stringBuilder.append(typeState).toString());

        // application_id is read from the top level, not from body.
        String appId = json.optString(APPLICATION_ID);

        String channelType = json.getStringByPath(new String[]{BODY, CHANNEL, TYPE});
        // The channel's own id is what the SipEvent stores as its leg id.
        String legId = json.getStringByPath(new String[]{BODY, CHANNEL, ID});


        // Only the destination number is read; the other "to" fields are not.
        String toNumber = json.getStringByPath(new String[]{BODY, CHANNEL, TO, NUMBER});

        EChannelType eChannelType = EChannelType.getState(channelType);
        ESipState eSipState = getSipState(typeState);

        return new SipEvent(sequenceId, fromMemberId, cid, timestamp, eventEmbeddedInfo, eSipState, appId, toNumber,
                eChannelType, legId );
    }

    /**
     * The state is the second segment, so "sip:ringing" becomes ESipState.getState("ringing"); a
     * type with no colon gives UNKNOWN.
     */
    private ESipState getSipState(String typeState){

        String[] split = typeState.split(":");
        if( split.length >1 ){
            return ESipState.getState(split[1]);
        }
        return ESipState.UNKNOWN;
    }

    private MediaEvent createMediaEvent(Integer sequenceId, String cid, String fromMemberId, String
            timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        StringBuilder builder = new StringBuilder()
                .append("createMediaEvent(): sequenceId:").append(sequenceId)
                .append(" conversationId:").append(cid)
                .append(" fromMemberId:");
        TextAppender.appendAll(builder, fromMemberId, "timestamp:", timestamp, " typeState:");
        StringLogger.appendAndLog(builder, typeState, TAG);

        // Both the state and the type are decided by which key exists under body. Audio is checked
        // first, so a body holding both audio and video is treated as audio.
        EMediaState mediaState = getMediaState(json);
        EMediaType mediaType = getMediaType(json);

        boolean muted = getBooleanFromPath(json, BODY, MEDIA, AUDIO_SETTINGS, MUTED);
        boolean earMuffed = getBooleanFromPath(json, BODY, MEDIA, AUDIO_SETTINGS, EARMUFFED);
        return new MediaEvent(sequenceId,
                fromMemberId,
                cid,
                timestamp,
                eventEmbeddedInfo,
                mediaType,
                mediaState,
                muted,
                earMuffed);

    }

    /**
     * The event name is everything after the first colon, so "custom:my_event" gives "my_event".
     * With no colon, indexOf returns -1 and the whole string is kept; a null type leaves the name
     * empty.
     */
    private CustomEvent createCustomEvent(Integer sequenceId, String conversationId, String fromMemberId, String
            timestamp, EventEmbeddedInfo eventEmbeddedInfo, JsonMap json) {

        String type = json.getStringByPath(new String[]{TYPE});
        String eventName = "";
        if (type != null) {
            int indexOf = type.indexOf(":");
            eventName = type.substring(indexOf + 1);
        }

        String body = json.optString(BODY, "");

        // Gson parses the body text into an untyped HashMap, where JSON numbers come back as
        // Double under Gson's default mapping.
        HashMap hashMap = new Gson().fromJson(body, HashMap.class);
        return new CustomEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, eventName,
                hashMap);
    }

    /**
     * The audio or video value is passed to EMediaState.getState; when neither key is present the
     * result is MEDIA_STATE_UNKNOWN.
     */
    private EMediaState getMediaState(JsonMap json) {
        Log.d(TAG, "getMediaState():" + json);

        if (json.isPathExistAndNotNull(new String[]{BODY, AUDIO})) {
            return EMediaState.getState(json.getStringByPath(new String[]{BODY, AUDIO}));
        } else if (json.isPathExistAndNotNull(new String[]{BODY, VIDEO})) {
            return EMediaState.getState(json.getStringByPath(new String[]{BODY, VIDEO}));
        } else return EMediaState.MEDIA_STATE_UNKNOWN;
    }

    private EMediaType getMediaType(JsonMap json) {
        Log.d(TAG, "getMediaType():" + json);

        if (json.isPathExistAndNotNull(new String[]{BODY, AUDIO})) {
            return EMediaType.AUDIO;
        } else if (json.isPathExistAndNotNull(new String[]{BODY, VIDEO})) {
            return EMediaType.VIDEO;
        } else return EMediaType.NONE;
    }


    /**
     * Builds one Leg per statusHistory entry, all sharing body.leg_id. Each entry's
     * conversation_id and member_id, when present, overwrite the values passed in, so the last
     * entry carrying them decides the event's conversation and sender.
     */
    private LegStatusEvent createLegStatusEvent(Integer sequenceId, String conversationId, String
            fromMemberId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String
            typeState, JsonMap json) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EventDeserializer:createLegStatusEvent(): sequenceId:").append(sequenceId).append(" conversationId:").append(conversationId).append(" fromMemberId:");
        TextAppender.appendAll(stringBuilder, fromMemberId, "timestamp:", timestamp, " eventEmbeddedInfo:");
        Log.d(TAG, stringBuilder.append(eventEmbeddedInfo).append(" typeState:").append(typeState).toString());

        String legId = json.getStringByPath(new String[]{BODY, LEG_ID});

        JsonMap[] statusHostory = json.getObjectsArrayFromPath(new String[]{BODY, STATUSHISTORY});
        // A missing history array is treated as empty, so the event gets a zero-length legs array
        // instead of null.
        if (statusHostory == null) statusHostory = new JsonMap[0];
        Leg[] legs = new Leg[statusHostory.length];
        for (int i = 0; i < statusHostory.length; i++) {

            JsonMap tmp = statusHostory[i];
            conversationId = tmp.optString("conversation_id",conversationId);
            fromMemberId = tmp.optString(MEMBER_ID,fromMemberId);

            // A missing status becomes null in the Leg.
            String status = tmp.optString(STATUS,null);

            legs[i] = new Leg(legId, status);

        }
        return new LegStatusEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, legs);
    }

    /**
     * A null map yields an APP channel whose from, to, leg id and legs are all null. Otherwise the
     * type, both directions, the knocking id and the legs array are read from the map.
     */
    private Channel getChannel(JsonMap channelInfo) {
        if (channelInfo == null)
            return new Channel(EChannelType.APP.toString(), null, null, null, null);

        String eChannelTypeString = channelInfo.getStringByPath(new String[]{TYPE});

        Direction from = getDirection(channelInfo.getJsonMapByPath(new String[]{FROM}));
        Direction to = getDirection(channelInfo.getJsonMapByPath(new String[]{TO}));
        String legId = channelInfo.getStringByPath(new String[]{KNOCKING_ID});
        Leg[] legs = getLegs(channelInfo.getObjectsArrayFromPath(new String[]{"legs"}));

        return new Channel(eChannelTypeString, from, to, legId, legs);

    }

    /**
     * A null array gives an empty Leg array. Each entry is read for its status and leg_id.
     */
    private Leg[] getLegs(JsonMap[] legsJson) {
        if(legsJson == null ) return new Leg[0];

        Leg[] legs = new Leg[legsJson.length];
        for (int i = 0; i < legsJson.length; i++) {
            String status = legsJson[i].getStringByPath(new String[]{STATUS});
            String legId = legsJson[i].getStringByPath(new String[]{"leg_id"});
            legs[i] = new Leg(legId, status);
        }
        return legs;
    }

    /**
     * Returns null for a missing direction map. Every field is copied as is; absent keys become
     * null in the Direction.
     */
    private Direction getDirection(JsonMap json) {
        if (json == null) return null;

        String type = json.getStringByPath(new String[]{TYPE});
        String user = json.getStringByPath(new String[]{USER});
        String number = json.getStringByPath(new String[]{NUMBER});
        String extension = json.getStringByPath(new String[]{EXTENSION});
        String uri = json.getStringByPath(new String[]{"uri"});

        return new Direction(type, user, number, uri, extension);
    }

    /**
     * Re-serializes the Gson element to text and builds a JsonMap from it. On a
     * JsonSyntaxException it logs and returns null, and any other exception from the builders
     * propagates.
     */
    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonMap jsonMap = null;
        try {
            jsonMap = new JsonMap(json.toString());
        } catch (JsonSyntaxException e) {
            Log.d(TAG, StringBuilderFactory.create("got bad syntax json ").append(json.toString()).toString());
            return null;
        }
        return deserialize(jsonMap, typeOfT, context);
    }

    /**
     * Reads the fields shared by all events, classifies the type, and dispatches to one builder.
     * The builders may return null, and that null is returned as is.
     */
    @Override
    public Event deserialize(JsonMap json, Type typeOfT, JsonDeserializationContext context) {
        Event event = null;

        // Precedence is the event's cid, then the constructor's conversationId, then
        // conversation_id. Example: with a null constructor id and only conversation_id "C" in the
        // event, cid is "C".
        String cid = json.optString(CID, conversationId);
        if (cid == null) {
            // fall back to the conversation_id field
            cid = json.optString("conversation_id");
        }
        Integer sequenceId = json.optInt(ID);
        String fromMember = json.optString(FROM);

        String timestamp = json.optString(TIMESTAMP);
        EventEmbeddedInfo eventEmbeddedInfo = json.getObject(EVENT_EMBEDDED_INFO, EventEmbeddedInfo.class);

        // "event_type" is read only when "type" is missing; if both are missing getEventType
        // returns UNKNOWN.
        String typeState = json.optString(TYPE);
        if (typeState == null) typeState = json.optString("event_type");
        EEventType eventType = getEventType(typeState);

        switch (eventType) {
            case MESSAGE:
                event = createMessageEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case TYPING:
                event = createTypingEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case MEMBER:
                // The member builder gets no sender id; it takes the member id from the body or
                // from "from" itself.
                event = createMemberEvent(sequenceId, cid, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case LEG_STATUS_UPDATE:
                event = createLegStatusEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case DTMF:
                event = createDTMFEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case SIP:
                event = createSipEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case MEDIA:
                event = createMediaEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, typeState, json);
                break;
            case CUSTOM:
                event = createCustomEvent(sequenceId, cid, fromMember, timestamp, eventEmbeddedInfo, json);
                break;
            // Catches UNKNOWN and also RTC, which getEventType returns but which has no builder;
            // both produce a plain Event tagged UNKNOWN with only the common fields.
            default: {
                Log.d(TAG,
                        "Unknown event sequenceId:" + sequenceId +
                                " fromMemberId:" + fromMember +
                                " conversationId:" + cid +
                                " timestamp:" + timestamp);
                event = new Event(EEventType.UNKNOWN, sequenceId, fromMember, cid, timestamp, eventEmbeddedInfo);
            }
        }
        return event;
    }
}
