/*
 * Provider of AttributeValue items whose superclass name is ConsentProvider when built with type 1
 * and OriginAttributeProvider for any other type, such as 0.
 */
package app.telemetry;

import com.flurry.sdk.w2_2;

import java.util.HashMap;

public final class AttributeProvider extends w2_2<AttributeValue> {

    public AttributeProvider(int type) {
        super(type != 1 ? "OriginAttributeProvider" : "ConsentProvider");
        if(type != 1) {
            new HashMap();
        }
    }
}
