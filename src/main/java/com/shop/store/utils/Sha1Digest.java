/*
 * Computes a SHA-1 digest of a byte array, returned by digest as 20 raw bytes or by digestHex as
 * 40 uppercase hex characters. processBlocks reloads the initial state, pads the input and, for
 * each 64-byte block, loads 16 big-endian words and runs compressBlock. digest then writes the
 * five state words out big-endian. Because state lives in instance fields, an instance can be
 * reused for successive calls but not by two threads at once.
 */
package com.shop.store.utils;

public class Sha1Digest {

	private final int[] initialHash = { 0x67452301, 0xefcdab89, 0x98badcfe,
			0x10325476, 0xc3d2e1f0 };

	/**
	 * Running five-word hash value, reset from initialHash at the start of every digest.
	 */
	private int[] hashState = new int[5];
	/**
	 * Word schedule for one block: slots 0 to 15 come from the block, and slots 16 to 79 are
	 * expanded in compressBlock.
	 */
	private int[] messageSchedule = new int[80];

	private int processBlocks(byte[] in) {
		System.arraycopy(initialHash, 0, hashState, 0, initialHash.length);
		byte[] padding = padMessage(in);

		int n = (padding.length / 64);
		for (int j = 0; j < n; j++) {
			for (int t = 0; t < 16; t++) {
				messageSchedule[t] = readWord(padding, 64 * j + t * 4); 
						
			}
			compressBlock();
		}

		return 20;
	}

	// Appends 0x80, zero bytes and the big-endian bit length up to a multiple of 64 bytes
	private byte[] padMessage(byte[] in) {
		int inputLen = in.length;
		byte x = 0;
		long loBits = inputLen * 8L;
		

		int mod = inputLen % 64;
		// The 0x80 byte and the 8 length bytes must fit, so when fewer than 9 bytes are left in
		// the last block, a whole extra block is added. Empty input gives padLen 55 and 64 bytes;
		// 60 bytes give padLen 59 and 128 bytes (60+1+59+8).
		int padLen = (mod < 56) ? 55 - mod : (mod == 56) ? 63 : 63 - mod + 56;
		int paddedLen = (mod < 56) ? inputLen - mod + 64 : (mod == 56) ? inputLen + 8 + 64
                : inputLen + 64 - mod + 64;
		byte[] out = new byte[paddedLen];
		System.arraycopy(in, 0, out, 0, inputLen);
		int i = inputLen;
		out[i++] = (byte) (0x80);
        for (x = 0; x < padLen; x++)
            out[i++] = 0;
        out[i++] = (byte) (loBits >> 56 & 0xFF);
        out[i++] = (byte) (loBits >> 48 & 0xFF);
        out[i++] = (byte) (loBits >> 40 & 0xFF);
        out[i++] = (byte) (loBits >> 32 & 0xFF);
        out[i++] = (byte) (loBits >> 24 & 0xFF); 
        out[i++] = (byte) (loBits >> 16 & 0xFF);
        out[i++] = (byte) (loBits >> 8 & 0xFF);
        out[i++] = (byte) (loBits & 0xFF);
		return out;
	}

	private int choose(int x, int y, int z) {
		return (x & y) | ((~x) & z);
	}

	private int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	private int majority(int x, int y, int z) {
		return (x & y) | (x & z) | (y & z);
	}

	private int rotateLeft(int x, int bits) {
		return (x << bits) | (x >>> (32 - bits));
	}

	private void compressBlock() {
		// Each expanded word is the XOR of four earlier words rotated left by one, so words 0 to
		// 15 must already be loaded.
		for (int t = 16; t <= 79; t++) {
			messageSchedule[t] = rotateLeft(messageSchedule[t-3] ^ messageSchedule[t-8] ^ messageSchedule[t-14]
                    ^ messageSchedule[t-16], 1);
		}
		// Works on a copy so hashState keeps the block's starting value for the final addition.
		int[] tempHash = new int[5];
		for (int i = 0; i < tempHash.length; i++)
			tempHash[i] = hashState[i];
		// Four stages of 20 rounds, each with its own mixing function and additive constant; every
		// round shifts the working words down one slot and rotates the old second word left by 30.
		for (int t = 0; t <= 19; t++) {
			int T = rotateLeft(tempHash[0], 5) + choose(tempHash[1], tempHash[2], tempHash[3])
                    + tempHash[4] + messageSchedule[t] + 1518500249;
            tempHash[4] = tempHash[3];
            tempHash[3] = tempHash[2];
            tempHash[2] = rotateLeft(tempHash[1], 30);
            tempHash[1] = tempHash[0];
			tempHash[0] = T;
		}
		for (int t = 20; t <= 39; t++) {
			int T = rotateLeft(tempHash[0], 5) + parity(tempHash[1], tempHash[2], tempHash[3])
                    + tempHash[4] + messageSchedule[t] + 1859775393;
            tempHash[4] = tempHash[3];
            tempHash[3] = tempHash[2];
            tempHash[2] = rotateLeft(tempHash[1], 30);
            tempHash[1] = tempHash[0];
			tempHash[0] = T;
		}
		for (int t = 40; t <= 59; t++) {
			int T = rotateLeft(tempHash[0], 5) + majority(tempHash[1], tempHash[2], tempHash[3])
                    + tempHash[4] + messageSchedule[t] - 1894007588;
            tempHash[4] = tempHash[3];
            tempHash[3] = tempHash[2];
            tempHash[2] = rotateLeft(tempHash[1], 30);
            tempHash[1] = tempHash[0];
			tempHash[0] = T;
		}
		for (int t = 60; t <= 79; t++) {
			int T = rotateLeft(tempHash[0], 5) + parity(tempHash[1], tempHash[2], tempHash[3])
                    + tempHash[4] + messageSchedule[t] - 899497514;
            tempHash[4] = tempHash[3];
            tempHash[3] = tempHash[2];
            tempHash[2] = rotateLeft(tempHash[1], 30);
            tempHash[1] = tempHash[0];
			tempHash[0] = T;
		}
		for (int i = 0; i < tempHash.length; i++) {
			hashState[i] = hashState[i] + tempHash[i];
		}
		// Clears the schedule so no words from this block remain when the next block starts.
		for (int i = 0; i < messageSchedule.length; i++) {
			messageSchedule[i] = 0;
		}
	}

	private int readWord(byte[] in, int offset) {
			return (in[offset] & 0xff) << 24 | (in[offset + 1] & 0xff) << 16
					| (in[offset + 2] & 0xff) << 8 | (in[offset + 3] & 0xff);
	}

	private void writeWord(int word, byte[] out, int offset) {
			out[offset] = (byte) (word >>> 24);
			out[offset + 1] = (byte) (word >>> 16);
			out[offset + 2] = (byte) (word >>> 8);
			out[offset + 3] = (byte) word;
	}

	private static String byteToHex(byte b)
	{
		char[] Digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		char[] ob = new char[2];
		// b is sign-extended to int, but the mask after the shift keeps only the high nibble; for
		// example (byte)0xAB yields "AB".
		ob[0] = Digit[(b >>> 4) & 0X0F];
		ob[1] = Digit[b & 0X0F];
		return new String(ob);
	}
	
	private static String toHex(byte[] bytes) {

		String str = "";
		for (int i = 0; i < bytes.length; i++) {
			str = str + byteToHex(bytes[i]);
		}
		return str;

	}
	
	public byte[] digest(byte[] in) {
		processBlocks(in);
		byte[] out = new byte[20];
		for (int i = 0; i < hashState.length; i++) {
			writeWord(hashState[i], out, i * 4);
		}
		return out;
	}

	public String digestHex(byte[] in) {
		return toHex(this.digest(in));
	}

}
