package com.lanlenex.oscar.model.remote;

/**
 * Has no fields, so it serialises as an empty JSON object.
 */
public class EmptyRequest {
    // nothing here
}
