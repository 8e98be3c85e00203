package app.logging;

import logging.Log2;

/** The app's plain log lines (Log2) under the name the settings listeners use. */
public final class Log extends Log2 {
}
