/*
 * Holds one assistant request's trigger text and what the response resolved to: reply text, action
 * code, deep link, parameter maps and an end-of-interaction flag.
 */
package assistant;

import java.util.Map;

public class AssistantCommand {
    public String triggerText;
    public String resultText;
    public String code;
    public String deepLink;
    public Map<String, String> params;
    public Map<String, String> contextParams;
    public boolean endInteraction;

    public AssistantCommand(String triggerText) {
        this.triggerText = triggerText;
    }

    /**
     * Debug form listing every field; null fields print as null.
     */
    @Override
    public String toString() {
        return "Command{" +
                "mTriggerText='" + triggerText + '\'' +
                ", mResultText='" + resultText + '\'' +
                ", mCode='" + code + '\'' +
                ", mDeepLink='" + deepLink + '\'' +
                ", mParams=" + params +
                ", mContextParams=" + contextParams +
                ", isEndInteraction=" + endInteraction +
                '}';
    }
}
