/*
 * Stand-in for the Grain ATM, the grain dispensing machine the app drives over USB serial
 * (CDC-ACM, 19200 8N1, see services/UsbService). Plain Java: test glue hands it the bytes of the
 * host's bulk OUT transfers and returns its answer on the bulk IN transfers.
 */
package stubs.grainatm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Takes dispense commands, one per line ("B" + item id + quantity as three digits, ended by CR
 * and/or LF, e.g. "B12005\r\n" for 5 of item 12), dispenses them and answers each with the item
 * and the quantity dispensed in the same form, the reply UsbService.syncRead(timeout, itemId,
 * qtyDispensed, position) waits for. A line of any other form is not answered, so the host's read
 * times out.
 */
public class GrainAtm {

    private final StringBuilder line = new StringBuilder();
    private final StringBuilder answer = new StringBuilder();
    private final Map<Integer, Integer> dispensed = new HashMap<>();

    /** Bytes the host wrote to the machine. */
    public synchronized void fromHost(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            char c = (char) (data[i] & 0xFF);
            if (c == '\r' || c == '\n') {
                if (line.length() > 0) {
                    dispense(line.toString());
                    line.setLength(0);
                }
            } else {
                line.append(c);
            }
        }
        notifyAll();
    }

    /**
     * Moves up to length answer bytes into dest, waiting up to timeout ms (0 = no limit) for the
     * first. Returns the count, or -1 when nothing came, as a USB bulk transfer does.
     */
    public synchronized int toHost(byte[] dest, int offset, int length, int timeout) {
        long deadline = System.currentTimeMillis() + timeout;
        try {
            while (answer.length() == 0) {
                long left = deadline - System.currentTimeMillis();
                if (timeout > 0 && left <= 0) {
                    return -1;
                }
                wait(timeout > 0 ? left : 0);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
        int count = Math.min(length, answer.length());
        for (int i = 0; i < count; i++) {
            dest[offset + i] = (byte) answer.charAt(i);
        }
        answer.delete(0, count);
        return count;
    }

    /** Total quantity of the item dispensed so far. */
    public synchronized int dispensedQuantity(int itemId) {
        Integer quantity = dispensed.get(itemId);
        return quantity == null ? 0 : quantity;
    }

    private void dispense(String command) {
        // The last three digits are the quantity, the digits between "B" and them the item id.
        if (!command.matches("B\\d{4,12}")) {
            return;
        }
        int itemId = Integer.parseInt(command.substring(1, command.length() - 3));
        int quantity = Integer.parseInt(command.substring(command.length() - 3));
        Integer before = dispensed.get(itemId);
        dispensed.put(itemId, (before == null ? 0 : before) + quantity);
        answer.append(String.format(Locale.ROOT, "B%d%03d\r\n", itemId, quantity));
    }
}
