/*
 * Adds nothing to SensorMeasurement; it only gives it a distinct class.
 */
package com.lanlenex.oscar.db.model;

public class AmbientLight extends SensorMeasurement {
}
