/*
 * Supplies a lazily built RemoteConfig: a default whose URL depends on the build flavor, overlaid
 * with the version and items of an encrypted config read from the cache directory, else from the
 * bundled assets. Each source is read as UTF-8 text, treated as hex, AES-decrypted with
 * DECRYPT_KEY and parsed as JSON by Gson; any failure is logged and makes that source count as
 * absent. getConfigDir and setPermissions choose and chmod the directory that holds the cached
 * file.
 */
package com.lordavia.luxmeter.config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.lordavia.luxmeter.AppBuildInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ConfigLoader {
    static final String TAG = "NetworkConfig";

    public static final String DECRYPT_KEY = "YOUR_16_BYTE_KEY";
    private Context context;
    private RemoteConfig config;
    private static ConfigLoader instance;

    private static String lastUpdateKey = "_config_last_update_time";

    private final static String CONFIG_DIR = "configs";
    private final static String CONFIG_FILE = "config";

    public ConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared loader; the context of the first call is kept and later contexts
     * are ignored.
     */
    public static final ConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigLoader(context);
        }
        return instance;
    }

    /**
     * Because copyFrom transfers only version and items, this yields the flavor-based default URL
     * unless a caller has set another on the returned config.
     */
    public static final String getConfigUrl(Context context) {
        return getInstance(context).getConfig().getUrl();
    }

    private RemoteConfig createDefaultConfig() {
        RemoteConfig config = new RemoteConfig();
        // Flavors whose name starts with the free prefix get ICON_URL; all others get
        // ICON_PRO_URL.
        if (AppBuildInfo.FLAVOR.startsWith("version_google_play_free")) {
            config.setUrl(AppConstants.ICON_URL);
        } else {
            config.setUrl(AppConstants.ICON_PRO_URL);
        }
        return config;
    }

    /**
     * Never returns null. The default is built once, on the first call, and takes the version and
     * items of the cached config, else of the bundled asset, when one can be read.
     */
    public synchronized RemoteConfig getConfig() {
        if (config == null) {
            config = createDefaultConfig();
            RemoteConfig loaded = readCachedConfig();
            if (loaded == null) loaded = readAssetConfig();
            if (loaded != null) config.copyFrom(loaded);
        }
        return config;
    }


    private RemoteConfig readCachedConfig() {
        File configFile = getConfigFile();
        if (!configFile.exists()) {
            return null;
        }

        RemoteConfig config = null;
        // The stream is closed by try-with-resources; any exception, including decrypt and parse
        // failures, is logged and yields null, so getConfig falls back to the asset.
        try (InputStream is = new FileInputStream(configFile)) {
            config = parseConfig(is);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return config;
    }

    private File getConfigFile() {
        return new File(getConfigDir(context, CONFIG_DIR), CONFIG_FILE);
    }

    /**
     * Returns the external files directory with the given name if storage is mounted,
     * otherwise a world-readable internal directory.
     */
    public static File getConfigDir(Context context, String configName) {
        // Besides a mounted state, the external path must be non-null and already exist as a
        // directory, else the internal fallback applies.
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
            File dir = context.getExternalFilesDir(configName);
            if (dir != null && dir.exists() && dir.isDirectory()) {
                return dir;
            }
        }

        File dir = context.getDir(configName, Context.MODE_PRIVATE);

        // Permissions are changed only on API 19 and later and only for the internal fallback; the
        // result of setPermissions is ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            setPermissions("755", dir);
        }

        return dir;
    }

    /**
     * Runs chmod -R through Runtime.exec and returns true only if the first read of the error
     * stream hits end of stream; any error output or an IOException gives false. The stream is
     * closed and the process destroyed in every case.
     */
    public static boolean setPermissions(final String perms, final File file) {
        if (!file.exists()) {
            return false;
        }

        final String command = "chmod -R " + perms + " " + file.getAbsolutePath();
        final Runtime runtime = Runtime.getRuntime();
        Process process = null;
        InputStream errorIs = null;

        try {
            process = runtime.exec(command);
            errorIs = process.getErrorStream();
            final int read = errorIs.read();
            if (read == -1) {
                return true;
            }
        } catch (final IOException e) {
            return false;
        } finally {
            if (errorIs != null) {
                try {
                    errorIs.close();
                } catch (final IOException e) {
                    /* Ignore */
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return false;
    }

    private RemoteConfig readAssetConfig() {
        RemoteConfig config = null;
        try (InputStream is = context.getResources().getAssets().open(CONFIG_FILE)) {
            config = parseConfig(is);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return config;
    }

    /**
     * Decrypt failures are rethrown as IOException so this method declares one exception type; a
     * null decrypt result leaves the config null.
     */
    private RemoteConfig parseConfig(InputStream is) throws IOException {
        String str = readStream(is);
        String json = null;
        try {
            json = decrypt(DECRYPT_KEY, str);
        }catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        RemoteConfig config = null;
        if (json != null) {
            Gson gson = new Gson();
            config = gson.fromJson(json, RemoteConfig.class);
        }
        return config;
    }

    private static byte[] decryptAes(byte[] seed, byte[] ciphertext) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
        // A transformation of just "AES" takes the provider's default mode and padding; the key
        // must be 16, 24 or 32 bytes or init throws InvalidKeyException.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(ciphertext);
    }

    private static byte[] hexToBytes(String hex) {
        // Two hex digits per byte: "0aff" gives length 2, then 0x0a = 10 and 0xff = 255, stored as
        // byte -1. An odd trailing digit is dropped, and a non-hex pair throws
        // NumberFormatException.
        byte[] decoded = new byte[hex.length() / 2];
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (byte) Integer.valueOf(hex.substring(2 * i, (2 * i) + 2), 16).intValue();
        }
        return decoded;
    }

    public static String decrypt(String key, String record) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        // Both the key bytes and the decrypted text use the platform default charset.
        byte[] seed = key.getBytes();
        byte[] ciphertext = hexToBytes(record);

        byte[] clearBytes = decryptAes(seed, ciphertext);
        if (clearBytes == null) {
            return null;
        }

        return new String(clearBytes);
    }

    private String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int len;
        // Copies in 4096-byte chunks until read returns -1, then decodes the whole buffer at once
        // as UTF-8, so multibyte characters split across chunks stay intact.
        while (-1 != (len = is.read(data))) {
            bos.write(data, 0, len);
        }
        return new String(bos.toByteArray(), "UTF-8");
    }

}
