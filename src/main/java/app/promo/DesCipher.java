/*
 * Decrypts Base64 text with DES. The bytes of the key string form a DESKeySpec, and the charset
 * and algorithm names come from decodeString, which rebuilds short strings from the byte table.
 * decrypt runs the table decoding, key generation, Base64 decoding and cipher setup in that order,
 * and returns the decrypted bytes as a String.
 */
package app.promo;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesCipher {
    private static final byte[] STRING_TABLE = new byte[]{(byte) 112, (byte) 57, (byte) 3, (byte) 98, (byte) 1, (byte) 14, (byte) -1, (byte) -14, (byte) -14};
    private static int decodeState = 10;

    public static String decrypt(String inputString, String encryptionKey) throws Exception {
        // DESKeySpec reads the first 8 key bytes and throws InvalidKeyException if there are
        // fewer.
        DESKeySpec keySpec = new DESKeySpec(encryptionKey.getBytes(decodeString(STRING_TABLE[4], STRING_TABLE[4], (byte) (STRING_TABLE[4] - 1)).intern()));
        SecretKey secretKey = SecretKeyFactory.getInstance(decodeString((byte) (STRING_TABLE[4] - 1), (byte) (STRING_TABLE[4] - 1), STRING_TABLE[4]).intern()).generateSecret(keySpec);
        // Base64 decoding runs before cipher setup, so malformed input fails before the cipher is
        // initialized.
        byte[] encrypted = Base64.decode(inputString, Base64.NO_PADDING | Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(decodeString((byte) (STRING_TABLE[4] - 1), (byte) (STRING_TABLE[4] - 1), STRING_TABLE[4]).intern());
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // The plaintext bytes are turned into text with the platform default charset.
        return new String(cipher.doFinal(encrypted));
    }

    // Builds a string from the table: each character adds the next table delta to the previous one.
    private static String decodeString(int first, int second, short flags) {
        byte[] key = DesCipher.STRING_TABLE;
        int index = -1;
        // Worked example: second 2 gives a starting value of 2*17+68 = 102.
        int value = second * 17 + 68;
        // The output length is 4 minus flags; for example, flags 1 gives 3 bytes, and last is 2.
        int length = 4 - flags;
        // Deltas are read starting at index first*2+4; for example, first 0 starts at index 4.
        int keyIndex = first * 2 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        if (key == null) {
            value += keyIndex;
            keyIndex++;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                // This String constructor sets the high byte of each char to 0, so each byte maps
                // to one char.
                return new String(result, 0);
            }
            value += key[keyIndex];
            keyIndex++;
        }
    }
}
