package com.lanlenex.oscar.model.remote;

/** Updates a user's profile. */
public class UserUpdateRequest {
    private String first;
    private String last;
    private String email;
    private String birthday;
    private int gender;

    public UserUpdateRequest() {
    }

    public UserUpdateRequest(String first, String last, String email, String birthday, int gender) {
        this.first = first;
        this.last = last;
        this.email = email;
        this.birthday = birthday;
        this.gender = gender;
    }

    public String getFirst() { return first; }
    public void setFirst(String first) { this.first = first; }
    public String getLast() { return last; }
    public void setLast(String last) { this.last = last; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
}
