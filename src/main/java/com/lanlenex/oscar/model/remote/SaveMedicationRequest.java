/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.lanlenex.oscar.model.remote;

public class SaveMedicationRequest {
}
