/*
 * Caches app metadata in a local SQLite table keyed by package name and fills App objects from it.
 * The database name, column names and create statement are not literals but are rebuilt at run
 * time by decryptString from the ENCODED table, and reads and writes use the same calls so their
 * keys match. process copies a stored row onto the App and flags it cached, hasApp only tests for
 * a row, and saveApp writes one.
 */
package app.promo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.crosspromote.model.App;

public class AppDatabase extends SQLiteOpenHelper implements AppProcessor {

    /**
     * Source bytes for decryptString; each call reads a run of entries as step deltas, starting at
     * a position derived from its offset argument.
     */
    private static final byte[] ENCODED = {9, 117, 59, 38, 17, 2, -9, 13, -6, -5, -9, 9, 5, 4, -19, 7, 3, 16, -14, 17, -7, 9,
            6, -9, 8, 1, 4, -7, 8, 5, -7, 13, 7, -4, 14, 1, -13, 22, -8, 19, -19, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1,
            -13, 4, 10, -8, 8, 0, -4, 17, -11, 14, -6, 8, 0, -4, 21, -11, 16, 3, 0, -7, -4, 19, -9, 8, 1, -15, 21, -9,
            7, -5, 17, 2, 5, -67, 56, 0, 17, -11, -2, 21, -13, -67, 86, -17, 3, 12, -5, -67, 67, 17, 2, -70, 74, -13, 4,
            10, -8, 8, 0, -4, 17, -11, 14, -6, -67, 86, -13, 21, -2, -82, 82, 4, -7, 6, -10, 19, 9, -87, 77, -4, 22,
            -75, -10, 86, -9, 13, -6, -5, -67, 86, -13, 21, -2, -70, -10, 70, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1, -76,
            86, -13, 21, -2, -70, -10, 85, -9, 9, 5, 4, -19, 7, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1, -76, 86, -13, 21,
            -2, -70, -10, 75, -4, 14, 1, -13, 22, -8, 19, -19, -67, 75, 7, 8, -13, 4, 0, 15, -68, -10, 84, -15, 21, -9,
            7, -5, -69, 72, 8, 5, -12, 21, -70, -10, 67, 8, 0, -4, 21, -11, 16, 3, 0, -7, -4, 19, -9, 8, 1, -76, 75, 7,
            8, -13, 4, 0, 15, -68, 70, 4, -7, 8, 5, -7, 13, 7, -87, 75, 7, 8, -13, 4, 0, 15, -80, 11};
    private static int version = 139;
    private Context context;

    public AppDatabase(Context context) {
        // Passes schema version 2 and no cursor factory; the name comes from the same
        // decryptString call that onUpgrade deletes.
        super(context, decryptString((short) ENCODED[13], (byte) ENCODED[22], (byte) ENCODED[56]), null, 2);
        this.context = context;
    }

    @Override
    public App process(App app) throws Exception {
        SQLiteDatabase db = this.getReadableDatabase();

        // The package name is bound as a selection argument rather than concatenated into the
        // query.
        Cursor cursor = db.rawQuery("select * from app where package_name=?", new String[]{app.getPackageName()});

        // Only the first matching row is read; without a match the App keeps its fields and is
        // marked not cached.
        if (cursor.moveToFirst()) {
            app.setTitle(cursor.getString(cursor.getColumnIndex(decryptString((short) ENCODED[5], (byte) (ENCODED[121] - 1), (byte) ENCODED[39]))));
            app.setDescription(cursor.getString(cursor.getColumnIndex(decryptString((short) ENCODED[24], (byte) (ENCODED[24] | 0x26), (byte) ENCODED[16]))));
            app.setShortDescription(cursor.getString(cursor.getColumnIndex(decryptString((short) ENCODED[34], (byte) ENCODED[129], (byte) (ENCODED[39] - 1)))));
            app.setAgeRestriction(cursor.getInt(cursor.getColumnIndex(decryptString((short) ENCODED[96], 25, (byte) ENCODED[56]))));
            app.setIconSize(cursor.getInt(cursor.getColumnIndex(decryptString((short) ENCODED[22], (byte) (ENCODED[22] | 0x30), (byte) ENCODED[24]))));
            app.setRating(cursor.getFloat(cursor.getColumnIndex(decryptString((short) ENCODED[16], (byte) ENCODED[262], (byte) ENCODED[4]))));
            app.setPriority(cursor.getInt(cursor.getColumnIndex(decryptString((short) ENCODED[12], (byte) (ENCODED[12] | 0x38), (byte) ENCODED[204]))));
            app.setCached(true);
        } else {
            app.setCached(false);
        }
        // The cursor is closed before returning, while the readable database itself is left open.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return app;
    }

    public boolean hasApp(App app) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from app where package_name=?", new String[]{app.getPackageName()});
        boolean cached = cursor.moveToFirst();
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return cached;
    }

    public void saveApp(App app) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        // CONFLICT_REPLACE makes a save that hits a constraint conflict delete the old row and
        // insert the new one, so saveApp also updates.
        db.insertWithOnConflict(decryptString((short) ENCODED[56], (byte) (ENCODED[56] | 0x53), (byte) ENCODED[56]), null, toContentValues(app), SQLiteDatabase.CONFLICT_REPLACE);
        // Closes the helper's database after each write, so later calls have to reopen it.
        db.close();
    }

    /**
     * Uses the same decryptString arguments as process for each column, so the keys written match
     * those read back.
     */
    private ContentValues toContentValues(App app) {
        ContentValues args = new ContentValues();
        args.put(decryptString((short) ENCODED[0], (byte) (ENCODED[0] << 2), (byte) ENCODED[204]), app.getPackageName());
        args.put(decryptString((short) ENCODED[5], (byte) (ENCODED[121] - 1), (byte) ENCODED[39]), app.getTitle());
        args.put(decryptString((short) ENCODED[24], (byte) (ENCODED[24] | 0x26), (byte) ENCODED[16]), app.getDescription());
        args.put(decryptString((short) ENCODED[34], (byte) ENCODED[129], (byte) (ENCODED[39] - 1)), app.getShortDescription());
        args.put(decryptString((short) ENCODED[96], 25, (byte) ENCODED[56]), app.getAgeRestriction());
        args.put(decryptString((short) ENCODED[22], (byte) (ENCODED[22] | 0x30), (byte) ENCODED[24]), app.getIconSize());
        args.put(decryptString((short) ENCODED[12], (byte) (ENCODED[12] | 0x38), (byte) ENCODED[204]), app.getPriority());
        args.put(decryptString((short) ENCODED[16], (byte) ENCODED[262], (byte) ENCODED[4]), app.getRating());
        return args;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the table from a decoded statement whose length, 174 plus the 3 added in
        // decryptString, is 177 characters.
        db.execSQL(decryptString((short) 174, (byte) ENCODED[56], (byte) ENCODED[5]));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done; the file under the helper's name is deleted instead.
        context.deleteDatabase(decryptString((short) ENCODED[13], (byte) ENCODED[22], (byte) ENCODED[56]));
    }

    // Rebuilds an obfuscated string from the ENCODED table.
    private static String decryptString(short length, int offset, int seed) {
        byte[] data = AppDatabase.ENCODED;
        int index = 87 - offset;
        int pos = 0;
        // The first character is seed plus 97; each later one adds data[index] minus 2 to the
        // previous value, reading ENCODED forward from 87 minus offset.
        int value = seed + 97;
        // Output has length plus 3 characters, e.g. a length of 2 gives 5.
        int size = length + 3;
        byte[] bytes = new byte[size];
        if (data == null) {
            value = size + value - 2;
            index++;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (++pos == size) {
                // The hibyte constructor with 0 turns each byte into one char with the same low 8
                // bits, and interning lets equal names share one instance.
                return new String(bytes, 0).intern();
            }
            value = value + data[index] - 2;
            index++;
        }
    }
}
