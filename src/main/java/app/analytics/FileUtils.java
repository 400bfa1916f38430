/*
 * Static helpers that extract a zip archive into a directory and write paths into a new zip.
 * unzipFile walks the entries, turns backslashes into slashes, skips names containing "../", and
 * hands each remaining entry to unzipEntry. unzipEntry makes the directory or file and copies its
 * bytes, and the first entry that fails stops extraction. zipFiles opens one output stream and
 * runs zipFileRecursive for each listed path, descending into directories. isBlank is their shared
 * null-or-whitespace test.
 */
package app.analytics;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Null, empty and all-whitespace strings count as blank, as judged by Character.isWhitespace.
     * For example, a space followed by a tab gives true, while " a" gives false.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Extracts one entry to file/str and adds that path to the list before any check, so the list
     * also holds paths that then fail. Returns false when a directory entry's path is an existing
     * file or can't be made. Also returns false when a file entry's path is an existing directory,
     * its parent can't be made, or creation fails or throws. An existing file is overwritten.
     */
    public static boolean unzipEntry(File file, ArrayList arrayList, ZipFile zipFile, ZipEntry zipEntry, String str) throws IOException {
        File file2 = new File(file, str);
        arrayList.add(file2);
        if (zipEntry.isDirectory()) {
            if (!(file2.exists() ? file2.isDirectory() : file2.mkdirs())) {
                return false;
            }
        } else {
            boolean z = true;
            // z ends true only when the target is an existing regular file or was just created.
            if (file2.exists()) {
                z = file2.isFile();
            } else {
                File parentFile = file2.getParentFile();
                if (parentFile != null) {
                    if (parentFile.exists() ? parentFile.isDirectory() : Boolean.valueOf(parentFile.mkdirs()).booleanValue()) {
                        try {
                            z = Boolean.valueOf(file2.createNewFile()).booleanValue();
                        } catch (IOException e) {
                            synchronized (ThreadLock.class) {
                                z = false;
                            }
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
            }
            if (!z) {
                return false;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                outputStream = new BufferedOutputStream(new FileOutputStream(file2));
                byte[] bArr = new byte[8192];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(bArr, 0, read);
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                throw th;
            }
            // Closing the buffered output flushes its last bytes; without this the end of the file
            // would be lost.
            inputStream.close();
            outputStream.close();
            return true;
        }
        return true;
    }

    public static void unzipFile(File file, File file2) throws IOException {
        ArrayList arrayList = new ArrayList();
        ZipFile zipFile = new ZipFile(file);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        try {
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                // Normalising first lets the "../" check also catch names that climb with
                // backslashes.
                String replace = zipEntry.getName().replace("\\", "/");
                // Skip entries that could escape the target directory.
                if (replace.contains("../")) {
                    synchronized (ThreadLock.class) {
                    }
                    continue;
                }
                // A false result ends the loop, leaving earlier entries extracted and later ones
                // untouched; IOExceptions propagate instead.
                if (!unzipEntry(file2, arrayList, zipFile, zipEntry, replace)) {
                    break;
                }
            }
        } finally {
            // The archive is closed whether the loop finishes, breaks or throws.
            zipFile.close();
        }
    }

    /**
     * Adds one file or directory tree to the open stream. Entry names come from the prefix str,
     * pathBase and ".cube", never from the file's own name. For example, with str "" and pathBase
     * "lut", a top-level file becomes "lut.cube" and a child of a directory becomes
     * "lut.cube/lut.cube".
     */
    public static boolean zipFileRecursive(
            File file, String str,
            ZipOutputStream zipOutputStream, String pathBase
    ) throws IOException {
        StringBuilder sb = new StringBuilder(str);
        sb.append(isBlank(str) ? "" : File.separator);
        sb.append(pathBase);
        sb.append(".cube");
        String sb2 = sb.toString();

        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // An empty directory, or one that listFiles can't read (null), still gets an entry,
            // marked as a directory by its trailing slash.
            if (listFiles == null || listFiles.length <= 0) {
                ZipEntry file3 = new ZipEntry(sb2 + "/");
                file3.setComment(null);
                zipOutputStream.putNextEntry(file3);
                zipOutputStream.closeEntry();
            } else {
                for (File file2 : listFiles) {
                    if (!zipFileRecursive(file2, sb2, zipOutputStream, pathBase)) {
                        return false;
                    }
                }
            }
        } else {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                ZipEntry fileEntry = new ZipEntry(sb2);
                fileEntry.setComment(null);
                zipOutputStream.putNextEntry(fileEntry);
                byte[] bArr = new byte[8192];
                while (true) {
                    int i = inputStream.read(bArr, 0, 8192);
                    if (i == -1) {
                        break;
                    }
                    zipOutputStream.write(bArr, 0, i);
                }
                // Closing the entry lets the next putNextEntry start a fresh one.
                zipOutputStream.closeEntry();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
        return true;
    }

    /**
     * A null output path returns false before anything is created. Otherwise each listed path is
     * added at top level with an empty prefix.
     */
    public static boolean zipFiles(ArrayList arrayList, String outputPath, String pathBase) throws IOException {
        ZipOutputStream zipOutputStream = null;
        if (outputPath == null) {
            return false;
        } else {
            try {
                zipOutputStream = new ZipOutputStream(new FileOutputStream(outputPath));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (!zipFileRecursive(isBlank(str) ? null : new File(str), "", zipOutputStream, pathBase)) {
                        return false;
                    }
                }
                return true;
            } finally {
                // finish writes the archive's central directory. Doing it in finally means an
                // early return or an exception still ends the archive.
                if (zipOutputStream != null) {
                    zipOutputStream.finish();
                    zipOutputStream.close();
                }
            }
        }
    }
}
