package com.obrenor.clientcore.model.enums;

public enum EMediaType {
    AUDIO, VIDEO, NONE
}
