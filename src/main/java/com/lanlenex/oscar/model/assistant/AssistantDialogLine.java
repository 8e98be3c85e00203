/*
 * Holds one line of an assistant dialog: whether the assistant spoke it, the text, and an optional
 * action and deep link. The two-argument constructor leaves action and deepLink null, so readers
 * must treat null as "no action".
 */
package com.lanlenex.oscar.model.assistant;

public class AssistantDialogLine {
    /**
     * True for a line from the assistant and false for one from the other party, matching the
     * isAssistant argument passed to AssistantDialog.addLine.
     */
    private boolean isAssistant;
    private String text;
    private String action;
    private String deepLink;

    public AssistantDialogLine(boolean isAssistant, String text) {
        this.isAssistant = isAssistant;
        this.text = text;
    }

    public AssistantDialogLine(boolean isAssistant, String text, String action, String deepLink) {
        this.isAssistant = isAssistant;
        this.text = text;
        this.action = action;
        this.deepLink = deepLink;
    }

    public String getAction() {
        return action;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getText() {
        return text;
    }

    public boolean isAssistant() {
        return isAssistant;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAssistant(boolean assistant) {
        isAssistant = assistant;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Prints null for action and deepLink when the two-argument constructor was used.
        return "AssistantDialogLine{" +
                "isAssistant=" + isAssistant +
                ", text='" + text + '\'' +
                ", action='" + action + '\'' +
                ", deepLink='" + deepLink + '\'' +
                '}';
    }
}
