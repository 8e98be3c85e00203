/*
 * Tracks an image load for a ContactFragment: the fragment's loading bar is shown when loading
 * starts and hidden on completion, failure or cancellation. On completion the bitmap is also
 * encoded and written to disk. Any error in that step is printed and does not affect the load
 * result.
 */
package app.contacts.detail;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.lanlenex.oscar.apps.contacts.ContactFragment;

import app.image.ErrorWrapper;
import imageloader.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public class ContactImageLoadListener implements ImageLoadingListener {
      public final ContactFragment fragment;

      public ContactImageLoadListener(ContactFragment fragment) {
            this.fragment = fragment;
      }

      @Override
      public void onLoadingStarted(String url, View view) {
            fragment.loading_bar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onLoadingFailed(String url, View view, ErrorWrapper error) {
            fragment.loading_bar.setVisibility(View.GONE);
      }

      // Saves the loaded image to the public pictures folder and registers it with the media scanner
      @Override
      public void onLoadingComplete(String url, View view, Bitmap bitmap) {
            fragment.loading_bar.setVisibility(View.GONE);

            // The file name is the text after the last slash, so .../photos/a1.png gives a1.png. A
            // URL with no slash makes lastIndexOf return -1, so the whole URL is used.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            try {
                  OutputStream outputStream;
                  ByteArrayOutputStream stream = new ByteArrayOutputStream();
                  // PNG is lossless, so the quality value 100 has no effect on the output.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                  byte[] bytes = stream.toByteArray();

                  Objects.requireNonNull(fragment);

                  File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                  File chatDir = new File(publicDir, "Kestrel");
                  // mkdirs returns false when the folder already exists, hence the isDirectory
                  // check. If the folder cannot be made, the FileOutputStream below throws and the
                  // catch absorbs the exception.
                  if (!chatDir.mkdirs() && !chatDir.isDirectory()) {
                  }

                  File outputFile = new File(chatDir, fileName);
                  outputStream = new FileOutputStream(outputFile);
                  try {
                        outputStream.write(bytes, 0, bytes.length);
                        outputStream.flush();
                  } finally {
                        // The finally block closes the stream even when write or flush throws.
                        outputStream.close();
                  }

                  // Both scanner callbacks are empty. The scan only registers the saved file so
                  // that media apps can list it.
                  MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{outputFile.getAbsolutePath()}, null,
                          new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {
                                }
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                          });
            }
            catch (Exception e) {
                  e.printStackTrace();
            }
      }

      @Override
      public void onLoadingCancelled(String url, View view) {
            fragment.loading_bar.setVisibility(View.GONE);
      }
}
