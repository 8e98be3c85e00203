/*
 * Combines static file helpers with three roles. As a Glide resource encoder, it writes a GIF's
 * raw buffer as the cache file. As an activity callback, it ignores its argument. As a URL
 * transform, it maps a string to a short base-36 key from its MD5 digest. FilePath values resolve
 * as a parent directory plus a child name.
 */
package app.telemetry;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.imaging.Logger;
import com.bumptech.glide.load.EncodeStrategy;
import com.flurry.sdk.p0_2;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import lifecycle.ActivityCallback;
import com.bumptech.glide.load.engine.Resource;
import storage.FilePath;
import util.transform.UrlTransform;

public class ImageCacheEncoder
    implements ResourceEncoder, ActivityCallback, UrlTransform {

  public ImageCacheEncoder(int i) {
  }

  public static ImageCacheEncoder instance;

  public static boolean deleteFile(FilePath rel) {
    final File file = new File(rel.parent, rel.child);
    return file.delete();
  }

  /**
   * Creates the destination's parent directories and deletes any existing destination, then copies
   * the whole source through file channels. Any exception yields false. Both channels are passed
   * to p0_2.e whether or not the copy succeeds.
   */
  public static boolean copyFile(FilePath src, FilePath  dest) {
    FileChannel fromChannel = null;
    FileChannel toChannel = null;
    try {
      File srcFile = new File(src.parent, src.child);
      File destFile = new File(dest.parent, dest.child);
      destFile.getParentFile().mkdirs();
      destFile.delete();
      fromChannel = new FileInputStream(srcFile).getChannel();
      toChannel = new FileOutputStream(destFile).getChannel();
      toChannel.transferFrom(fromChannel, 0, fromChannel.size());
      return true;
    } catch (final Exception e) {
      e.getMessage();
      return false;
    } finally {
      p0_2.e(fromChannel);
      p0_2.e(toChannel);
    }
  }

  @Override
  public void onActivity(Activity activity) {
  }

  @Override
  public boolean encode(Object data, File file, Options options) {
    boolean success;
    // The data must be a Resource that wraps a GifDrawable; anything else throws
    // ClassCastException instead of returning false.
    GifDrawable gifDrawable = (GifDrawable) ((Resource) data).get();
    try {
      // Write the raw GIF bytes to the file
      ByteBuffer byteBuffer = gifDrawable.getBuffer();
      ByteBufferUtil.toFile(byteBuffer, file);
      success = true;
    } catch (IOException e) {
      Log.isLoggable("GifEncoder", Log.WARN);
      success = false;
    }
    return success;
  }

  // Returns the MD5 digest of the given bytes, or null if MD5 is unavailable
  public byte[] md5(final byte[] bytesOfMessage) {
    byte[] thedigest = null;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(bytesOfMessage);
      thedigest = md.digest();
    } catch (final NoSuchAlgorithmException e) {
      Logger.error(e);
    }
    return thedigest;
  }

  @Override
  public String transform(final String input) {
    // hash the input
    byte[] encryptedBytes = md5(input.getBytes());
    // turn the hash bytes into a base 36 string
    BigInteger bigInt = new BigInteger(encryptedBytes);
    // BigInteger reads the 16 digest bytes as signed two's complement, and abs() drops the sign,
    // so a digest and its negation give the same key. If md5 returned null, the constructor above
    // throws.
    final String withoutSign = bigInt.abs().toString(36);
    return withoutSign;
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    // SOURCE tells Glide that this encoder stores the original data, not a transformed resource.
    return EncodeStrategy.SOURCE;
  }
}
