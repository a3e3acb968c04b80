package com.cylara.acsdk.vfs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Virtual FileSystem
 */
public final class VFS {

    public static String cacheDirName = decodeText(new byte[]{});

    /**
     * Shifts every byte in place (odd positions by 32, even by 24) and returns the result as a string.
     */
    public static String decodeText(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] += (i & 1) == 1 ? 32 : 24;
        }
        return new String(data);
    }

    public static native boolean nativeUnpack(String path, boolean logEnabled);

    public static native boolean nativeClear(String path, boolean logEnabled);

    public static native boolean nativeLoadLibs(String path, String[] libs, boolean logEnabled);

    public static native String nativePick(String path, String name, boolean logEnabled);

    public static String VFS_DAT = decodeText(new byte[]{});

    public final File rootDir;
    public File activeDir;
    public boolean logEnabled;

    public void load(String[] libs) {
        if (activeDir != null) nativeLoadLibs(activeDir.getPath(), libs, logEnabled);
    }

    public void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    public File pick(String item) {
        final String path = activeDir != null ? nativePick(activeDir.getPath(), item, logEnabled) : null;
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public void clear() {
        if (activeDir != null) {
            nativeClear(activeDir.getPath(), logEnabled);
            activeDir = null;
        }
        rootDir.delete();
    }

    public static VFS obtain(Context context) {
        return new VFS(context, Build.CPU_ABI, VFS_DAT);
    }

    public VFS(Context context) {
        rootDir = new File(context.getCacheDir(), cacheDirName);
        rootDir.mkdirs();
    }

    public VFS(Context context, File item) {
        this(context);
        copyFile(item, rootDir);
        File hDirTmp = new File(rootDir, item.getName());
        activeDir = !hDirTmp.exists() ? null : hDirTmp;
    }

    public VFS(Context context, String path, String dat) {
        this(context);
        if (TextUtils.isEmpty(path)) {
            copyAsset(context, dat, rootDir);
        } else {
            copyAsset(context, path + "/" + dat, rootDir);
        }
        File hDirTmp = new File(rootDir, dat);
        activeDir = !hDirTmp.exists() ? null : hDirTmp;
    }

    public void pick(String[] names, File destFile) {
        if (activeDir != null) {
            nativeUnpack(activeDir.getPath(), logEnabled);
            for (String name : names) copyFile(new File(rootDir, name), destFile);
        }
    }

    public static boolean copyFile(File src, File dest) {
        if (src.isDirectory() || !src.exists()) return false;
        FileChannel inChannel = null, outChannel = null;
        try {
            if (dest.exists() || dest.mkdirs()) {
                File target = new File(dest, src.getName());
                inChannel = new FileInputStream(src).getChannel();
                outChannel = new FileOutputStream(target).getChannel();
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
        return false;
    }

    public static boolean copyAsset(Context context, String src, File dest) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(src);
            if (!dest.exists() && !dest.mkdirs()) return false;
            out = new FileOutputStream(new File(dest, new File(src).getName()));
            byte[] buffer = new byte[256 * 1024];
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
