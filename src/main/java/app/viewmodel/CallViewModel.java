/*
 * Drives a single voice call screen. placeCall stores the number to dial, loadCall or an outside
 * caller supplies activeCall, and startCall attaches a listener that reacts to member status
 * changes. When the other party answers, the heartbeat timer starts; when the call completes or is
 * cancelled, the call is cleared and the screen is told it is done. UI messages reach
 * mediatorMessages, merged from messageSource and the heartbeat's call-id stream, and the
 * heartbeat is stopped when the view model is cleared.
 */
package app.viewmodel;

import android.app.Application;

import app.call.HeartbeatTimer;
import app.call.PingTask;
import app.calls.CallManager;
import app.colorchooser.CallbackDispatcher;
import app.core.event.EventLiveData;
import app.core.event.EventObserver;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.viewmodel2.BaseViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoCallEventListener;
import com.obrenor.client.NexmoCallMemberStatus;
import com.obrenor.client.NexmoMediaActionState;
import com.obrenor.client.NexmoMember;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import java.util.Objects;
import java.util.Timer;

public class CallViewModel extends BaseViewModel {

    public static final int STATE_IDLE;

    public EventLiveData<Boolean> callStatus = new EventLiveData<>();
    public MutableLiveData<String> messageSource = new MutableLiveData<>();
    public app.livedata.StringLiveData mediatorMessages = new app.livedata.StringLiveData();
    public CallManager callManager;
    public String phoneNumber, contactName;
    public ProjectConfigStore callRepository;
    /**
     * Built in the constructor; started when the other member answers and stopped in onCleared.
     */
    public HeartbeatTimer callController;
    /**
     * Set by loadCall or from outside, and set back to null when the call ends; the status
     * listener and startCall both treat null as no call.
     */
    public NexmoCall activeCall;

    static {
        STATE_IDLE = 0;
    }

    public CallViewModel(Application application) {
        super(application);
        AppComponent deps = (AppComponent) ((OscarApplication) application).appComponent;

        this.syncRepository = deps.syncRepositoryProvider.get();
        this.apiRepository = deps.apiRepositoryProvider.get();
        this.executors = deps.executorsProvider.get();
        this.configStore = deps.configStoreProvider.get();
        AppPreferences preferences = deps.preferencesProvider.get();
        // Both configStore and callRepository come from the config store provider; callRepository
        // is the one handed to the heartbeat.
        this.callRepository = deps.configStoreProvider.get();
        this.callManager = deps.callManagerProvider.get();
        this.callController = new HeartbeatTimer(application, executors, callRepository);
        // The heartbeat gets its Timer and its PingTask through public fields after it is
        // constructed.
        this.callController.timer = new Timer();
        this.callController.timerTask = new PingTask(callController);

        // Plain messages are copied into the mediator unchanged, while call-id events from the
        // heartbeat pass through an EventObserver wrapping a dispatcher onto mediatorMessages.
        mediatorMessages.addSource(messageSource, mediatorMessages::setValue);
        mediatorMessages.addSource(callController.callIdLiveData, new EventObserver<>(new CallbackDispatcher(mediatorMessages)));
    }

    public void placeCall(String callee, String contactName) {
        // Removes every plus sign and whitespace character; for example "+1 555 0100" becomes
        // "15550100". A null callee gives an empty number.
        phoneNumber = callee != null ? callee.replaceAll("\\+", "").replaceAll("\\s", "") : "";
        this.contactName = contactName;

        notifyPropertyChanged(0);
    }

    /**
     * Follows the member status of the active call; finishes right away when there is no call.
     */
    public final void startCall() {

        // With no call there is nothing to follow, so an error is shown and the screen is finished
        // through notifyDone.
        if (activeCall == null) {
            callManager.showCallStartError(getApplication());

            notifyDone();
        } else {

            activeCall.addCallEventListener(new NexmoCallEventListener() {
                @Override
                public void onMemberStatusUpdated(NexmoCallMemberStatus nexmoCallMemberStatus, NexmoMember nexmoMember) {

                    int state = STATE_IDLE;
                    new StringBuilder().append("New call status ").append(nexmoCallMemberStatus);

                    // Events that arrive after activeCall was cleared are ignored.
                    if (activeCall != null) {
                        // Only the other member's status can start the heartbeat; the local
                        // member's own ANSWERED update is skipped.
                        if (!nexmoMember.getMemberId().equals(activeCall.getMyMember().getMemberId())) {
                            Objects.toString(nexmoCallMemberStatus);
                            switch (nexmoCallMemberStatus) {
                                case ANSWERED:

                                    callController.start();
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Completion or cancellation from either member, the local one included,
                        // ends the screen.
                        if (nexmoCallMemberStatus == NexmoCallMemberStatus.COMPLETED || nexmoCallMemberStatus == NexmoCallMemberStatus.CANCELLED) {
                            activeCall = null;
                            notifyDone();
                        }
                    }
                }

                @Override
                public void onMuteChanged(NexmoMediaActionState nexmoMediaActionState, NexmoMember nexmoMember) {

                }

                @Override
                public void onEarmuffChanged(NexmoMediaActionState nexmoMediaActionState, NexmoMember nexmoMember) {

                }

                @Override
                public void onDTMF(String dtmf, NexmoMember nexmoMember) {

                }
            });

            notifyPropertyChanged(0);
        }
    }

    /**
     * Looks the call up by id among the call manager's active calls. A null result shows a
     * not-found message and finishes the screen.
     */
    public void loadCall(int callId) {
        activeCall = callManager.activeCalls.get(callId);

        if (activeCall != null) {
            notifyPropertyChanged(0);
        } else {
            setIntValue(R.string.call_not_found);
            notifyDone();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the heartbeat when the view model is discarded, whether or not it was ever
        // started.
        callController.stop();
    }
}
