// Stands in for the Amazon Chime SDK's LogLevel under its renamed name.
package w2;

public enum b_2 { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }
