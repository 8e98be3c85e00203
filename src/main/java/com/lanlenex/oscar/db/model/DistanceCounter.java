package com.lanlenex.oscar.db.model;

/**
 * Distance counter measurement.
 */
public class DistanceCounter extends SensorMeasurement {


}
