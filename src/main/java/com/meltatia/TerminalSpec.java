package com.meltatia;

/**
 * Description of the terminal itself, obtained from POSTerminal.getTerminalSpec.
 */
public interface TerminalSpec {
}
