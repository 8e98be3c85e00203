/*
 * Deletes an image that was uploaded before, addressed by its URL rather than by an id. send()
 * builds the image service, not the main client service, queues the delete call and returns the
 * client reference at once; on success the listener gets the empty Void body.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.ImageHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Request that represents delete of already uploaded image
 *
 */
public class ImageDeleteRequest extends HttpRequest<Void> {

    private final String url;

    private static final String TAG = ImageDeleteRequest.class.getName();

    public ImageDeleteRequest(String url, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "ImageDeleteRequest:ImageDeleteRequest() url: " + url);
        this.url = url;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "ImageDeleteRequest:send() retrofit: " + retrofit);
        ImageHttpService service = retrofit.create(ImageHttpService.class);

        String authToken = headerData.getAuthToken();
        String sessionId = headerData.getSessionId();
        String userAgent = headerData.getUserAgent();
        // The URL comes first here, ahead of the header values, unlike the conversation requests
        // that put the headers first.
        Call<Void> call = service.deleteAttachment(url, authToken, sessionId, userAgent);
        call.enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
