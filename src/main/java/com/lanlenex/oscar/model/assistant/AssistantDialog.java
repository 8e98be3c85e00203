/*
 * Records one assistant conversation as an ordered list of lines, plus how it was started and how
 * it ended. Callers add lines in speaking order through the public addLine overloads, which both
 * go through the private addLine into the same list. Status is set separately once the outcome is
 * known.
 */
package com.lanlenex.oscar.model.assistant;

import androidx.annotation.StringDef;

import java.util.ArrayList;
import java.util.List;

public class AssistantDialog {
    public static final String TRIGGER_AUTO = "auto";
    public static final String TRIGGER_USER = "user";

    public static final String STATUS_UNKNOWN = "unknown";
    public static final String STATUS_GOOD = "good";
    public static final String STATUS_BAD = "bad";
    public static final String STATUS_NO_REPLY = "noReply";

    /**
     * Starts empty in the constructor and is returned live by getLines, so lines added later also
     * appear through any reference already handed out.
     */
    private List<AssistantDialogLine> lines;
    /**
     * Null until setStatus is called, because the constructor does not set it to STATUS_UNKNOWN.
     */
    private String status;
    private String trigger;

    public AssistantDialog(@Trigger String trigger) {
        this.trigger = trigger;

        lines = new ArrayList<>();
    }

    public void addLine(boolean isAssistant, String text) {
        addLine(new AssistantDialogLine(isAssistant, text));
    }

    public void addLine(boolean isAssistant, String text, String action, String deepLink) {
        addLine(new AssistantDialogLine(isAssistant, text, action, deepLink));
    }

    private void addLine(AssistantDialogLine line) {
        lines.add(line);
    }

    public List<AssistantDialogLine> getLines() {
        return lines;
    }

    @Status
    public String getStatus() {
        return status;
    }

    @Trigger
    public String getTrigger() {
        return trigger;
    }

    public void setLines(List<AssistantDialogLine> lines) {
        this.lines = lines;
    }

    public void setStatus(@Status String status) {
        this.status = status;
    }

    public void setTrigger(@Trigger String trigger) {
        this.trigger = trigger;
    }

    @Override
    public String toString() {
        // Lines print through AssistantDialogLine.toString inside the list's own bracketed
        // formatting.
        return "AssistantDialog{" +
                "status='" + status + '\'' +
                ", trigger='" + trigger + '\'' +
                ", lines=" + lines +
                '}';
    }

    @StringDef({TRIGGER_AUTO, TRIGGER_USER})
    public @interface Trigger {
    }

    @StringDef({STATUS_UNKNOWN, STATUS_GOOD, STATUS_BAD, STATUS_NO_REPLY})
    public @interface Status {
    }
}
