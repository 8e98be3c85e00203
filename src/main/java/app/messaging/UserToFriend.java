/*
 * Holds a link from an owner id to a friend id, with a favourite flag. The two-argument
 * constructor leaves isFavourite false, and toString prints all three fields.
 */
package app.messaging;

public class UserToFriend {
  public String ownerID;
  public String friendID;
  public boolean isFavourite;

  public UserToFriend() {}

  public UserToFriend(String ownerID, String friendID) {
    this.ownerID = ownerID;
    this.friendID = friendID;
  }

  public UserToFriend(String ownerID, String friendID, boolean isFavourite) {
    this.ownerID = ownerID;
    this.friendID = friendID;
    this.isFavourite = isFavourite;
  }

  public String toString() {
    return "UserToFriend{"
        + "ownerID='"
        + ownerID
        + '\''
        + ", friendID='"
        + friendID
        + '\''
        + ", isFavourite="
        + isFavourite
        + '}';
  }
}
