/*
 * Represents contact-list rows (Oscar users, phone-book contacts, friend requests, search entries
 * and section headers) in one Parcelable model whose type string decides which fields matter.
 * Constructors and factory methods fill the fields each kind needs from remote users, favourites,
 * phone contacts or notifications, and getters and setters expose them. equals and hashCode pick
 * their key by type: id for Oscar users, the notification for friend requests, and name plus
 * numbers for everything else. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.lanlenex.oscar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;

/**
 * Model object, which is used to represent all the contacts in app.
 */
public class ContactItem implements Parcelable {

  /**
   * Allowed values for type; each kind has a plain and a _HEADER variant, and the Type annotation
   * at the end limits annotated fields, parameters and return values to these eight.
   */
  public static final String TYPE_CONTACT = "contact";
  public static final String TYPE_FRIEND_REQUEST = "friend_request";
  public static final String TYPE_FRIEND_REQUEST_HEADER = "friend_request_header";
  public static final String TYPE_CONTACT_HEADER = "contact_header";
  public static final String TYPE_OSCAR = "oscar";
  public static final String TYPE_OSCAR_HEADER = "oscar_header";
  public static final String TYPE_SEARCH = "search";
  public static final String TYPE_SEARCH_HEADER = "search_header";

  /**
   * Selects the key that equals, hashCode and sameContactByPrimaryKey compare; the no-argument
   * constructor starts it at TYPE_OSCAR.
   */
  @Type
  private String type;
  private String id;
  private String name;
  /**
   * Gson fills these from the JSON keys first, last, avatarUrl, waiting and address instead of the
   * field names.
   */
  @SerializedName("first")
  private String firstName;
  @SerializedName("last")
  private String lastName;
  /**
   * Phone number text; together with name it is the equality key for phone-book contacts and
   * headers.
   */
  private String numbers;
  @SerializedName("avatarUrl")
  private String image;
  private String email;
  /**
   * Starts at 0 and only createOscarContact or setUserStatus change it.
   */
  @FullUser.Status
  private int userStatus = 0;
  private boolean isFavourite;
  private boolean isMyAdmin;
  private boolean isCanAdmin;
  /**
   * List-position flags set from outside through the setters; isUniqueInList is true only when
   * both first and last are set.
   */
  private boolean isFirstInList;
  private boolean isLastInList;
  private boolean isFirstWithCapLetter;
  @SerializedName("waiting")
  private boolean hasWaitingFriendRequest;
  @SerializedName("address")
  private Address address;
  private String seniorCardId;
  /**
   * Boxed so that an unknown count stays null; writeToParcel and the Parcel constructor carry that
   * null through a flag byte.
   */
  private Integer remainingTaxiRides;
  private NotificationModel notification;

  public ContactItem() {
    // Oscar is the default type; each factory method below then overwrites type with its own kind.
    this.type = TYPE_OSCAR;
  }

  /**
   * Reads fields in the same order writeToParcel writes them, and booleans come back from bytes
   * where any non-zero value is true. address is not in the parcel, so it stays null on an item
   * rebuilt here.
   */
  public ContactItem(final Parcel in) {
    this.type = in.readString();
    this.id = in.readString();
    this.name = in.readString();
    this.firstName = in.readString();
    this.lastName = in.readString();
    this.numbers = in.readString();
    this.image = in.readString();
    this.email = in.readString();
    this.userStatus = in.readInt();
    this.isFavourite = in.readByte() != 0;
    this.isMyAdmin = in.readByte() != 0;
    this.isCanAdmin = in.readByte() != 0;
    this.isFirstInList = in.readByte() != 0;
    this.isLastInList = in.readByte() != 0;
    this.isFirstWithCapLetter = in.readByte() != 0;
    this.hasWaitingFriendRequest = in.readByte() != 0;
    this.seniorCardId = in.readString();
    // Flag byte 0 means null; otherwise the int follows, e.g. bytes 1 then 3 restore 3 remaining
    // rides.
    if (in.readByte() == 0) {
      this.remainingTaxiRides = null;
    } else {
      this.remainingTaxiRides = in.readInt();
    }
    // Needs the NotificationModel class loader to rebuild the nested parcelable; a null
    // notification written out reads back as null.
    this.notification = in.readParcelable(NotificationModel.class.getClassLoader());
  }

  public ContactItem(FavouriteContact favContact) {
    // A user id makes this an Oscar contact keyed by id; without one it becomes a phone-book
    // contact keyed by name and phone.
    if (favContact.getUserID() != null) {
      this.type = ContactItem.TYPE_OSCAR;
      this.id = favContact.getUserID();
    } else {
      this.type = ContactItem.TYPE_CONTACT;
      this.numbers = favContact.getPhone();
      this.name = favContact.getName();
    }
    isFavourite = true;
  }

  public ContactItem(FavoritePhoneContact favContact) {
    this.type = ContactItem.TYPE_CONTACT;
    this.numbers = favContact.getPhone();
    this.name = favContact.getName();
    isFavourite = true;
  }

  /**
   * Copies the sender's names and avatar from the notification; name stays null, so getName joins
   * first and last name, and equals compares the stored notification.
   */
  public static ContactItem createFriendRequest(NotificationModel contactRequest) {
    ContactItem contactItem = new ContactItem();
    contactItem.firstName = contactRequest.getFromFirstName();
    contactItem.lastName = contactRequest.getFromLast();
    contactItem.image = contactRequest.getFromAvatarUrl();
    contactItem.notification = contactRequest;
    contactItem.type = TYPE_FRIEND_REQUEST;
    return contactItem;
  }

  /**
   * Creates new header for contacts list.
   */
  public static ContactItem createHeader(String type) {
    ContactItem contactItem = new ContactItem();
    // Empty strings rather than nulls: two headers of the same type both have name "" and null
    // numbers, so equals treats them as the same item.
    contactItem.id = "";
    contactItem.name = "";
    contactItem.image = "";
    contactItem.email = "";
    contactItem.type = type;
    return contactItem;
  }

  /**
   * Creates contact item of contact from phone book.
   */
  public static ContactItem createPhoneContact(PhoneContact phoneContact) {
    ContactItem contactItem = new ContactItem();
    contactItem.id = phoneContact.getContactId();
    contactItem.name = phoneContact.getName();
    contactItem.numbers = phoneContact.getNumber();
    contactItem.image = phoneContact.getImageUrl();
    contactItem.email = phoneContact.getEmail();
    contactItem.type = TYPE_CONTACT;
    // Only this overload copies the favourite flag; the string overload below leaves isFavourite
    // false.
    contactItem.isFavourite = phoneContact.isFavourite();
    return contactItem;
  }

  public static ContactItem createPhoneContact(String phoneProviderId, String name, String number
      , String image, String email) {
    ContactItem contactItem = new ContactItem();
    contactItem.id = phoneProviderId;
    contactItem.name = name;
    contactItem.numbers = number;
    contactItem.image = image;
    contactItem.email = email;
    contactItem.type = TYPE_CONTACT;
    return contactItem;
  }

  /**
   * Creates contact item of Oscar contact.
   *
   * @param fullUser - {@link FullUser}
   */
  public static ContactItem createOscarContact(FullUser fullUser) {
    ContactItem contactItem = new ContactItem();
    contactItem.id = fullUser.getUserID();
    contactItem.name = fullUser.getFullName();
    contactItem.image = fullUser.getAvatarUrl();
    contactItem.type = TYPE_OSCAR;
    contactItem.isFavourite = fullUser.isFavourite();
    // Oscar users get an empty email rather than null, matching headers.
    contactItem.email = "";
    contactItem.firstName = fullUser.getFirst();
    contactItem.lastName = fullUser.getLast();
    contactItem.userStatus = fullUser.getUserStatus();
    contactItem.isMyAdmin = fullUser.isMyAdmin();
    contactItem.isCanAdmin = fullUser.isCanAdmin();
    return contactItem;
  }

  public Address getAddress() {
    return address;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public String getLastName() {
    return lastName;
  }

  public String getName() {
    // Falls back to first and last name joined by a space when no display name is set, e.g. "Ann"
    // and "Lee" give "Ann Lee".
    return name == null ? firstName + " " + lastName : name;
  }

  public NotificationModel getNotification() {
    return notification;
  }

  public String getNumbers() {
    return numbers;
  }

  public Integer getRemainingTaxiRides() {
    return remainingTaxiRides;
  }

  public String getSeniorCardId() {
    return seniorCardId;
  }

  @Type
  public String getType() {
    return type;
  }

  @FullUser.Status
  public int getUserStatus() {
    return userStatus;
  }

  public boolean isCanAdmin() {
    return isCanAdmin;
  }

  public boolean isFavourite() {
    return isFavourite;
  }

  public boolean isFirstInList() {
    return isFirstInList;
  }

  public boolean isFirstWithCapLetter() {
    return isFirstWithCapLetter;
  }

  public boolean isHasWaitingFriendRequest() {
    return hasWaitingFriendRequest;
  }

  public boolean isLastInList() {
    return isLastInList;
  }

  public boolean isMyAdmin() {
    return isMyAdmin;
  }

  public boolean isOperator() {
    // Matches one fixed id string only; type is not checked.
    return "general_operator_id".equals(id);
  }

  public boolean isOscarContact() {
    return TYPE_OSCAR.equals(type);
  }

  public boolean isPhoneContact() {
    return TYPE_CONTACT.equals(type);
  }

  public boolean isType(@Type String type) {
    // Calls equals on the argument, so the argument must be non-null while this.type may be null.
    return type.equals(this.type);
  }

  public boolean isUniqueInList() {
    return isFirstInList && isLastInList;
  }

  /**
   * Uses the same keys as equals for Oscar users, but friend requests fall through to name and
   * numbers here. Requires a non-null type and, by branch, a non-null id or non-null name and
   * numbers on this item.
   */
  public boolean sameContactByPrimaryKey(ContactItem otherContact) {
    if (!type.equals(otherContact.type)) {
      return false;
    }
    if (isOscarContact()) {
      return id.equals(otherContact.id);
    }
    return name.equals(otherContact.name) && numbers.equals(otherContact.numbers);
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public void setCanAdmin(boolean canAdmin) {
    isCanAdmin = canAdmin;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFavourite(boolean favourite) {
    isFavourite = favourite;
  }

  public void setFirstInList(boolean firstInList) {
    isFirstInList = firstInList;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setFirstWithCapLetter(boolean firstWithCapLetter) {
    isFirstWithCapLetter = firstWithCapLetter;
  }

  public void setHasWaitingFriendRequest(boolean hasWaitingFriendRequest) {
    this.hasWaitingFriendRequest = hasWaitingFriendRequest;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setLastInList(boolean lastInList) {
    isLastInList = lastInList;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setMyAdmin(boolean myAdmin) {
    isMyAdmin = myAdmin;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNotification(NotificationModel notification) {
    this.notification = notification;
  }

  public void setNumbers(String numbers) {
    this.numbers = numbers;
  }

  public void setRemainingTaxiRides(Integer remainingTaxiRides) {
    this.remainingTaxiRides = remainingTaxiRides;
  }

  public void setSeniorCardId(String seniorCardId) {
    this.seniorCardId = seniorCardId;
  }

  public void setType(@Type String type) {
    this.type = type;
  }

  public void setUserStatus(@FullUser.Status int userStatus) {
    this.userStatus = userStatus;
  }

  /**
   * Lists' contains and remove go by these keys (sameContactByPrimaryKey's, but friend requests go by their
   * notification): one contact loaded twice, e.g. from the view
   * model and again from the database, is the same item.
   */
  @Override
  public boolean equals(Object other) {
    // Different types never match, so an Oscar user and a phone contact with the same name stay
    // distinct.
    if (!(other instanceof ContactItem) || !java.util.Objects.equals(type, ((ContactItem) other).type)) {
      return false;
    }
    ContactItem contact = (ContactItem) other;
    return isOscarContact() ? java.util.Objects.equals(id, contact.id)
        : isType(TYPE_FRIEND_REQUEST) ? java.util.Objects.equals(notification, contact.notification)
        : java.util.Objects.equals(name, contact.name) && java.util.Objects.equals(numbers, contact.numbers);
  }

  @Override
  public int hashCode() {
    // Hashes type with the same key equals compares, so items that are equal land in the same
    // bucket of a HashSet or HashMap.
    return isOscarContact() ? java.util.Objects.hash(type, id)
        : isType(TYPE_FRIEND_REQUEST) ? java.util.Objects.hash(type, notification)
        : java.util.Objects.hash(type, name, numbers);
  }

  @Override
  public String toString() {
    return "ContactItem{" +
        "type='" + type + '\'' +
        ", id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", numbers='" + numbers + '\'' +
        ", image='" + image + '\'' +
        ", email='" + email + '\'' +
        ", userStatus=" + userStatus +
        ", isFavourite=" + isFavourite +
        ", isMyAdmin=" + isMyAdmin +
        ", isCanAdmin=" + isCanAdmin +
        ", isFirstInList=" + isFirstInList +
        ", isLastInList=" + isLastInList +
        ", isFirstWithCapLetter=" + isFirstWithCapLetter +
        ", hasWaitingFriendRequest=" + hasWaitingFriendRequest +
        ", address=" + address +
        ", seniorCardId='" + seniorCardId + '\'' +
        ", remainingTaxiRides=" + remainingTaxiRides +
        ", notification=" + notification +
        '}';
  }

  public void toggleFavourite() {
    isFavourite = !isFavourite;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel parcel, final int i) {
    // This write order is the wire format the Parcel constructor reads back; a new field has to go
    // at the same position in both.
    parcel.writeString(type);
    parcel.writeString(id);
    parcel.writeString(name);
    parcel.writeString(firstName);
    parcel.writeString(lastName);
    parcel.writeString(numbers);
    parcel.writeString(image);
    parcel.writeString(email);
    parcel.writeInt(userStatus);
    parcel.writeByte((byte) (isFavourite ? 1 : 0));
    parcel.writeByte((byte) (isMyAdmin ? 1 : 0));
    parcel.writeByte((byte) (isCanAdmin ? 1 : 0));
    parcel.writeByte((byte) (isFirstInList ? 1 : 0));
    parcel.writeByte((byte) (isLastInList ? 1 : 0));
    parcel.writeByte((byte) (isFirstWithCapLetter ? 1 : 0));
    parcel.writeByte((byte) (hasWaitingFriendRequest ? 1 : 0));
    parcel.writeString(seniorCardId);
    if (remainingTaxiRides == null) {
      parcel.writeByte((byte) 0);
    } else {
      parcel.writeByte((byte) 1);
      parcel.writeInt(remainingTaxiRides);
    }
    // The flags argument i is passed on to the nested notification, which may be null.
    parcel.writeParcelable(notification, i);
  }

  /**
   * Android calls this to rebuild items and arrays from a Parcel, e.g. when an item travels inside
   * a Bundle or Intent.
   */
  public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
    @Override
    public ContactItem createFromParcel(final Parcel in) {
      return new ContactItem(in);
    }

    @Override
    public ContactItem[] newArray(final int size) {
      return new ContactItem[size];
    }
  };

  @StringDef({TYPE_OSCAR_HEADER, TYPE_SEARCH_HEADER, TYPE_CONTACT_HEADER, TYPE_FRIEND_REQUEST_HEADER,
      TYPE_OSCAR, TYPE_SEARCH, TYPE_CONTACT, TYPE_FRIEND_REQUEST})
  public @interface Type {
  }
}
