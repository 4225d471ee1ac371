/*
 * Checks how ConfigLoader reads its cached configuration. setUp points at the cache file under the
 * loader's config directory. writeCache encrypts JSON with AES under the loader's own key, writes
 * it as lowercase hex, and can cut digits off the end. A whole cache yields its version and items,
 * while the URL still comes from AppConstants. A missing or cut cache yields a config with null
 * version and items, and a cut one is logged twice.
 */
package com.lordavia.luxmeter;

import android.content.Context;

import com.lordavia.luxmeter.config.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private Context context;
    private File cache;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        cache = new File(ConfigLoader.getConfigDir(context, "configs"), "config");
    }

    /**
     * Each byte becomes two hex digits, so dropping 2 removes one byte: the 16-byte JSON below
     * pads to 32 cipher bytes (64 digits), and the cut leaves 31, which is not whole 16-byte AES
     * blocks.
     */
    private void writeCache(String json, int dropHexDigits) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // The cache is encrypted with the same key the loader decrypts with, so only the length
        // cut can make it unreadable.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ConfigLoader.DECRYPT_KEY.getBytes(), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(json.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(hex.substring(0, hex.length() - dropHexDigits).getBytes("UTF-8"));
        }
    }

    @Test
    public void cachedConfigGivesVersionAndItems() throws Exception {
        writeCache("{\"version\":\"12\",\"url\":\"http://other.example/x.png\","
                + "\"items\":[{\"key\":\"banner\",\"value\":\"off\",\"note\":\"n\"}]}", 0);
        RemoteConfig config = new ConfigLoader(context).getConfig();
        assertEquals("12", config.getVersion());
        assertEquals(1, config.getItems().size());
        assertEquals("banner", config.getItems().get(0).getKey());
        // The url field in the JSON is ignored, and the config URL stays the constant.
        assertEquals(AppConstants.ICON_PRO_URL, config.getUrl());
    }

    @Test
    public void missingOrCorruptCacheGivesDefault() throws Exception {
        // Before any cache exists, the URL already falls back to the constant.
        assertEquals(AppConstants.ICON_PRO_URL, ConfigLoader.getConfigUrl(context));
        RemoteConfig none = new ConfigLoader(context).getConfig();
        assertNull(none.getVersion());
        assertNull(none.getItems());

        writeCache("{\"version\":\"12\"}", 2); // cut short: not whole AES blocks
        // Logs are cleared here so the count below covers only this one load.
        ShadowLog.clear();
        RemoteConfig corrupt = new ConfigLoader(context).getConfig();
        assertNull(corrupt.getVersion());
        assertEquals(AppConstants.ICON_PRO_URL, corrupt.getUrl());
        assertEquals(2, ShadowLog.getLogsForTag("NetworkConfig").size()); // the cache, then the missing asset
    }
}
