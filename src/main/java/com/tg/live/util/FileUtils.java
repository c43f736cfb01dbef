package com.tg.live.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * App file helpers: named folders under the app's internal, cache and external storage, text and
 * stream copies, folder sizes and deletion.
 */
public class FileUtils {

    private static final String CLEARED_SIZE_KEY = "cache_cleared_size";

    /** A folder under the app's cache dir, created when missing. */
    public static File getCacheDir(Context context, String name) {
        return ensureDir(new File(context.getCacheDir(), name));
    }

    /** A folder under the app's files dir, created when missing. */
    public static File getDir(Context context, String name) {
        return ensureDir(new File(context.getFilesDir(), name));
    }

    /** A folder under the app's external files dir (internal files dir when there is none). */
    public static File getExternalDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        return ensureDir(new File(root, name));
    }

    private static File ensureDir(File dir) {
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /** A new empty file named prefix + current time + suffix in dir. */
    public static File createFile(File dir, String prefix, String suffix) throws IOException {
        ensureDir(dir);
        File file = new File(dir, prefix + System.currentTimeMillis() + suffix);
        file.createNewFile();
        return file;
    }

    /** Reads the whole stream as UTF-8 and closes it; a null or failing stream gives "". */
    public static String readText(InputStream in) {
        if (in == null) return "";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    public static void writeFile(String content, String dirPath, String fileName) {
        if (content == null) return;
        File file = new File(ensureDir(new File(dirPath)), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves the stream to dirPath/fileName; a null stream saves nothing. */
    public static void downloadFile(InputStream in, String dirPath, String fileName) {
        if (in == null) return;
        File file = new File(ensureDir(new File(dirPath)), fileName);
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            copy(in, out);
        } catch (IOException e) {
            part.delete();
            return;
        } finally {
            closeQuietly(in);
        }
        // Written aside first, so a broken download never replaces a good file.
        if (file.exists()) file.delete();
        part.renameTo(file);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /** Deletes the folder's contents and the folder itself. */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFolder(child);
        }
        file.delete();
    }

    /** Adds a cleared amount to the running total of cache bytes the user has cleared. */
    public static void addClearedCacheSize(long size) {
        long total = SpUtil.get(CLEARED_SIZE_KEY, 0L);
        SpUtil.put(CLEARED_SIZE_KEY, total + size);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
