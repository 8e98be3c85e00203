package com.obrenor.clientcore.model.enums;

public enum EMediaActionEventType {
    SUSPEND, EARMUFF
}
