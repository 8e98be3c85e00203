/*
 * Implements ILogger by first checking each call's level against the configured level and then
 * passing tag and message through a byte-wise XOR with the 64-bit log key. The level starts at
 * CRITICAL, and both level and key can be changed at any time through the setters. HTTP lines from
 * OkHttp arrive through log() and are handled as verbose.
 */
package com.obrenor.utils.logger.implementation;

import com.obrenor.utils.logger.ILogger;

public class SimpleLogger implements ILogger {
    /**
     * Until changed, only the critical methods pass the level check.
     */
    private eLogLevel logLevel = eLogLevel.CRITICAL;
    private long logKey = 0;

    /**
     * A call runs when its level's number is at or below the configured one. Example: with WARNING
     * (2) configured, c (1) and w (2) pass, while d (4), i (8), v (16) and s (32) do not.
     */
    private boolean isShouldLog(eLogLevel needLogLevel) {
        return needLogLevel.getValue() <= logLevel.getValue();
    }

    /**
     * Works on the bytes from getBytes(), a new array, so the input string is unchanged, and
     * returns a new string built from the XORed bytes.
     */
    private String obfuscate(String text, long logD) {

        byte[] byteArray = text.getBytes();
        byte value = 0;

        for (int i = 0; i < byteArray.length; i++) {
            // Byte i is XORed with one byte of the key chosen by i mod 8, since the cast to byte
            // keeps only the low 8 bits of the shifted key. Byte 0 uses the key's lowest byte,
            // byte 7 its highest, and byte 9 the second-lowest again. For example, 'A' (0x41) XOR
            // 0x0F gives 0x4E.
            value = (byte) (byteArray[i] ^ (logD >> ((i % 8) * 8)));
            byteArray[i] = value;
        }

        // Decoded with the platform default charset, the same one getBytes used.
        return new String(byteArray);
    }

    @Override
    public void setLogLevel(eLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void setLogKey(long logKey) {
        this.logKey = logKey;
    }

    @Override
    public void c(String tag, String msg) {
        if (isShouldLog(eLogLevel.CRITICAL)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void c(String tag, String msg, Throwable tr) {
        if (isShouldLog(eLogLevel.CRITICAL)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void log(String message) {
        // Routed to the verbose level, so HTTP lines pass only when the level is VERBOSE or
        // SENSITIVE.
        v("HttpLoggingInterceptor", message);
    }

    @Override
    public void d(String tag, String msg) {
        if (isShouldLog(eLogLevel.DEBUG)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (isShouldLog(eLogLevel.DEBUG)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }

    }

    @Override
    public void i(String tag, String msg) {
        if (isShouldLog(eLogLevel.INFO)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (isShouldLog(eLogLevel.INFO)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void s(String tag, String msg) {
        // SENSITIVE has the highest number, 32, so these calls pass only when the level is set to
        // SENSITIVE itself.
        if (isShouldLog(eLogLevel.SENSITIVE)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void s(String tag, String msg, Throwable tr) {
        if (isShouldLog(eLogLevel.SENSITIVE)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void v(String tag, String msg) {
        if (isShouldLog(eLogLevel.VERBOSE)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        if (isShouldLog(eLogLevel.VERBOSE)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (isShouldLog(eLogLevel.WARNING)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (isShouldLog(eLogLevel.WARNING)){
            obfuscate(tag, logKey);
            obfuscate(msg, logKey);
        }
    }
}
