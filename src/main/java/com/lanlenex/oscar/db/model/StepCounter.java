/*
 * Adds no members; behaves exactly like SensorMeasurement.
 */
package com.lanlenex.oscar.db.model;

public class StepCounter extends SensorMeasurement {}
