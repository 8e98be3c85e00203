/*
 * Holds the state for creating a group chat, choosing its participants and viewing them;
 * NewGroupChatFragment, SelectContactFragment and ParticipantsFragment each reach it through a
 * viewModel field. Work goes out two ways. Local work is a task wrapped in a BoundTask and run on
 * a repository's executor, with a callback object whose int kind picks how the result is handled.
 * Server calls go through ApiRepository as Rx streams that are subscribed with a success handler
 * and an error handler. Results land in the public fields and LiveData that the fragments and
 * listeners read. groupChat is the central state: setGroupChat also copies its name and id, and
 * selectChat, syncParticipants and getParticipantDetails read it.
 */
package app.groupchat;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.callbacks2.BoundTask;
import app.callbacks2.CallbackAction;
import app.callbacks2.CallbackDispatcher;
import app.callbacks2.ResultHandler;
import app.core.event.EventLiveData;
import app.data.ChatMessageSync;
import app.data.ConversationPresenter;
import app.data.GroupChatSaver;
import app.data.LoadTask;
import app.data.SaveGroupChatTask;
import app.data.SwitchTask;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

public class GroupChatViewModel extends BaseViewModel {

    /**
     * Contacts picked on the selection screen. LinkedHashSet keeps them in pick order and drops
     * any entry equal, by GroupParticipant.equals, to one already held.
     */
    public final Set<GroupParticipant> participants = new LinkedHashSet<>();
    /**
     * Candidates for an existing chat. SelectContactObserver refills it with users who are not
     * already in participants.
     */
    public final List<GroupParticipant> participantList = new ArrayList<>();

    /**
     * Set true by both click listeners before their server calls; selectChat and reset set it back
     * to false.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> isLoading = new androidx.lifecycle.MutableLiveData<>();
    public String chatName;
    public String chatId;
    public EventLiveData<String> chatIdEvent = new EventLiveData<>();
    public EventLiveData<Boolean> selectedUserEvent = new EventLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> pendingNavigation = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> isBusy = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Chat being edited or viewed. It is null while a new chat is being set up, and
     * SelectContactClickListener uses that to tell creating from editing.
     */
    public GroupChat groupChat;

    public androidx.lifecycle.MutableLiveData<Set<GroupParticipant>> participantsLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Holds the create request's subscription from NewGroupChatClickListener; updateSubscription
     * holds the participant update from SelectContactClickListener.
     */
    public Disposable createSubscription;
    public Disposable updateSubscription;
    public Disposable fetchSubscription;

    public GroupChatSaver groupRepository;
    public ChatMessageSync userRepository;
    public UserRepository contactRepository;
    public ConversationPresenter chatRepository;
    public ApiRepository chatService;
    public AppPreferences session;

    public GroupChatViewModel(Application application) {
        super(application);
        // The application must be an OscarApplication or this cast throws. apiRepository and
        // chatService both come from sessionProvider.
        AppComponent dagger = (AppComponent) ((OscarApplication) application).appComponent;
        authRepository = dagger.uploadProvider.get();
        apiRepository = dagger.sessionProvider.get();
        syncRepository = dagger.dispatcherProvider.get();
        cacheRepository = dagger.pageProvider.get();
        groupRepository = dagger.linkDaoProvider.get();
        userRepository = dagger.listDaoProvider.get();
        contactRepository = dagger.settingsProvider.get();
        chatRepository = dagger.shareDaoProvider.get();
        chatService = dagger.sessionProvider.get();
        session = dagger.preferencesProvider.get();
        // postValue delivers on the main thread. Both events start out as null.
        isLoading.postValue(false);
        chatIdEvent.postValue(null);
        selectedUserEvent.postValue(null);
    }

    public void loadGroupChat(String idGroup) {
        GroupChatSaver groupRepository = this.groupRepository;
        GroupMessagesCallback callback = new GroupMessagesCallback(this, idGroup, 0);
        ExecutorHolder executorHolder = groupRepository.executor;
        // LoadTask runs on groupRepository's executor, and GroupMessagesCallback kind 0, bound to
        // idGroup, receives its result.
        LoadTask task = new LoadTask(groupRepository, idGroup);
        // Runs the task in the background and passes its result to the callback
        executorHolder.executor.execute(new BoundTask(executorHolder, task, callback));
    }

    /**
     * The group's messages as the server has them, first page (BoundTask kind 5: GroupMessagesCallback
     * stores them and pages on). Not loadGroupChat, which takes a user id and finds or creates the
     * one-to-one chat with that user.
     */
    public void loadGroup(String groupId) {
        // run() is called directly, so this BoundTask executes on the calling thread, not on an
        // executor.
        new BoundTask(this, groupId, null).run();
    }

    /**
     * Requires groupChat and its participant set to be non-null, or this throws
     * NullPointerException. User ids are gathered into a HashSet, so a repeated id is looked up
     * once.
     */
    public LiveData<List<FullUser>> getParticipantDetails() {
        Set<String> stringUsers = new HashSet<>();
        for (GroupParticipant participant : groupChat.getParticipants()) {
            stringUsers.add(participant.getUser());
        }
        return contactRepository.userDao.observeByIds(stringUsers);
    }

    public final void loadMessages(Integer fetchingCount, String chatId, String lastOffset, Runnable onResult) {
        ApiRepository chatService = this.chatService;
        // Only fetchingCount and chatId go into the request, and the last request argument is
        // null. CallbackDispatcher handles success, holding onResult, and ResultHandler.CASE_11
        // handles errors.
        chatService.applySchedulers(chatService.apiService.getAllGroupMessages(chatService.session.getCookie(), fetchingCount, chatId, null))
                .subscribe(new CallbackDispatcher(this, onResult), ResultHandler.CASE_11);
    }

    /**
     * The response data must be a GroupChat or the cast throws. The chat, with its name and id, is
     * stored before GroupChatTask is queued on syncRepository's executor, and GroupChatCallback
     * kind 7 receives the result.
     */
    public static void onChatResponse(GroupChatViewModel groupChatViewModel, Response response) {
        groupChatViewModel.setGroupChat((GroupChat) response.getData());
        ExecutorHolder syncRepository = groupChatViewModel.syncRepository;
        GroupChatTask task = new GroupChatTask(groupChatViewModel);
        GroupChatCallback callback = new GroupChatCallback(groupChatViewModel, 7);
        syncRepository.executor.execute(new BoundTask(syncRepository, task, callback));
    }

    /**
     * refresh is passed through unchanged to GroupListResponseHandler.
     */
    public final void fetchGroupChatList(boolean refresh) {
        ApiRepository chatService = this.chatService;
        // Both optional request values are null. GroupListResponseHandler gets the list and
        // CallbackAction.ON_ERROR gets any failure.
        chatService.applySchedulers(chatService.apiService.groupChatList(chatService.session.getCookie(), null, null))
                .subscribe(new GroupListResponseHandler(this, refresh), CallbackAction.ON_ERROR);
    }

    public final void selectChat(GroupChat groupChat) {
        // syncParticipants reads the groupChat field, not this parameter. Only the id sent through
        // chatIdEvent comes from the parameter.
        syncParticipants();
        isLoading.postValue(false);
        pendingNavigation.setValue(ConversationListFragment.TAG);
        // setValue delivers TAG at once to active observers. Clearing it right after means an
        // observer that attaches later sees null instead of a stale navigation. Because setValue
        // is used, this must run on the main thread.
        pendingNavigation.setValue(null);
        chatIdEvent.postValueAsync(groupChat.getId());
    }

    public void reset() {
        // setValue calls require the main thread. chatName becomes an empty string, while chatId
        // and groupChat become null.
        participants.clear();
        chatName = "";
        chatId = null;
        isLoading.setValue(false);
        groupChat = null;
        participantsLiveData.setValue(null);
    }

    public final void refreshChat(String groupId) {
        GroupChat groupChat = this.groupChat;
        if (groupChat != null) {
            // Only the in-memory chat is flagged here. Persisting for groupId is done by
            // SaveGroupChatTask below.
            groupChat.setFullyLoaded(true);
        }
        GroupChatSaver groupRepository = this.groupRepository;
        ExecutorHolder groupExecutors = groupRepository.executor;
        groupExecutors.executor.execute(new SaveGroupChatTask(groupRepository, groupId, true));
        ConversationPresenter chatRepository = this.chatRepository;
        ExecutorHolder chatExecutors = chatRepository.executor;
        // SwitchTask runs on chatRepository's executor, separate from the save task's executor.
        // Neither task's completion is awaited here.
        chatExecutors.executor.execute(new SwitchTask(chatRepository, groupId));
    }

    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
        // A null chat clears groupChat but leaves chatName and chatId from the previous chat.
        if (groupChat != null) {
            this.chatName = groupChat.getName();
            this.chatId = groupChat.getId();
        }
    }

    public void syncParticipants() {
        GroupChat groupChat = this.groupChat;
        // Does nothing when there is no chat or it has no participant set.
        if (!(groupChat == null || groupChat.getParticipants() == null)) {
            ArrayList arrayList = new ArrayList();
            for (GroupParticipant participant : this.groupChat.getParticipants()) {
                // Unlike getParticipantDetails, this uses an ArrayList, so a repeated user id is
                // passed twice. The ids go to LoadTask on contactRepository's executor, and
                // GroupChatCallback kind 4 gets the result.
                arrayList.add(participant.getUser());
            }
            UserRepository contactRepository = this.contactRepository;
            GroupChatCallback callback = new GroupChatCallback(this, 4);
            ExecutorHolder executorHolder = contactRepository.executor;
            LoadTask task = new LoadTask(contactRepository, arrayList);
            executorHolder.executor.execute(new BoundTask(executorHolder, task, callback));
        }
    }

    public void navigateAfterDelay(String chatId) {
        if(chatId != null){
            // A null id is ignored. Otherwise a BoundTask for chatId runs on the main thread 2000
            // ms later, and the Handler keeps this view model referenced until then.
            new Handler(Looper.getMainLooper()).postDelayed(new BoundTask(this, chatId, null), 2000);
        }
    }
}
