package com.obrenor.utils;

/**
 *  This class provides simple logs.
 */

public class Log extends com.obrenor.utils.logger.Log {
}
