/*
 * Static helpers over java.io and MessageDigest that mostly report failure through return values.
 * exists and isValidFile answer false for a null path. writeFile and readFile turn any error into
 * false or null, while md5 lets its exception out.
 */
package app.support.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File and digest helpers of the ad SDK's caches.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** A file (not a folder) that exists and is not empty. */
    public static boolean isValidFile(String path) {
        File file = path == null ? null : new File(path);
        // A folder or an empty file fails here, even though exists accepts both.
        return file != null && file.isFile() && file.length() > 0;
    }

    /** The hex MD5 of the text's UTF-8 bytes. */
    public static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // MessageDigest.getInstance returns a new digest object each call, so concurrent calls
        // share no digest state.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // Masking to 0..255 and padding to two digits gives 32 hex characters in all; the byte
            // 0x0a becomes 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Writes the bytes over the file, making its folder; false when that fails. */
    public static boolean writeFile(byte[] bytes, File file) {
        // Creates missing parent folders first; the result is ignored, so a folder that can't be
        // made shows up as the open failing and false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file's text as UTF-8, null when it can't be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4 KB chunks until end of stream, so the whole file is held in memory
            // before decoding.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static void cleanDir(String path) {
        File[] children = new File(path).listFiles();
        // listFiles gives null when the path is not a readable folder, and then nothing is
        // deleted.
        if (children != null) {
            for (File child : children) {
                // A subfolder is emptied first, because File.delete does not remove a folder that
                // still has contents.
                if (child.isDirectory()) {
                    cleanDir(child.getAbsolutePath());
                }
                child.delete();
            }
        }
    }
}
