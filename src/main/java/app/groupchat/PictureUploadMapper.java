/*
 * Maps the reply of a picture-URL request to the upload itself. The reply's PictureUrl gives the
 * target URL and a filename. The filename and the payload's receiver are copied onto the
 * PictureRequest. The URL, cut off at its query, is stored on the ImagePayload for the later
 * message. The returned observable uploads the request body to the full URL through the image-send
 * view model's ApiRepository.
 */
package app.groupchat;

import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.remote.PictureRequest;
import com.lanlenex.oscar.model.remote.PictureUrl;
import com.lanlenex.oscar.model.remote.Response;

import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;

import java.util.Objects;

import okhttp3.RequestBody;

public final class PictureUploadMapper implements io.reactivex.functions.Function {

    public final GroupChatFragment fragment;
    public final PictureRequest request;
    public final ImagePayload image;
    public final RequestBody listener;

    @Override
    public final Object apply(Object obj) {
        GroupChatFragment groupChatFragment = fragment;
        PictureRequest pictureRequest = request;
        ImagePayload imagePayload = image;
        RequestBody uploadListener = listener;
        Response response = (Response) obj;
        Objects.requireNonNull(groupChatFragment);
        // Casts the reply data to PictureUrl without checks, so a reply without data fails inside
        // the stream and reaches its error handler.
        String url = ((PictureUrl) response.getData()).getUrl();
        pictureRequest.setFilename(((PictureUrl) response.getData()).getFilename());
        pictureRequest.setReceiver(imagePayload.getReceiverId());
        BaseViewModel baseViewModel = groupChatFragment.imageSendViewModel;
        Objects.requireNonNull(baseViewModel);
        // Store the upload URL without its query string
        int indexOf = url.indexOf(63);
        url.lastIndexOf(47);
        // Example: for ".../p.jpg?sig=1" the payload keeps ".../p.jpg", while the upload below
        // still uses the signed full URL.
        imagePayload.setUrl(indexOf < 0 ? url : url.substring(0, indexOf));
        ApiRepository apiRepository = baseViewModel.apiRepository;
        return apiRepository.applySchedulers(apiRepository.apiService.uploadPicture(url, uploadListener));
    }

    public PictureUploadMapper(GroupChatFragment groupChatFragment, PictureRequest pictureRequest, ImagePayload imagePayload, RequestBody uploadListener) {
        fragment = groupChatFragment;
        request = pictureRequest;
        image = imagePayload;
        listener = uploadListener;
    }
}
