/*
 * Holds fragment arguments in a raw map and exposes its "command" entry as an
 * AssistantCommandResponse. Equality, hashing and the text form are all built from that one entry.
 */
package app.assistant;

import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;

import java.util.HashMap;

public class AssistantFragmentArgs {
    public final HashMap arguments = new HashMap();

    public AssistantCommandResponse getCommand() {
        // Throws ClassCastException if the stored value is not an AssistantCommandResponse.
        return (AssistantCommandResponse) arguments.get("command");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || AssistantFragmentArgs.class != object.getClass()) {
            return false;
        }
        AssistantFragmentArgs that = (AssistantFragmentArgs) object;
        // Presence is compared separately because a key mapped to null and an absent key both make
        // getCommand return null.
        if (arguments.containsKey("command") != that.arguments.containsKey("command")) {
            return false;
        }
        if (getCommand() != null ? !getCommand().equals(that.getCommand()) : that.getCommand() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getCommand() != null ? getCommand().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssistantFragmentArgs{"
            + "command=" + getCommand()
            + "}";
    }

}
