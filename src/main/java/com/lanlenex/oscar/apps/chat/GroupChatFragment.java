/*
 * Runs one group chat screen. onAttach fills its collaborators from the application's
 * AppComponent, onCreate fetches the shared view models with the activity and starts listening for
 * images to send, and onCreateView resolves the group id from the arguments, starts the row,
 * seen-message and loading observers, and binds views, listeners and the message adapter. Image
 * lists delivered to onChanged are appended to pendingImages and taken from the head by
 * sendPendingImage, which compresses each file and uploads it through an Rx chain kept in
 * createDisposables. markItemSeen records a message as seen and queues two notification tasks.
 */
package com.lanlenex.oscar.apps.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lifecycle.FragmentViewModelProvider;
import app.lifecycle.ValueObserver;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.remote.PictureRequest;
import com.lanlenex.silvertech.R;

import app.ui.MultiCallback;

import app.data.ChatMessageSync;
import app.data.ConversationPresenter;
import app.data.NotificationRepository;

import app.core.AppContext;

import app.actions.GroupChatAdapter;
import app.actions.ImageTouchUtils;
import app.actions.TouchUtils;

import app.viewmodel.UserAppsViewModel;
import app.viewmodel.ImagePickCallback;
import app.viewmodel.ImageSendViewModel;

import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.launcher.CallErrorHandler;
import app.launcher.CircleBorder;

import app.executor.ExecutorHolder;
import app.di2.AppComponent;
import app.events2.AnalyticsTracker;
import analytics.events.FirebaseEvents;
import app.callbacks2.BoundTask;
import assistant.AssistantTask;
import app.notification.FriendRequestViewModel;
import app.notification.NotificationDaoHandler;

import app.groupchat.GroupChatClickListener;
import app.groupchat.GroupChatLayoutManager;
import app.groupchat.GroupChatObserver;
import app.groupchat.GroupChatFragmentCallbacks;
import app.groupchat.GroupChatFragmentArgs;
import app.groupchat.GroupChatViewModel;
import app.groupchat.PictureMessageMapper;
import app.groupchat.PictureSendCallback;
import app.groupchat.PictureUploadMapper;

import util.ImageHandler;
import app.support.OneShotObserver;
import app.support.UiHelper;

import app.socket.ApiRepository;

import androidx.paging.PagedList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import app.support.ClickAnimationListener;

public class GroupChatFragment extends BaseFragment implements ValueObserver, GroupChatAdapter.ChatListener {

    public static final Uri BROWSER_URI = Uri.parse("oscar://app-open?"
            + "app_id=-1"
            + "&type=browser"
            + "&bookmark_enabled=1"
            + "&navigation_enabled=1"
            + "&fixed_domain=0");

    /**
     * Queue of images waiting to be sent: onChanged appends to its end and sendPendingImage
     * removes from index 0, so images are started in the order they arrived.
     */
    public final List<ImagePayload> pendingImages = new ArrayList<>();

    public ImageView joinCallButton;
    public TextView joinCallText;
    public RecyclerView messageList;
    public EditText messageInput;
    public ImageView backButton, callButton, addParticipantButton, sendImageButton;
    public View buttonLayout;
    public TextView titleText;
    public ViewGroup participantsLayout;
    public LinearLayoutManager layoutManager;

    public ProgressBar sendProgress;

    public GroupChatViewModel chatViewModel;
    public UserAppsViewModel participantViewModel;
    public ImageSendViewModel imageSendViewModel;
    public FriendRequestViewModel conversationViewModel;
    public GroupChatAdapter messageAdapter;
    public LiveData<PagedList<ConversationItem>> conversationLiveData;
    public boolean loading;
    public boolean sendPending;

    public ChatMessageSync groupChatRepository;
    public ConversationPresenter participantRepository;

    public ExecutorHolder dbExecutor;

    public CallErrorHandler dataHelper;

    public AppPreferences contactStore;
    public app.data.BroadcastHelper callWatcher;
    public ProjectConfigStore profileStore;

    @Override
    public String getScreenName() {
        return "Chat";
    }

    /**
     * Runs before onCreate and onCreateView, which rely on contactStore, profileStore and
     * callWatcher being set here. contactStore and sessionManager both come from
     * preferencesProvider, and profileStore and configManager both come from pageProvider.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        audioPermissionRequest = appComponent.sessionProvider.get();
        audioPermissionRequest = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.createDialogHelper();
        itemCache = appComponent.connectivityProvider.get();
        preferenceStore = appComponent.createPermissionHelper();
        uiState = appComponent.syncManagerProvider.get();
        callWatcher = appComponent.callWatcherProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
        groupChatRepository = appComponent.listDaoProvider.get();
        participantRepository = appComponent.shareDaoProvider.get();
        dbExecutor = appComponent.dispatcherProvider.get();
        dataHelper = appComponent.createSessionConfig();
        contactStore = appComponent.preferencesProvider.get();
        profileStore = appComponent.pageProvider.get();
    }

    /**
     * Logs the screen view on every creation, then requests the image-send, user-apps and
     * group-chat view models with the activity, the same way the other chat fragments request
     * GroupChatViewModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logView("Chat");

        imageSendViewModel = new FragmentViewModelProvider(getActivity()).get(ImageSendViewModel.class);
        // The pending-image list is observed with the activity as lifecycle owner, so the
        // observation would outlive this fragment; onDestroy removes it for that reason.
        imageSendViewModel.pendingImages.observe(
                getActivity(), this);
        participantViewModel = new FragmentViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        chatViewModel = new FragmentViewModelProvider(getActivity()).get(GroupChatViewModel.class);
    }

    /**
     * Acts only on RESULT_OK with request code 15 and a non-null intent whose "result" extra names
     * the source; user_id_arg and type_arg go into an ImagePickCallback whose last argument is 0
     * for the camera and 1 for the gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result does nothing.
        if (resultCode == Activity.RESULT_OK) {
            ImageSendViewModel viewModel = imageSendViewModel;
            Objects.requireNonNull(viewModel);
            if (requestCode == 15 && data != null) {
                String result = data.getStringExtra("result");
                if ("capture_photo".equals(result)) {
                    String userId = data.getStringExtra("user_id_arg");
                    String type = data.getStringExtra("type_arg");
                    FirebaseEvents.logSelectContent("photoFromCameraSend", "ACTION");
                    // A device reporting zero cameras gets a toast and no permission request. The
                    // host must be a BaseActivity, or the cast below throws ClassCastException.
                    if (Camera.getNumberOfCameras() < 1) {
                        Toast.makeText(getActivity(), R.string.no_camera_on_device, Toast.LENGTH_SHORT).show();
                    } else {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.requestStorageAndCamera(new ImagePickCallback(viewModel, activity, userId, type, 0));
                    }
                } else if ("choose_from_gallery".equals(result)) {
                    String userId = data.getStringExtra("user_id_arg");
                    String type = data.getStringExtra("type_arg");
                    BaseActivity activity = (BaseActivity) getActivity();
                    // The gallery callback is stored on activity.imagePickCallback as well as
                    // passed to runWithPermission, with request code 5 and the read-storage
                    // permission.
                    activity.runWithPermission(
                            activity.imagePickCallback = new ImagePickCallback(viewModel, activity, userId, type, 1),
                            5, "android.permission.READ_EXTERNAL_STORAGE");
                }
            }
        }
    }

    /**
     * Order matters: the shared view model is reset and given the new chat id before any observer
     * or adapter reads it, and all views are looked up before listeners and the adapter are
     * attached. Without arguments it shows a toast, navigates back and returns no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat, container, false);
        chatViewModel.reset();

        conversationViewModel = new FragmentViewModelProvider(this).get(FriendRequestViewModel.class);

        if (getArguments() == null) {
            showToast(R.string.failed_to_load_group_chat, Toast.LENGTH_SHORT);
            navigateBack();
            return null;
        }

        final String chatId = GroupChatFragmentArgs.fromBundle(getArguments()).getGroupId();
        GroupChatViewModel viewModel = chatViewModel;
        // Set before the observers below, because the seen-message query reads
        // chatViewModel.chatId back.
        viewModel.chatId = chatId;

        // (GroupChatFragmentCallbacks here, for the loaded row, the adapter's data listener and the
        // connectivity watch: the two observer names had been swapped at these three places.)
        GroupChatFragmentCallbacks groupChatObserver = new GroupChatFragmentCallbacks(this, 1);
        // The group row for this id goes to OneShotObserver with a MultiCallback wrapping
        // callbacks index 1; the observer object is not kept in a field.
        LiveData groupChatData = viewModel.groupRepository.groupChatDao.observeById(chatId);
        MultiCallback groupChatCallback = new MultiCallback(groupChatObserver);
        new OneShotObserver<>(groupChatData, groupChatCallback);

        ChatMessageSync repo = chatViewModel.userRepository;
        // Above API 21 the seen-message query is used, otherwise the seen-status query; on API 21
        // itself the strict > picks observeSeenStatuses. Both take the chat id and the session's
        // user id, and results go to GroupChatObserver index 0 with the fragment, not its view, as
        // owner.
        String chatId1 = chatViewModel.chatId;

        (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                ? repo.repository.observeSeenMessages(chatId1, repo.sessionStore.getUserId())
                : repo.repository.observeSeenStatuses(chatId1, repo.sessionStore.getUserId()))
                .observe(this, new GroupChatObserver(this, 0));

        chatViewModel.isLoading.observe(this, new GroupChatObserver(this, 1));

        backButton = view.findViewById(R.id.ivBack);
        callButton = view.findViewById(R.id.ivCall);
        joinCallButton = view.findViewById(R.id.ivJoinCall);
        joinCallText = view.findViewById(R.id.tvJoinCall);
        messageInput = view.findViewById(R.id.etMessage);
        buttonLayout = view.findViewById(R.id.llButtonLayout);
        addParticipantButton = view.findViewById(R.id.ivAddParticipant);
        titleText = view.findViewById(R.id.tvTitle);
        participantsLayout = view.findViewById(R.id.sllParticipants);
        messageList = view.findViewById(R.id.rvMessages);
        sendImageButton = view.findViewById(R.id.send_image);
        sendProgress = view.findViewById(R.id.send_progress);

        if (getOscarActivity() instanceof MainActivity && !((MainActivity) getOscarActivity()).isTabBarEnabled2()) {
            // (isEnabled(): the project's external floating bar, which overlays the screen bottom
            // when the tab bar is off.)
            if (AppContext.instance.userPreferences.getProjectConfig().isExternalFloatingBarEnabled()) {
                // The layout params are cast to ConstraintLayout's type, so the input must sit
                // directly in a ConstraintLayout or this throws ClassCastException; the bottom
                // margin is 40 passed through UiHelper.toPixels.
                ViewGroup.MarginLayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) messageInput.getLayoutParams();
                layoutParams.bottomMargin = UiHelper.toPixels(40, getActivity());
                messageInput.setLayoutParams(layoutParams);
            }
        }

        ImageTouchUtils.blockTouch(backButton);
        TouchUtils.blockTouch(buttonLayout);
        ImageTouchUtils.blockTouch(addParticipantButton);
        ImageTouchUtils.blockTouch(sendImageButton);

        // Each click listener gets the fragment plus its own index, 0 through 5, from the back
        // button to the participants row.
        backButton.setOnClickListener(new GroupChatClickListener(this, 0));
        callButton.setOnClickListener(new GroupChatClickListener(this, 1));
        buttonLayout.setOnClickListener(new GroupChatClickListener(this, 2));
        addParticipantButton.setOnClickListener(new GroupChatClickListener(this, 3));
        sendImageButton.setOnClickListener(new GroupChatClickListener(this, 4));
        participantsLayout.setOnClickListener(new GroupChatClickListener(this, 5));

        // With reverse layout, adapter position 0 sits at the bottom of the list and later
        // positions stack upward.
        layoutManager = new GroupChatLayoutManager(this, getActivity());
        layoutManager.setReverseLayout(true);
        messageList.setLayoutManager(layoutManager);
        GroupChatAdapter adapter = new GroupChatAdapter(getActivity(), contactStore, profileStore);
        messageAdapter = adapter;
        contactStore.getUserId();
        GroupChatFragmentCallbacks itemObserver = new GroupChatFragmentCallbacks(this, 2);
        RecyclerView recyclerView = messageList;
        // The adapter is wired back to this fragment: callbacks index 2 receive its data events,
        // and the fragment itself serves as its ChatListener and is stored in its activity field.
        adapter.dataListener = itemObserver;
        adapter.chatListener = this;
        adapter.recyclerView = recyclerView;
        adapter.activity = this;

        // Message images: one placeholder for empty URIs, another on failure, a transparent one
        // while loading, memory and disk caching, a 1 ms fade-in and EXIF-based rotation.
        DisplayImageOptions.Builder imageOptions = new DisplayImageOptions.Builder();
        imageOptions.showImageForEmptyUri(R.drawable.all_done_image);
        imageOptions.showImageOnFail(R.drawable.image_family);
        imageOptions.showImageOnLoading(R.drawable.transparent);
        imageOptions.cacheInMemory(true);
        imageOptions.cacheOnDisk(true);
        imageOptions.displayer(new FadeInBitmapDisplayer(1));
        imageOptions.considerExifParams(true);
        adapter.urlImageOptions = imageOptions.build();

        // Avatars differ: no empty-URI image is set, failure shows the default profile picture,
        // and CircleBorder draws the result.
        DisplayImageOptions.Builder profileOptions = new DisplayImageOptions.Builder();
        profileOptions.showImageOnFail(R.drawable.default_profile);
        profileOptions.showImageOnLoading(R.drawable.transparent);
        profileOptions.cacheInMemory(true);
        profileOptions.cacheOnDisk(true);
        profileOptions.displayer(new CircleBorder());
        adapter.avatarImageOptions = profileOptions.build();

        // The section tracker is cleared before the adapter is attached.
        // (was sectionTracker.reset(): the adapter's tracker is its list of ids already marked seen.)
        adapter.readIds.clear();
        messageList.setAdapter(messageAdapter);

        callButton.setOnTouchListener(new ClickAnimationListener());
        joinCallButton.setOnTouchListener(new ClickAnimationListener());

        return view;
    }

    @Override
    public void onDestroy() {
        imageSendViewModel.pendingImages.removeObserver(this);
        super.onDestroy();
    }

    /**
     * A fresh connectivity subscription, reported to callbacks index 0, is made on every resume
     * and added to createDisposables.
     */
    @Override
    public void onResume() {
        super.onResume();
        Disposable subscription = callWatcher.observeConnectivity(getActivity(), new GroupChatFragmentCallbacks(this, 0));
        createDisposables.add(subscription);
    }

    /**
     * Returns at once on an empty queue; otherwise removes the head, turns its file into JPEG
     * bytes and uploads them for the loaded group chat. When the bytes or the group are missing,
     * that image is dropped and the method calls itself for the next one, one stack frame per
     * skipped image.
     */
    public final void sendPendingImage() {
        if (pendingImages.isEmpty()) {
            return;
        }

        ImagePayload image = pendingImages.get(0);
        // remove(Object) drops the first equal element, which is the one just read from index 0.
        pendingImages.remove(image);

        FragmentActivity activity = getActivity();
        String imagePath = image.getFilePath();
        int imageHandlerMode = ImageHandler.mode;
        byte[] imageBytes;
        try {
            // Read the bounds first so the image can be downsampled to at most 1280x1280
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = ImageHandler.calculateInSampleSize(options, 1280, 1280);
            options.inJustDecodeBounds = false;
            // Files under 700 KB are compressed with a higher JPEG quality
            int quality = new File(imagePath).length() / 1024L < 700L ? 95 : 90;
            Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
            Bitmap oriented = ImageHandler.fixOrientation(activity, Uri.parse(imagePath), decoded);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            oriented.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            imageBytes = stream.toByteArray();
            Bitmap compressed = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            compressed.getWidth();
            compressed.getHeight();
            ImageHandler.describeSize(imageBytes.length);
            oriented.recycle();
            compressed.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
            imageBytes = null;
        }

        final GroupChat groupChat = chatViewModel.groupChat;
        if (imageBytes != null && groupChat != null) {
            showPleaseWait();
            final RequestBody body =
                    RequestBody.create(MediaType.parse("image/*"), imageBytes);
            ApiRepository api = audioPermissionRequest;
            PictureRequest request = new PictureRequest();
            String groupChatId = groupChat.getId();
            // The chain asks for a picture URL with the session token and group id, then runs
            // PictureUploadMapper with the request, image and body, then PictureMessageMapper with
            // the group and image. retry(3) resubscribes from the URL request, so one image gets
            // up to four attempts; success goes to PictureSendCallback index 0 and the final error
            // to index 1.
            final Disposable subscription = api
                    .applySchedulers(api.apiService.getPictureUrl(api.session.getToken(), groupChatId))
                    .flatMap(new PictureUploadMapper(this, request, image, body))
                    .flatMap(new PictureMessageMapper(this, groupChat, image))
                    .retry(3L)
                    .subscribe(new PictureSendCallback(this, image, 0),
                            new PictureSendCallback(this, image, 1));
            createDisposables.add(subscription);

        } else {
            // Nothing to upload for this image, so go on with the next one.
            sendPendingImage();
        }

    }


    /**
     * Does nothing when the item has no chat message or contactStore's user already saw it.
     * Otherwise it marks the message seen through userRepository, then queues two AssistantTasks
     * on the notification repository's executor, keyed "groupmessage" and "groupmessage_oneToOne"
     * with the same message id, each in a BoundTask with its own NotificationDaoHandler index.
     */
    public void markItemSeen(ConversationItem item) {
        if (item.getChatItem() == null || item.isSeenByMe(contactStore)) {
            return;
        }

        GroupChatViewModel viewModel = chatViewModel;
        Objects.requireNonNull(viewModel);
        String itemId = item.getChatItem().getId();
        viewModel.userRepository.markMessageSeen(itemId);

        FriendRequestViewModel seenViewModel = conversationViewModel;
        String chatItemId = item.getChatItem().getId();

        NotificationRepository repository = seenViewModel.notificationDao;
        Objects.requireNonNull(repository);
        NotificationDaoHandler handler = new NotificationDaoHandler(repository, 0);
        ExecutorHolder executorHolder = repository.executor;
        AssistantTask task = new AssistantTask(repository, "groupmessage", chatItemId);
        executorHolder.executor.execute(new BoundTask(executorHolder, task, handler));

        NotificationRepository repository1 = seenViewModel.notificationDao;
        Objects.requireNonNull(repository1);
        NotificationDaoHandler handler1 = new NotificationDaoHandler(repository1, 1);
        ExecutorHolder executorHolder1 = repository1.executor;
        AssistantTask task1 = new AssistantTask(repository1, "groupmessage_oneToOne", chatItemId);
        executorHolder1.executor.execute(new BoundTask(executorHolder1, task1, handler1));
    }


    /**
     * A null list is ignored, and any list that is not an ArrayList fails the cast. Each non-null
     * change calls sendPendingImage on the queue head, whether or not an earlier upload is still
     * running.
     */
    @Override
    public void onChanged(Object t) {
        ArrayList list = (ArrayList) t;
        if (list != null) {
            pendingImages.addAll(list);
            sendPendingImage();
        }
    }

}
