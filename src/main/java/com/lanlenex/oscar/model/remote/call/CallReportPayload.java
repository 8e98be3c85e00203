/*
 * A plain mutable structure for a call report: call metadata, per-user media statistics and an
 * event log. Constructors create every list and nested object up front, so callers can add to them
 * at once without null checks. The top-level references are final, so the containers can be filled
 * but not replaced. Each statistic is a list of Value samples, each pairing a timestamp with an
 * int.
 */
package com.lanlenex.oscar.model.remote.call;

import java.util.ArrayList;
import java.util.List;

public class CallReportPayload {

    public final CallData callData;
    public final DataAnalytics dataAnalytics;
    public final List<EventLog> eventLog;

    public CallReportPayload() {
        dataAnalytics = new DataAnalytics();
        eventLog = new ArrayList<>();
        callData = new CallData();
    }

    public static class DataAnalytics {

        /**
         * subscribers and publisher are both lists of UserData and start empty.
         */
        public final List<UserData> subscribers;

        public final List<UserData> publisher;

        public final Connection connection;

        public DataAnalytics() {
            subscribers = new ArrayList<>();
            publisher = new ArrayList<>();
            connection = new Connection();
        }
    }

    public static class UserData {

        /**
         * Not set by the constructor; stays null until assigned, while every statistic list starts
         * empty.
         */
        public String userId;
        public List<Value> audioPacketsLost;
        public List<Value> videoPacketsLost;
        public List<Value> audioPacketsTransmitted;
        public List<Value> audioReceivePacketLossPercent;
        public List<Value> audioSendPacketLossPercent;
        public List<Value> audioBytesTransmitted;
        public List<Value> videoPacketsTransmitted;
        public List<Value> videoBytesTransmitted;
        public List<Value> videoAvailableSendBandwidth;
        public List<Value> videoAvailableReceiveBandwidth;
        public List<Value> videoSendBitrate;
        public List<Value> videoSendPacketLossPercent;
        public List<Value> videoReceiveBitrate;
        public List<Value> videoReceivePacketLossPercent;

        public UserData() {
            audioPacketsLost = new ArrayList<>();
            videoPacketsLost = new ArrayList<>();
            audioPacketsTransmitted = new ArrayList<>();
            audioReceivePacketLossPercent = new ArrayList<>();
            audioSendPacketLossPercent = new ArrayList<>();
            audioBytesTransmitted = new ArrayList<>();
            videoPacketsTransmitted = new ArrayList<>();
            videoBytesTransmitted = new ArrayList<>();
            videoAvailableSendBandwidth = new ArrayList<>();
            videoAvailableReceiveBandwidth = new ArrayList<>();
            videoSendBitrate = new ArrayList<>();
            videoSendPacketLossPercent = new ArrayList<>();
            videoReceiveBitrate = new ArrayList<>();
            videoReceivePacketLossPercent = new ArrayList<>();
        }
    }

    public static class Value {

        public long timestamp;
        /**
         * Stored as an int, so fractional readings such as loss percentages must be rounded or
         * truncated by whoever creates the sample.
         */
        public int value;

        public Value(long timestamp, int value) {
            this.timestamp = timestamp;
            this.value = value;
        }
    }

    public static class Connection {

        /**
         * Left null by the constructor; latency starts as an empty list.
         */
        public String url;
        public List<Latency> latency;

        public Connection() {
            latency = new ArrayList<>();
        }
    }

    /**
     * A latency sample like Value but with a description. It has no constructor, so its fields
     * stay 0 or null until set.
     */
    public static class Latency {

        public long timestamp;
        public int value;
        public String description;
    }

    /**
     * Public mutable fields with no constructor; each starts as null or 0 until assigned.
     */
    public static class EventLog {
        public String userId;
        public String description;
        public String type;
        public long timestamp;
    }

    /**
     * Only subscriberUserIds is final and created up front. sessionId, token and publisherUserId
     * start null, and start and end start at 0.
     */
    public static class CallData {

        public String sessionId;
        public final List<String> subscriberUserIds;
        public String token;
        public String publisherUserId;
        public long start;
        public long end;

        public CallData() {
            subscriberUserIds = new ArrayList<>();
        }
    }
}
