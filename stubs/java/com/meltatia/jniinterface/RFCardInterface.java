package com.meltatia.jniinterface;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's native contactless (RF) card reader library (JNI wrapper): a
 * simulated reader on which a run puts a card with putCard(cardType, uid) and takes it away with
 * removeCard(). A card put back with the same type and UID keeps what was written to it.
 * <ul>
 * <li>Card types are the reader's codes: 0 CPU card, 1 Mifare Classic 1K (also 2, 3, 6 to 9, all
 * with 1K memory), 4 Mifare Ultralight (16 pages), 5 Ultralight C (48 pages).</li>
 * <li>searchBegin starts a search that ends with an event on notifyEvent, notified on
 * rfcardinterfaceLock: 0 card found (eventData: UID length, then the UID), 1 search timed out.
 * searchEnd and notifyCancel end a search with event 3.</li>
 * <li>Mifare Classic: 16 sectors of 4 blocks of 16 bytes; block 3 of each sector is the trailer
 * (key A, access bits, key B; keys FF..FF when new, key A reads back as zeros). A sector's blocks
 * are read and written only after its key A (key type 0) or key B (1) is verified; access bits
 * are kept but not enforced. Block 0 of sector 0 (UID, manufacturer data) cannot be written.
 * Value blocks: value, its inverse, value (each 4 bytes, least significant first), then the
 * address byte, its inverse, address, inverse. restore, increment and decrement load the
 * block's value, changed by the amount, into the transfer buffer; transfer writes it back.</li>
 * <li>Ultralight: 4-byte pages addressed by block (sector 0); pages 0 and 1 (UID) cannot be
 * written. Ultralight C keeps its 16-byte key ("BREAKMEIFYOUCAN!" when new) in pages 44 to 47,
 * checked by verify key type 2; they read back as zeros.</li>
 * <li>transmit: the card answers GET DATA (FF CA 00 00) with its UID and 90 00, and any other
 * command with 6D 00 (instruction not supported).</li>
 * </ul>
 * Results: a length or 0 on success, negative on failure: -255 not opened, -254 already
 * opened, -6 no card in the field, -13 not authenticated or wrong key, -22 bad argument or not
 * possible on this card, -105 buffer too small.
 */
public class RFCardInterface {

	public static class NotifyEvent {
		public int eventID;
		public byte[] eventData;

		public NotifyEvent(int eventID, byte[] eventData) {
			this.eventID = eventID;
			this.eventData = eventData;
		}
	}

	public static boolean isCallBackCalled = false;

	public static NotifyEvent notifyEvent = null;

	public static Object rfcardinterfaceLock = new Object();

	private static final int EVENT_CARD_FOUND = 0;
	private static final int EVENT_TIMEOUT = 1;
	private static final int EVENT_SEARCH_END = 3;

	private static final int CLASSIC_BLOCKS = 64;
	private static final int UL_PAGES = 16;
	private static final int ULC_PAGES = 48;
	private static final int ULC_KEY_PAGE = 44;
	private static final byte[] ULC_DEFAULT_KEY = "BREAKMEIFYOUCAN!".getBytes(StandardCharsets.US_ASCII);

	private static boolean opened = false;

	private static final Map<String, byte[]> cardMemories = new HashMap<String, byte[]>();

	private static int cardType = -1;
	private static byte[] cardUid;
	private static byte[] memory;

	private static int authenticatedSector = -1;
	private static Integer transferBuffer;

	/**
	 * Counts searches; a search, or a search-end event, only acts while it is the latest one.
	 * Guarded by rfcardinterfaceLock.
	 */
	private static int search = 0;

	public static synchronized void putCard(int type, byte[] uid) {
		String name = type + ":" + Arrays.toString(uid);
		byte[] stored = cardMemories.get(name);
		if (stored == null) {
			stored = newMemory(type, uid);
			cardMemories.put(name, stored);
		}
		cardType = type;
		cardUid = uid.clone();
		memory = stored;
		authenticatedSector = -1;
		transferBuffer = null;
	}

	public static synchronized void removeCard() {
		cardType = -1;
		cardUid = null;
		memory = null;
		authenticatedSector = -1;
		transferBuffer = null;
	}

	public static synchronized int open() {
		if (opened) {
			return -254;
		}
		opened = true;
		return 0;
	}

	public static synchronized int close() {
		if (!opened) {
			return -255;
		}
		opened = false;
		authenticatedSector = -1;
		return 0;
	}

	/**
	 * Drops any event and ends any search in progress.
	 */
	public static void clear() {
		synchronized (rfcardinterfaceLock) {
			search++;
			notifyEvent = null;
			isCallBackCalled = false;
		}
	}

	/**
	 * Starts looking for a card for up to timeout ms. The event is posted once the caller waits
	 * on rfcardinterfaceLock.
	 */
	public static int searchBegin(int mode, int cardCount, final int timeout) {
		final int current;
		synchronized (rfcardinterfaceLock) {
			if (!isOpen()) {
				return -255;
			}
			current = ++search;
		}
		new Thread("rfcard-search") {
			@Override
			public void run() {
				long deadline = System.currentTimeMillis() + timeout;
				while (true) {
					synchronized (rfcardinterfaceLock) {
						if (search != current || !isOpen()) {
							return;
						}
						byte[] uid = uidInField();
						if (uid != null) {
							byte[] data = new byte[uid.length + 1];
							data[0] = (byte) uid.length;
							System.arraycopy(uid, 0, data, 1, uid.length);
							isCallBackCalled = true;
							post(EVENT_CARD_FOUND, data);
							return;
						}
						if (System.currentTimeMillis() >= deadline) {
							post(EVENT_TIMEOUT, null);
							return;
						}
					}
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		return 0;
	}

	/**
	 * Ends the search; event 3 follows once the caller waits on rfcardinterfaceLock.
	 */
	public static int searchEnd() {
		final int current;
		synchronized (rfcardinterfaceLock) {
			if (!isOpen()) {
				return -255;
			}
			current = ++search;
		}
		new Thread("rfcard-search-end") {
			@Override
			public void run() {
				synchronized (rfcardinterfaceLock) {
					if (search == current) {
						post(EVENT_SEARCH_END, null);
					}
				}
			}
		}.start();
		return 0;
	}

	/**
	 * Ends the search at once with event 3, waking a caller that waits for it.
	 */
	public static void notifyCancel() {
		synchronized (rfcardinterfaceLock) {
			search++;
			post(EVENT_SEARCH_END, null);
		}
	}

	/**
	 * One card at most is in the field: count 0 (no further card) and its type.
	 */
	public static synchronized int queryInfo(int[] cardCount, int[] type) {
		if (!opened) {
			return -255;
		}
		if (cardUid == null) {
			return -6;
		}
		cardCount[0] = 0;
		type[0] = cardType;
		return 0;
	}

	/**
	 * Activates the card and gives its ATR: for memory cards the PC/SC contactless storage card
	 * ATR naming the card, for CPU cards one without historical bytes.
	 */
	public static synchronized int attach(byte[] atr) {
		int check = checkCard();
		if (check < 0) {
			return check;
		}
		byte[] answer;
		if (isClassic() || isUltralight()) {
			int name = isClassic() ? 0x01 : (cardType == 5 ? 0x3A : 0x03);
			answer = new byte[] { 0x3B, (byte) 0x8F, (byte) 0x80, 0x01, (byte) 0x80, 0x4F, 0x0C, (byte) 0xA0, 0x00,
					0x00, 0x03, 0x06, 0x03, 0x00, (byte) name, 0x00, 0x00, 0x00, 0x00, 0x00 };
		} else {
			answer = new byte[] { 0x3B, (byte) 0x80, (byte) 0x80, 0x01, 0x00 };
		}
		// TCK: XOR of every byte after TS
		for (int i = 1; i < answer.length - 1; i++) {
			answer[answer.length - 1] ^= answer[i];
		}
		if (atr.length < answer.length) {
			return -105;
		}
		System.arraycopy(answer, 0, atr, 0, answer.length);
		authenticatedSector = -1;
		return answer.length;
	}

	public static synchronized int detach() {
		if (!opened) {
			return -255;
		}
		authenticatedSector = -1;
		transferBuffer = null;
		return 0;
	}

	public static synchronized int transmit(byte[] command, int length, byte[] response) {
		int check = checkCard();
		if (check < 0) {
			return check;
		}
		byte[] answer;
		if (length >= 4 && (command[0] & 0xFF) == 0xFF && (command[1] & 0xFF) == 0xCA && command[2] == 0
				&& command[3] == 0) {
			answer = Arrays.copyOf(cardUid, cardUid.length + 2);
			answer[cardUid.length] = (byte) 0x90;
		} else {
			answer = new byte[] { 0x6D, 0x00 };
		}
		if (response.length < answer.length) {
			return -105;
		}
		System.arraycopy(answer, 0, response, 0, answer.length);
		return answer.length;
	}

	public static synchronized int transmit_level3(byte[] command, int length, byte[] response, int mode) {
		return transmit(command, length, response);
	}

	/**
	 * Key type 0 key A, 1 key B of a Mifare Classic sector; 2 the Ultralight C key.
	 */
	public static synchronized int verify(int sector, int keyType, byte[] key, int length) {
		int check = checkCard();
		if (check < 0) {
			return check;
		}
		byte[] given = Arrays.copyOf(key, Math.min(length, key.length));
		if (isClassic() && (keyType == 0 || keyType == 1) && sector >= 0 && sector < CLASSIC_BLOCKS / 4) {
			int trailer = (sector * 4 + 3) * 16;
			int offset = trailer + (keyType == 0 ? 0 : 10);
			if (Arrays.equals(given, Arrays.copyOfRange(memory, offset, offset + 6))) {
				authenticatedSector = sector;
				return 0;
			}
			authenticatedSector = -1;
			return -13;
		}
		if (cardType == 5 && keyType == 2) {
			int offset = ULC_KEY_PAGE * 4;
			return Arrays.equals(given, Arrays.copyOfRange(memory, offset, offset + 16)) ? 0 : -13;
		}
		return -22;
	}

	public static synchronized int read(int sector, int block, byte[] buffer, int length) {
		int check = checkCard();
		if (check < 0) {
			return check;
		}
		if (isUltralight()) {
			if (sector != 0 || block < 0 || block >= memory.length / 4) {
				return -22;
			}
			// the Ultralight C key pages read back as zeros
			byte[] page = block >= ULC_KEY_PAGE ? new byte[4] : Arrays.copyOfRange(memory, block * 4, block * 4 + 4);
			return copyOut(page, buffer, length);
		}
		check = checkClassicBlock(sector, block);
		if (check < 0) {
			return check;
		}
		int offset = (sector * 4 + block) * 16;
		byte[] data = Arrays.copyOfRange(memory, offset, offset + 16);
		if (block == 3) {
			Arrays.fill(data, 0, 6, (byte) 0);
		}
		return copyOut(data, buffer, length);
	}

	public static synchronized int write(int sector, int block, byte[] data, int length) {
		int check = checkCard();
		if (check < 0) {
			return check;
		}
		if (isUltralight()) {
			if (sector != 0 || block < 0 || block >= memory.length / 4 || length < 4) {
				return -22;
			}
			if (block < 2) {
				return -13;
			}
			System.arraycopy(data, 0, memory, block * 4, 4);
			return 0;
		}
		check = checkClassicBlock(sector, block);
		if (check < 0) {
			return check;
		}
		if (length != 16) {
			return -22;
		}
		if (sector == 0 && block == 0) {
			return -13;
		}
		System.arraycopy(data, 0, memory, (sector * 4 + block) * 16, 16);
		return 0;
	}

	public static synchronized int writeValue(int sector, int block, int money, int length, byte userData) {
		int check = checkValueBlock(sector, block);
		if (check < 0) {
			return check;
		}
		if (length != 4 || (sector == 0 && block == 0)) {
			return -22;
		}
		putValue(sector, block, money, userData);
		return 0;
	}

	/**
	 * Gives the value (4 bytes, least significant first) and the block's address byte.
	 */
	public static synchronized int readValue(int sector, int block, byte[] money, int length, byte[] userData) {
		int check = checkValueBlock(sector, block);
		if (check < 0) {
			return check;
		}
		Integer value = value(sector, block);
		if (value == null || length < 4) {
			return -22;
		}
		for (int i = 0; i < 4; i++) {
			money[i] = (byte) (value >> (8 * i));
		}
		userData[0] = memory[(sector * 4 + block) * 16 + 12];
		return 4;
	}

	public static synchronized int restore(int sector, int block) {
		return load(sector, block, 0);
	}

	public static synchronized int increment(int sector, int block, int amount) {
		return load(sector, block, amount);
	}

	public static synchronized int decrement(int sector, int block, int amount) {
		return load(sector, block, -amount);
	}

	public static synchronized int transfer(int sector, int block) {
		int check = checkValueBlock(sector, block);
		if (check < 0) {
			return check;
		}
		if (transferBuffer == null || (sector == 0 && block == 0)) {
			return -22;
		}
		putValue(sector, block, transferBuffer, memory[(sector * 4 + block) * 16 + 12]);
		transferBuffer = null;
		return 0;
	}

	private static int load(int sector, int block, int amount) {
		int check = checkValueBlock(sector, block);
		if (check < 0) {
			return check;
		}
		Integer value = value(sector, block);
		if (value == null) {
			return -22;
		}
		transferBuffer = value + amount;
		return 0;
	}

	private static void putValue(int sector, int block, int money, byte address) {
		int offset = (sector * 4 + block) * 16;
		for (int i = 0; i < 4; i++) {
			byte b = (byte) (money >> (8 * i));
			memory[offset + i] = b;
			memory[offset + 4 + i] = (byte) ~b;
			memory[offset + 8 + i] = b;
		}
		memory[offset + 12] = address;
		memory[offset + 13] = (byte) ~address;
		memory[offset + 14] = address;
		memory[offset + 15] = (byte) ~address;
	}

	/**
	 * The block's value, or null when the block is not in value block format.
	 */
	private static Integer value(int sector, int block) {
		int offset = (sector * 4 + block) * 16;
		int value = 0;
		for (int i = 0; i < 4; i++) {
			byte b = memory[offset + i];
			if (memory[offset + 4 + i] != (byte) ~b || memory[offset + 8 + i] != b) {
				return null;
			}
			value |= (b & 0xFF) << (8 * i);
		}
		byte address = memory[offset + 12];
		if (memory[offset + 13] != (byte) ~address || memory[offset + 14] != address
				|| memory[offset + 15] != (byte) ~address) {
			return null;
		}
		return value;
	}

	private static int checkValueBlock(int sector, int block) {
		int check = checkCard();
		if (check < 0) {
			return check;
		}
		check = checkClassicBlock(sector, block);
		if (check < 0) {
			return check;
		}
		return block == 3 ? -22 : 0;
	}

	private static int checkClassicBlock(int sector, int block) {
		if (!isClassic() || sector < 0 || sector >= CLASSIC_BLOCKS / 4 || block < 0 || block > 3) {
			return -22;
		}
		return authenticatedSector == sector ? 0 : -13;
	}

	private static int checkCard() {
		if (!opened) {
			return -255;
		}
		return cardUid == null ? -6 : 0;
	}

	private static int copyOut(byte[] data, byte[] buffer, int length) {
		if (length < data.length || buffer.length < data.length) {
			return -105;
		}
		System.arraycopy(data, 0, buffer, 0, data.length);
		return data.length;
	}

	private static boolean isClassic() {
		return cardType == 1 || cardType == 2 || cardType == 3 || (cardType >= 6 && cardType <= 9);
	}

	private static boolean isUltralight() {
		return cardType == 4 || cardType == 5;
	}

	private static synchronized boolean isOpen() {
		return opened;
	}

	private static synchronized byte[] uidInField() {
		return cardUid;
	}

	/**
	 * Caller holds rfcardinterfaceLock.
	 */
	private static void post(int eventID, byte[] data) {
		notifyEvent = new NotifyEvent(eventID, data);
		rfcardinterfaceLock.notifyAll();
	}

	/**
	 * A new card: Classic with its UID, BCC and manufacturer bytes in block 0 and every trailer
	 * set to the transport keys; Ultralight with its UID and check bytes in pages 0 to 2.
	 */
	private static byte[] newMemory(int type, byte[] uid) {
		if (type == 4 || type == 5) {
			byte[] pages = new byte[(type == 5 ? ULC_PAGES : UL_PAGES) * 4];
			byte[] id = Arrays.copyOf(uid, 7);
			System.arraycopy(id, 0, pages, 0, 3);
			pages[3] = (byte) (0x88 ^ id[0] ^ id[1] ^ id[2]);
			System.arraycopy(id, 3, pages, 4, 4);
			pages[8] = (byte) (id[3] ^ id[4] ^ id[5] ^ id[6]);
			if (type == 5) {
				System.arraycopy(ULC_DEFAULT_KEY, 0, pages, ULC_KEY_PAGE * 4, 16);
			}
			return pages;
		}
		byte[] blocks = new byte[CLASSIC_BLOCKS * 16];
		int length = Math.min(uid.length, 10);
		System.arraycopy(uid, 0, blocks, 0, length);
		if (length == 4) {
			blocks[4] = (byte) (uid[0] ^ uid[1] ^ uid[2] ^ uid[3]);
			blocks[5] = 0x08;
			blocks[6] = 0x04;
		}
		byte[] trailer = { -1, -1, -1, -1, -1, -1, (byte) 0xFF, 0x07, (byte) 0x80, 0x69, -1, -1, -1, -1, -1, -1 };
		for (int sector = 0; sector < CLASSIC_BLOCKS / 4; sector++) {
			System.arraycopy(trailer, 0, blocks, (sector * 4 + 3) * 16, 16);
		}
		return blocks;
	}
}
