/*
 * Drives picking images in two stages through the activity. onResult, on a true result, stores a
 * new ImagePickCallback on activity.imagePickCallback and launches either the camera (id 0) or
 * ImagePickerActivity (any other id). The stored instance, with id 2 for camera or 3 for gallery,
 * later gets onImagesSelected, wraps the captured file or picked items in ImagePayloads with the
 * same tag and directory, and passes them to ImageSendViewModel.sendImages. The activity also
 * keeps photoFile and photoUri between the stages.
 */
package app.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.provider.BaseFileProvider;
import com.lanlenex.silvertech.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import analytics.events.FirebaseEvents;
import model.group.ParcelItem;
import app.support.BooleanCallback;
import support.ImageFiles;
import support.ImagesSelectedCallback;

public final class ImagePickCallback implements BooleanCallback, ImagesSelectedCallback {
	public final int callbackId;
	public final ImageSendViewModel viewModel;
	public final BaseActivity activity;
	public final String tag;
	public final String directory;

	public ImagePickCallback(ImageSendViewModel viewModel, BaseActivity activity, String tag, String directory, int callbackId) {
		this.callbackId = callbackId;
		this.viewModel = viewModel;
		this.tag = tag;
		this.directory = directory;
		this.activity = activity;
	}

	/**
	 * Same fields as the constructor above; only the parameter order differs, and onResult uses
	 * this order for the next-stage callbacks.
	 */
	public ImagePickCallback(ImageSendViewModel viewModel, String tag, String directory, BaseActivity activity, int callbackId) {
		this.callbackId = callbackId;
		this.viewModel = viewModel;
		this.tag = tag;
		this.directory = directory;
		this.activity = activity;
	}

	/**
	 * Id 2 sends the photo taken with the camera, any other id sends the images picked from the gallery.
	 */
	@Override
	public void onImagesSelected(boolean ok, Uri data, File cameraFile, List photos) {
		switch (callbackId) {
			case 2 /* camera */: {
				if (ok) {
					final ArrayList<ImagePayload> payloads = new ArrayList<>();
					// The path comes from the cameraFile argument, not from activity.photoFile;
					// when ok is false nothing is sent.
					payloads.add(ImagePayload.create(tag, cameraFile.getAbsolutePath(), directory));
					viewModel.sendImages(activity, payloads);
				}
				break;
			}
			default /* gallery */: {
				if (ok && photos != null) {
					final ArrayList<ImagePayload> payloads = new ArrayList<>();
					// Each element must be a ParcelItem or the loop throws ClassCastException; an
					// empty list still calls sendImages with no payloads.
					for (ParcelItem item : (List<ParcelItem>) photos) {
						payloads.add(ImagePayload.create(tag, item.url, directory));
					}
					viewModel.sendImages(activity, payloads);
				}
				break;
			}
		}
	}

	@Override
	public void onResult(boolean ok) {
		switch (callbackId) {
			case 0 /* camera */: {
				if (ok) {
					// Stored before launching so the result is routed to the camera branch of
					// onImagesSelected; onResult and onImagesSelected switch on different ids, 0
					// and 2, for the camera.
					activity.imagePickCallback = new ImagePickCallback(viewModel, tag, directory, activity, 2);
					final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File photoFile = ImageFiles.createImageFile(activity);
					// photoFile is stored even when createImageFile returns null, which clears any
					// earlier file on the activity.
					activity.photoFile = photoFile;
					// Continue only if the File was successfully created
					if (photoFile != null) {
						// FileProvider.getUriForFile throws IllegalArgumentException unless the
						// authority, here the package name plus ".provider", matches a provider
						// declared for that file's location.
						Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
						BaseFileProvider.grantCameraUriPermissions(activity, photoURI);
						activity.photoUri = photoURI;
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
						// Request code 5 marks a camera capture and 1 below marks a gallery pick
						// when the activity handles the results.
						activity.startActivityForResult(takePictureIntent, 5);
					}
				}
				break;
			}
			default /* gallery */: {
				if (ok) {
					FirebaseEvents.logSelectContent("photoFromGallerySend", "ACTION");

					activity.imagePickCallback = new ImagePickCallback(viewModel, tag, directory, activity, 3);
					final ArrayList<String> selectedImages = new ArrayList<>();
					final Intent intent = new Intent(activity, ImagePickerActivity.class);
					intent.putExtra("folderMode", true);
					intent.putExtra("mode", 2);
					// At most 25 images, none preselected since selectedImages is empty, and the
					// camera tile is hidden because the camera has its own branch.
					intent.putExtra("limit", 25);
					intent.putExtra("showCamera", false);
					intent.putExtra("selectedImages", selectedImages);
					intent.putExtra("folderTitle", activity.getString(R.string.title_folder));
					// The %d placeholder is removed so the title reads without a count.
					intent.putExtra("imageTitle", activity.getString(R.string.selected).replace("%d", ""));
					intent.putExtra("imageDirectory", "Camera");

					activity.startActivityForResult(intent, 1);
				}
				break;
			}
		}
	}
}
