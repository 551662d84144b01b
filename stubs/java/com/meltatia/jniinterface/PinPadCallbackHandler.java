package com.meltatia.jniinterface;

/**
 * Stand-in for the callback type of the terminal's native PIN pad library. Callers only pass an
 * instance through PINPadInterface.setupCallbackHandler, which keeps it; nothing more is asked
 * of it.
 */
public interface PinPadCallbackHandler {
}
