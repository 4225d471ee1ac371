/*
 * Checks TimeFormat's text helpers and the app's FileProvider. The first test pins the outputs of
 * the clock-with-milliseconds, clock, seconds and size forms. The second writes a seven-byte file
 * under files/export, gets its content URI from the manifest authority, and queries it back
 * through the ContentResolver for its name and size.
 */
package com.lordavia.luxmeter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.lordavia.core.service.util.TimeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void timeAndSizeTexts() {
        assertEquals("00:00.005", TimeFormat.formatClockMillis(5));
        assertEquals("01:01.050", TimeFormat.formatClockMillis(61_050));
        // 3_723_045 ms is 1 h 2 min 3 s 45 ms; the hour field appears only when it is nonzero, as
        // the 61_050 case shows.
        assertEquals("01:02:03.045", TimeFormat.formatClockMillis(3_723_045));
        // 65_999 ms shows as 01:05, so the remaining 999 ms are cut off, not rounded up.
        assertEquals("01:05", TimeFormat.formatClock(65_999));
        assertEquals("01:01:01", TimeFormat.formatClock(3_661_000));
        // Below an hour the value is seconds with two decimals plus the given unit; at 3_661_000
        // ms it turns into h:mm:ss without the unit or a padded hour.
        assertEquals("0.50s", TimeFormat.formatTime(500, "s"));
        assertEquals("1:01:01", TimeFormat.formatTime(3_661_000, "s"));
        assertEquals("0", TimeFormat.formatSize(0));
        // 1536 is 1.5 × 1024, so a KB here is 1024 bytes; zero is shown as a bare 0 with no unit.
        assertEquals("1.5 KB", TimeFormat.formatSize(1536));
    }

    @Test
    public void fileProviderHandsOutContentUris() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String authority = "com.lordavia.luxmeter.cn.fileprovider";
        File file = new File(context.getFilesDir(), "export/lux.csv");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("lux\n120".getBytes("UTF-8"));
        }
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        // The files segment maps to getFilesDir in the provider paths, and the rest of the path
        // follows the file's place under that directory.
        assertEquals("content://" + authority + "/files/export/lux.csv", uri.toString());
        // the provider registered by the manifest answers for it
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("lux.csv", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // lux, the newline and 120 are 3 + 1 + 3 = 7 bytes in UTF-8.
            assertEquals(7, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
