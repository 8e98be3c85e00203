package com.lanlenex.oscar.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.util.List;

/** The app's file provider (authority: package name + ".provider") for the photos the camera writes. */
public class BaseFileProvider extends FileProvider {

    /** Lets every camera app write the photo to uri. */
    public static void grantCameraUriPermissions(Context context, Uri uri) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> cameras = context.getPackageManager().queryIntentActivities(capture, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : cameras) {
            context.grantUriPermission(info.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
