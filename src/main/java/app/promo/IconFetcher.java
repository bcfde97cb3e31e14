/*
 * Loads an app's icon from a parsed page. It selects the first element matched by a decoded
 * selector and reads a decoded attribute from it as the icon URL. When the URL contains one of two
 * decoded markers, the URL is rewritten to ask for app.getIconSize(). The image is then downloaded
 * and decoded, and it is stored on the app only if it is square; otherwise a plain Exception is
 * thrown.
 */
package app.promo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.io.InputStream;
import java.net.URL;

import org.jsoup.nodes.Document;

public class IconFetcher implements EventHandler {
    public void fetchIcon(Document document, App app) throws Exception {
        byte base = (byte) (encoded[13] + 1);
        // get(0) throws IndexOutOfBoundsException when the selector matches nothing.
        String iconUrl = document.select(decodeString(base, (byte) (base & 7), (byte) (encoded[12] - 1))).get(0).attr(decodeString((byte) 75, (byte) 1, 21));
        if (iconUrl.contains(decodeString((byte) 21, (byte) 0, 8))) {
            iconUrl = iconUrl.replaceAll(decodeString((byte) 0, (byte) 8, (byte) encoded[7]), decodeString((byte) 21, (byte) 0, 8) + app.getIconSize());
        } else if (iconUrl.contains(decodeString((byte) 21, (byte) 0, (byte) encoded[26]))) {
            iconUrl = iconUrl.replaceAll(decodeString((byte) 0, (byte) 8, -1), decodeString((byte) 21, (byte) 0, (byte) encoded[26]) + app.getIconSize());
        }


        Bitmap bitmap;
        try (InputStream stream = new URL(iconUrl).openConnection().getInputStream()) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        if (bitmap.getHeight() != bitmap.getWidth()) {
            throw new Exception();
        }
        app.setBitmap(bitmap);
    }

    // 根据编码表还原字符串
    private static String decodeString(byte start, byte lengthOffset, int offset) {
        byte[] table = encoded;
        // The output has lengthOffset + 2 bytes. The first byte is start + 40, and each following
        // byte adds the next table entry, read from offset + 5 onward, minus 10.
        int value = start + 40;
        int index = offset + 4;
        int pos = 0;
        int length = lengthOffset + 2;
        byte[] out = new byte[length];
        int last = length - 1;
        if (table == null) {
            value = index + last - 10;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // Each byte becomes a char through the hibyte constructor with a zero high byte,
                // and the result is interned.
                return new String(out, 0).intern();
            }
            index++;
            byte step = table[index];
            pos++;
            value = value + step - 10;
        }
    }

    private static final byte[] encoded = {4, -106, 45, -86, 31, 68, -68, 12, 7, 62, 37, -68, 11, 64, 68, 14, 4, 31, 64, -64, 12, 7, 62, 37, -68, 11, 9, -5};
    private static int seed = 182;
}
