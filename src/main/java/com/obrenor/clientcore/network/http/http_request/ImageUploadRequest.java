/*
 * Uploads an image file as a multipart form and yields an ImageRepresentation. send() wraps the
 * file in a part named "file" labelled image/jpeg, adds three fixed ratio fields, and posts them
 * with the header values to the given path through the image service; the result or error reaches
 * the listener through the default callback, while send() returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.network.http.ImageHttpService;
import com.obrenor.utils.logger.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * HTTP request to send file to server
 *
 */
public class ImageUploadRequest extends HttpRequest<ImageRepresentation> {


    private static final String TAG = ImageUploadRequest.class.getName();
    private final File image;
    /**
     * Target path handed to the service along with the parts; it is not checked here.
     */
    private final String path;

    public ImageUploadRequest(File image, String path, ICoreAPIActionListener<ImageRepresentation> listener) {
        super(listener);
        Log.d(TAG, "ImageUploadRequest:ImageUploadRequest() image: "+ image);
        this.image = image;
        this.path = path;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "ImageUploadRequest:send() retrofit: " + retrofit);
        ImageHttpService service = retrofit.create(ImageHttpService.class);

        // The media type is always image/jpeg whatever the file holds; OkHttp reads the file when
        // the body is written, not at this point.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
        // The part carries the file's own name, so image.getName() is the name the server
        // receives.
        MultipartBody.Part imagePart =
                MultipartBody.Part.createFormData("file", image.getName(), fileRequestBody);

        // Three fixed text fields go with every upload, 100, 50 and 30, each sent as a string.
        MultipartBody.Part quality = MultipartBody.Part.createFormData("quality_ratio", "100");
        MultipartBody.Part medium_ratio = MultipartBody.Part.createFormData("medium_size_ratio", "50");
        MultipartBody.Part thumb_ratio = MultipartBody.Part.createFormData("thumbnail_size_ratio", "30");

        String authToken = headerData.getAuthToken();
        String sessionId = headerData.getSessionId();
        String userAgent = headerData.getUserAgent();
        Call<ImageRepresentation> call = service.uploadAttachment(path, authToken, sessionId, userAgent, imagePart, quality, medium_ratio, thumb_ratio);
        call.enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
