// Stand-in for an obfuscated utility class of the vendor cloud-game/hot-fix SDK
// (SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SUnionSdkWW; vendor internals, in no registry), written from the
// SDK files' calls: logging to android.util.Log (debug, info, warn, error; obfuscated QQ, EE, WW, RR), the
// application context, the CPU ABI, reading an asset, deleting and hashing files, unzipping a patch.
// Download records are not persisted here, and classes of a patch jar are not loaded (no dex loading).
package SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class SdkUtils {
    private static final String TAG = "SUnionSdk";

    /** The application context, set by the SDK at start. */
    public static Context appContext;

    private SdkUtils() {
    }

    // ---- logging ----

    static String join(Object[] parts) {
        if (parts == null) return "null";
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            if (out.length() > 0) out.append(' ');
            out.append(part instanceof Object[] ? Arrays.toString((Object[]) part) : String.valueOf(part));
        }
        return out.toString();
    }

    private static Throwable lastThrowable(Object[] parts) {
        return parts != null && parts.length > 0 && parts[parts.length - 1] instanceof Throwable
                ? (Throwable) parts[parts.length - 1] : null;
    }

    /** Debug log of the parts. */
    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Debug log under a tag. */
    public static void debug(String tag, String message, Object... parts) {
        Log.d(tag, message + (parts.length == 0 ? "" : " " + join(parts)), lastThrowable(parts));
    }

    /** Info log. */
    public static void info(Object[] parts) {
        Log.i(TAG, join(parts));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Warning log. */
    public static void warn(Object[] parts) {
        Log.w(TAG, join(parts));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** Error log. */
    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts), lastThrowable(parts));
    }

    // ---- environment ----

    /** The device's primary CPU ABI (arm64-v8a, armeabi-v7a, x86, x86_64). */
    public static String cpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "armeabi-v7a";
    }

    /**
     * Remembers the application context and returns the CPU ABI of the app's native libraries (the
     * patch's so files are looked up under it).
     */
    public static String libCpuAbi(Context context) {
        if (appContext == null && context != null) appContext = context.getApplicationContext();
        return context == null ? cpuAbi() : sdk.cloud.util.CloudUtils.getLibCpuAbi(context);
    }

    /** True when the collection is null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A download record/info to persist: records are kept by nobody here, so it is only logged. */
    public static void saveDownloadRecord(Object record) {
        Log.d(TAG, "download record (not persisted): " + record);
    }

    /** The download record of a task tag: records are not persisted here, so there is none (null). */
    public static <T> T findDownloadRecord(String downloadTag) {
        return null;
    }

    // ---- files ----

    /** The text (UTF-8) of an asset of these resources, or null when it cannot be read. */
    public static String readAsset(Resources resources, String assetName) {
        if (resources == null) return null;
        try (InputStream in = resources.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "cannot read asset " + assetName + ": " + e.getMessage());
            return null;
        }
    }

    /** Deletes a file or a folder with its contents; true if it is gone. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        return file.delete() || !file.exists();
    }

    /** MD5 (lower-case hex) of a file, or null when it cannot be read. */
    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) md5.update(buffer, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Unzips the zip file at {@code first} into the folder {@code second}; when {@code first} is not a
     * file, the two strings are logged (debug) as a tag and a message. Unzip errors are thrown unchecked.
     */
    public static void unzip(String first, String second) {
        File zip = first == null ? null : new File(first);
        if (zip == null || !zip.isFile()) {
            Log.d(first == null ? TAG : first, String.valueOf(second));
            return;
        }
        File target = new File(second);
        try {
            String root = target.getCanonicalPath() + File.separator;
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(target, entry.getName());
                    if (!out.getCanonicalPath().startsWith(root)) throw new IOException("bad entry " + entry.getName());
                    if (entry.isDirectory()) {
                        if (!out.isDirectory() && !out.mkdirs()) throw new IOException("cannot create " + out);
                        continue;
                    }
                    File parent = out.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("unzip " + first + " failed", e);
        }
    }

    /**
     * Would load a class from a patch jar (dex) into the running app: patch code isn't loaded here, so
     * this always fails with ClassNotFoundException (the hot fix then reports HOT_FIX_FAIL).
     */
    public static Class<?> loadClass(Context context, String jarPath, File optimizedDir, String librarySearchPath,
                                       String className) throws ClassNotFoundException {
        throw new ClassNotFoundException(className + ": patch code isn't loaded here (" + jarPath + ")");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
}
