/*
 * Maps a ResponseBody to the request that posts a picture message to a group, and does not read
 * the body itself. The message text is the image's description. A single attachment of type
 * "picture" carries the payload's url, which PictureUploadMapper sets to the upload URL without
 * its query. The request goes to the chat's id through the view model's ApiRepository, with its
 * schedulers applied.
 */
package app.groupchat;

import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.MessagePayload;

import app.socket.ApiRepository;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class PictureMessageMapper implements io.reactivex.functions.Function {

    public final GroupChatFragment fragment;
    public final GroupChat chat;
    public final ImagePayload image;

    @Override
    public final Object apply(Object obj) {
        GroupChatFragment groupChatFragment = fragment;
        GroupChat groupChat = chat;
        ImagePayload imagePayload = image;
        ResponseBody responseBody = (ResponseBody) obj;
        GroupChatViewModel groupChatViewModel = groupChatFragment.chatViewModel;
        String id = groupChat.getId();
        String url = imagePayload.getUrl();
        String description = imagePayload.getDescription();
        Objects.requireNonNull(groupChatViewModel);
        MessagePayload messagePayload = new MessagePayload();
        // A null description is passed on as a null message text; only the attachment carries the
        // picture.
        messagePayload.setMessage(description);
        ArrayList<GroupMessageAttachment> arrayList = new ArrayList<>();
        GroupMessageAttachment groupMessageAttachment = new GroupMessageAttachment();
        groupMessageAttachment.setUrl(url);
        groupMessageAttachment.setType("picture");
        arrayList.add(groupMessageAttachment);
        messagePayload.setAttachments(arrayList);
        ApiRepository apiRepository = groupChatViewModel.chatService;
        return apiRepository.applySchedulers(apiRepository.apiService.createMessage(apiRepository.session.getToken(), id, messagePayload));
    }

    public PictureMessageMapper(GroupChatFragment groupChatFragment, GroupChat groupChat, ImagePayload imagePayload) {
        fragment = groupChatFragment;
        chat = groupChat;
        image = imagePayload;
    }
}
