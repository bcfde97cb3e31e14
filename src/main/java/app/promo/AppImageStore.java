/*
 * Keeps an app's icon and screenshots as PNG files in the private files directory, named from the
 * MD5 hex of the package name. The icon name adds the icon size; screenshot names add a decoded
 * fragment and an index. hasCachedIcon and hasCachedImages test these names by substring match
 * over the directory listing. store writes the files, and process reads them back into the App:
 * the icon every time, screenshots only for a dismissed app. A missing or unreadable image
 * surfaces as an exception or a PromoException.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppImageStore implements AppProcessor {
    private static int scrambleSeed = 176;
    /**
     * Byte table read by decodeString, which subtracts its entries one by one from a running
     * value.
     */
    private static final byte[] scrambleKey = {95, -127, -52, -67};

    private Context context;

    public AppImageStore(Context context) {
        this.context = context;
    }

    /**
     * True when any file name in the files directory contains the icon key. When the key cannot be
     * built, the filter rejects every name and the result is false.
     */
    public boolean hasCachedIcon(App app) {
        File dir = context.getFilesDir();
        final String key = buildFileKey(app);
        return (0 != dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String fileName) {
                return key != null
                        && fileName.contains(key);
            }
        }).length);
    }

    private String buildFileSuffix(App app) {
        // Because the icon size is part of the name, an icon cached at one size does not count for
        // another; for example, size 96 gives the suffix _ic_x96.
        return "_ic_x" + app.getIconSize();
    }

    /**
     * Returns null when hashing fails, which hasCachedIcon treats as no match.
     */
    private String buildFileKey(App app) {
        try {
            return md5Hex(app.getPackageName()) + buildFileSuffix(app);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same prefix that saveBitmapList writes, so a single saved screenshot is enough to
     * return true; any exception gives false.
     */
    public boolean hasCachedImages(final App app) {
        try {
            final String prefix = md5Hex(app.getPackageName())
                    + "_" + decodeString(0, 0, -1).intern() + "_";
            File dir = context.getFilesDir();

            return (0 != dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String fileName) {
                    return fileName != null
                            && fileName.contains(prefix);
                }
            }).length);
        } catch (Exception e) {
            return false;
        }
    }

    public void store(App app) throws Exception {
        // save icon and screenshots to local files
        saveBitmap(app.getBitmap(), buildFileKey(app));
        // Runs only after the icon has been written; if saving the icon throws, no screenshot is
        // saved.
        saveBitmapList(app);
    }

    private void saveBitmapList(App app) throws Exception {
        List<Bitmap> screenshots = app.getScreenshots();
        String prefix = md5Hex(app.getPackageName())
                + "_" + decodeString(0, 0, -1).intern() + "_";

        // Each screenshot gets the shared prefix plus its list index, so a later store overwrites
        // files at the same indexes.
        for (int i = 0; i < screenshots.size(); ++i)
            saveBitmap(screenshots.get(i), prefix + i);
    }

    /**
     * Private mode replaces any existing file with the same name.
     */
    private void saveBitmap(Bitmap bmp, String fileName) throws Exception {
        FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        // PNG is lossless, so the quality value of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
    }

    @Override
    public App process(App app) throws Exception {
        // Icon loading throws on failure, so screenshots are read only for a dismissed app whose
        // icon loaded.
        loadIcon(app);
        if (app.isDismissed())
            loadImages(app);
        return app;
    }

    private Bitmap loadBitmap(String fileName) throws Exception {
        // A missing file throws from openFileInput; data that cannot be decoded gives a null
        // bitmap instead.
        InputStream stream = context.openFileInput(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        stream.close();

        return bitmap;
    }

    private void loadImages(App app) throws Exception {
        final String key = md5Hex(app.getPackageName())
                + "_" + decodeString(0, 0, -1).intern() + "_";
        File dir = context.getFilesDir();
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String file) {
                return file != null
                        && file.contains(key);
            }
        });

        // No matching file means no screenshots were cached, and this is reported as a
        // PromoException.
        if (files.length == 0)
            throw new PromoException();

        // Screenshots are added in whatever order listFiles returns, which File does not guarantee
        // to follow the saved index.
        for (File file : files) {
            Bitmap b = loadBitmap(file.getName());
            app.addScreenshot(b);
        }
    }

    private void loadIcon(App app) throws Exception {
        Bitmap bitmap = loadBitmap(buildFileKey(app));
        // A null result here means the file exists but could not be decoded.
        if (bitmap == null)
            throw new PromoException();
        app.setBitmap(bitmap);
    }

    /**
     * Each byte is masked to 0..255 and ORed with 256, which forces a three-digit hex string such
     * as 1ab; its last two digits are kept.
     */
    private String md5Hex(String source) throws NoSuchAlgorithmException {
        // getBytes uses the platform default charset, so the hash depends on it for non-ASCII
        // package names.
        byte[] bytes = MessageDigest.getInstance("md5").digest(source.getBytes());
        StringBuilder hexBuilder = new StringBuilder();
        for (byte b : bytes)
            hexBuilder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
        return hexBuilder.toString();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int index, int length, int seed) {
        int i = 0;
        int dec = 112 - index * 4;
        byte[] result = new byte[3 * length + 1];
        if (scrambleKey == null) {
            dec = (result.length + -dec);
        }

        int keyIndex = seed + 4;

        while (true) {
            int pos = i;
            i = i + 1;
            result[pos] = (byte) dec;
            // The loop stops after 3*length+1 bytes, so it reads the key 3*length times, starting
            // at index seed+5.
            if (i == 3 * length + 1) break;
            keyIndex += 1;
            int dec2 = (-scrambleKey[keyIndex]);
            dec += dec2;
        }

        return new String(result, 0);
    }

}
