// Stands in for the Amazon Chime SDK's LogLevel.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }
