package app.telemetry;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import com.flurry.sdk.p0_2;

public final class FileUtils {

  /**
   * Ensures that the parent directory of a file exists.
   * @param file The file to ensure parent dir is ready.
   * @return true if the file has no parent or its parent dir exists as directory.
   */
  public static boolean ensureParentDir(File file) {
    if (file == null) {
      return false;
    }

    File absPath = file.getAbsoluteFile();
    if (absPath == null) {
      return false;
    }

    // A bare name such as "a.txt" has no parent, so there is nothing to create.
    File persistentFileDir = file.getParentFile();
    if (persistentFileDir == null) { // No parent directory to create
      return true;
    }

    // mkdirs() returns false when the directory already exists, so isDirectory() separates that
    // case from failure or a plain file in the way.
    if (!persistentFileDir.mkdirs() && !persistentFileDir.isDirectory()) {
      "Unable to create persistent dir: ".concat(String.valueOf(persistentFileDir));
      return false;
    }
    return true;
  }

  /**
   * Deletes the given directory recursively. Returns false for anything that
   * is not a directory.
   */
  public static boolean deleteRecursively(File target) {
    if (!target.isDirectory()) {
      return false; // Only directories are deleted
    }

    for (String child : target.list()) {
      File file = new File(target, child);
      // Stops at the first failing child; children already removed stay removed.
      if (!(file.isDirectory() ? deleteRecursively(file) : file.delete())) {
        return false;
      }
    }
    return target.delete();
  }

  /**
   * Reads the text content of a file, or returns null if it is missing or
   * cannot be read.
   */
  public static String readText(File textFile) {
    if (textFile == null || !textFile.exists()) {
      return null;
    }
    String absoluteFilename = textFile.getAbsolutePath();
    FileInputStream fileInputStream = null;
    StringBuilder result = null;
    try {
      fileInputStream = new FileInputStream(textFile);

      result = new StringBuilder();
      int len;
      byte[] buffer = new byte[1024];
      // read() returns -1 at end of file; the collected bytes are decoded with the default charset.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      while ((len = fileInputStream.read(buffer)) > 0) {
        bytes.write(buffer, 0, len);
      }
      result.append(bytes.toString());
    } catch (Throwable e) {
      String stackTrace = Log.getStackTraceString(e);
      result = null;
    } finally {
      p0_2.e(fileInputStream);
    }
    return result != null ? result.toString() : null;
  }
}
