package com.obrenor.utils;

public final class R {
    private R() {
    }
}
