package com.lanlenex.oscar.model.remote;

/** The "memory" block of a device's settings, kept as the server sends it. */
public class Memory {
}
