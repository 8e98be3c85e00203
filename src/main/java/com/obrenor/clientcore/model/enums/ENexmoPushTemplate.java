/*
 * Maps push template names to the DEFAULT and CUSTOM constants: getPushTemplate(String) scans
 * values() for a case-insensitive match, so "Default" yields DEFAULT, and returns null when
 * nothing matches, including a null name.
 */
package com.obrenor.clientcore.model.enums;

public enum ENexmoPushTemplate {
    DEFAULT("default"),
    CUSTOM("custom");

    private final String pushTemplate;

    ENexmoPushTemplate(String pushTemplate) {
        this.pushTemplate = pushTemplate;
    }

    public static ENexmoPushTemplate getPushTemplate(String templateName) {
        for (ENexmoPushTemplate template : values()) {
            if (template.getPushTemplate().equalsIgnoreCase(templateName)) {
                return template;
            }
        }
        return null;
    }

    public String getPushTemplate() {
        return pushTemplate;
    }
}
