/*
 * Reads JSON payloads from streams or classpath resources and passes each one to
 * AppComponent.check with the current schema before returning it; getTestJSON loads a resource by
 * path and hands the parsing to getPayload.
 */
package com.obrenor.clientcore.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import schema.JsonSchemas;

import org.json.JSONObject;

import component.AppComponent;

public class EventProcessorUtil {


    public static JSONObject getPayload(InputStream inputStream) throws Exception {
          BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuilder out = new StringBuilder();
        String line;
        // Lines are joined without their line breaks, which JSON parsing ignores as whitespace,
        // and the stream is closed after the full read.
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
        inputStream.close();

      JSONObject json = new JSONObject(out.toString());
      AppComponent.check(json, JsonSchemas.current());
        return json;
    }

    public static JSONObject getTestJSON(String path, ClassLoader classLoader) throws Exception{
        InputStream bundleStream = classLoader.getResourceAsStream(path);

        AppComponent.check(bundleStream, JsonSchemas.current());

        JSONObject json = getPayload(bundleStream);

        AppComponent.check(json,  JsonSchemas.current());

        return json;
    }
}
