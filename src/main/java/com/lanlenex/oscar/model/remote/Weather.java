/*
 * Declares no fields, so serialized instances carry no data.
 */
package com.lanlenex.oscar.model.remote;

public class Weather {}
