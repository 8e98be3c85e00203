/*
 * Holds a custom event for Gson to serialize: the sending member under from, a caller-chosen event
 * name under type and a free-form key/value map under body. All three values are set once in the
 * constructor and read back through plain getters.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CustomEventInfo extends RequestInfo {

    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String customType;

    /**
     * The constructor stores the caller's map reference, so changes the caller makes to that map
     * later still show up when this object is serialized.
     */
    @SerializedName("body")
    private final HashMap<String, Object> body;

    public CustomEventInfo(String memberId, String customType, HashMap<String, Object> body) {
        this.memberId = memberId;
        this.customType = customType;
        this.body = body;
    }

    public HashMap<String, Object> getBody() {
        return body;
    }

    public String getCustomType() {
        return customType;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String toString() {
        return "TextMessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", customType='" + customType + '\'' +
                ", body=" + body +
                '}';
    }

    public class Body {
        private final HashMap<String, Object> customData;

        public Body(HashMap customData) {
            this.customData = customData;
        }

        public HashMap getCustomData() {
            return customData;
        }

        @Override
        public String toString() {
            return "body{" +
                    "customData='" + customData + '\'' +
                    '}';
        }
    }
}
