package com.meltatia.cashdrawer;

import com.meltatia.Device;

/**
 * The cash drawer of the terminal.
 */
public interface CashDrawerDevice extends Device {
}
