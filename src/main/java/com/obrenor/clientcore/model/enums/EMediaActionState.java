package com.obrenor.clientcore.model.enums;

public enum EMediaActionState {
    ON, OFF
}
