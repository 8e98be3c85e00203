/*
 * A dial pad screen. The digit and plus keys append characters to a number field and play a short
 * tone through one ToneGenerator. Erase removes the last character, call hands the field's text to
 * startCall, and close pops the navigation back stack. Clicks on the keypad, erase, call and close
 * all reach the one onClick, which tells the buttons apart by comparing view references. History,
 * add-contact and long-press-erase have their own listener objects instead. The generator is
 * created in onCreate and released in onDestroy, while the view fields that onClick compares
 * against are filled in onCreateView.
 */
package com.lanlenex.oscar.apps;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.actions.ConversationLongClickListener;
import app.actions.TouchUtils;
import app.events2.AnalyticsTracker;
import app.support.ClickAnimationListener;
import app.ui2.DialupClickListener;
import app.ui2.TouchFeedbackUtil;

import androidx.navigation.Navigation;

public class DialupFragment extends BaseFragment implements View.OnClickListener {

    public View zeroButton;
    public View oneButton;
    public View twoButton;
    public View threeButton;
    public View fourButton;
    public View fiveButton;
    public View sixButton;
    public View sevenButton;
    public View eightButton;
    public View nineButton;
    public View plusButton;
    public View eraseButton;
    public ImageView callButton;
    public ImageButton closeButton;
    /**
     * The one tone source for every key press. It uses the music stream at maximum volume and
     * lives from onCreate to onDestroy, so it outlives any recreation of the view.
     */
    public ToneGenerator toneGenerator;
    /**
     * Tone constant played for the plus key, which has no DTMF constant of its own in this class.
     */
    public static final int DEFAULT_TONE_INDEX =
            0;
    public View addContactButton;
    /**
     * Holds the number being dialled. Erase and call both read this field's text, so it is the
     * only record of the input.
     */
    public EditText numberField;
    public TextView historyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logView("Phone");
        // Built here, not in onCreateView, so one generator serves the fragment for its whole life
        // and can be released once in onDestroy.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialup, container, false);

        zeroButton = root.findViewById(R.id.dialup_num_0);
        oneButton = root.findViewById(R.id.dialup_num_1);
        twoButton = root.findViewById(R.id.dialup_num_2);
        threeButton = root.findViewById(R.id.dialup_num_3);
        fourButton = root.findViewById(R.id.dialup_num_4);
        fiveButton = root.findViewById(R.id.dialup_num_5);
        sixButton = root.findViewById(R.id.dialup_num_6);
        sevenButton = root.findViewById(R.id.dialup_num_7);
        eightButton = root.findViewById(R.id.dialup_num_8);
        nineButton = root.findViewById(R.id.dialup_num_9);
        plusButton = root.findViewById(R.id.dialup_plus);

        numberField = (EditText) root.findViewById(R.id.dialup_number_et);

        eraseButton = root.findViewById(R.id.dialup_call_erase);
        addContactButton = root.findViewById(R.id.add_contact);

        callButton = (ImageView) root.findViewById(R.id.dialup_call_action);
        closeButton = (ImageButton) root.findViewById(R.id.close);

        historyView = (TextView) root.findViewById(R.id.tv_history);
        // The history link is removed from the layout (GONE) when hasSimCard reports false for the
        // hosting activity.
        if (!OscarApplication.hasSimCard(getActivity())) {
            historyView.setVisibility(View.GONE);
        }
        TouchUtils.blockTouch(eraseButton);

        historyView.setOnTouchListener(new ClickAnimationListener());

        TouchFeedbackUtil.attachTouchFeedback(closeButton);

        TouchUtils.blockTouch(eraseButton);


        // Every button registered with this fragment as its listener lands in onClick, where the
        // branch is chosen by reference equality with these fields.
        zeroButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);

        // History and add contact each get their own DialupClickListener, told apart by the second
        // argument: 0 for history, 1 for add contact.
        historyView.setOnClickListener(new DialupClickListener(this, 0));

        // A long press on erase goes to ConversationLongClickListener, while a short press still
        // goes through onClick.
        eraseButton.setOnLongClickListener(new ConversationLongClickListener(this));

        callButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);

        addContactButton.setOnClickListener(new DialupClickListener(this, 1));

        // TYPE_NULL keeps the soft keyboard from editing the field, so its text changes only
        // through the keypad buttons handled in onClick.
        numberField.setInputType(InputType.TYPE_NULL);
        // The watcher reformats the text as digits arrive, so the field can hold separators
        // besides the typed characters. Erase and call act on this formatted text.
        numberField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        return root;
    }

    @Override
    public void onClick(View v) {
        try {
            // Cuts off any tone still sounding from the previous press, so quick taps restart the
            // 100 ms tone instead of overlapping it.
            toneGenerator.stopTone();
            if (v == zeroButton) {
                numberField.append("0");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 100);
            } else if (v == oneButton) {
                numberField.append("1");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 100);

            } else if (v == twoButton) {
                numberField.append("2");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_2, 100);
            } else if (v == threeButton) {
                numberField.append("3");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_3, 100);
            } else if (v == fourButton) {
                numberField.append("4");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_4, 100);
            } else if (v == fiveButton) {
                numberField.append("5");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_5, 100);
            } else if (v == sixButton) {
                numberField.append("6");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_6, 100);
            } else if (v == sevenButton) {
                numberField.append("7");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_7, 100);
            } else if (v == eightButton) {
                numberField.append("8");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_8, 100);
            } else if (v == nineButton) {
                numberField.append("9");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_9, 100);
            } else if (v == plusButton) {
                numberField.append("+");
                toneGenerator.startTone(DEFAULT_TONE_INDEX, 100);
            } else if (v == eraseButton) {
                // Skips empty text, where the delete range would start at -1. For "12" the call is
                // delete(1, 2), which leaves "1".
                if (numberField.getText().length() > 0) {
                    numberField.getText()
                               .delete(numberField.getText().length() - 1,
                                   numberField.getText().length());
                }
            } else if (v == callButton) {
                // The number is passed exactly as displayed, including any formatting the watcher
                // added, and startCall receives null for its other two arguments.
                String number = numberField.getText().toString();
                startCall(number, null, null);
            } else if (v == closeButton) {
                Navigation.findNavController(getView()).popBackStack();
            }
        } catch (RuntimeException e) {
            // A RuntimeException from any branch, whether tone, text or navigation, is printed and
            // swallowed, so the press has no further effect and the screen keeps running.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the generator created in onCreate, before the base class finishes its own
        // teardown.
        toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        // Same name as the view logged to AnalyticsTracker in onCreate.
        return "Phone";
    }
}
