package app.socket;

/** An outgoing request that names the user it is for (ProfileCallback stamps the viewed user's id on it). */
public class UserRequest {
    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
