/*
 * Records which user saw something and when, with both values kept as plain strings. equals and
 * hashCode compare the two fields by value.
 */
package com.lanlenex.oscar.model.remote;

public class SeenInfo {
    private String seenAt;

    private String user;

    public String getSeenAt() {
        return seenAt;
    }

    public String getUser() {
        return user;
    }

    public void setSeenAt(String seenAt) {
        this.seenAt = seenAt;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "SeenInfo{" +
                "seenAt='" + seenAt + '\'' +
                ", user='" + user + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SeenInfo seenInfo = (SeenInfo) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null do not.
        if (seenAt != null ? !seenAt.equals(seenInfo.seenAt) : seenInfo.seenAt != null) return false;
        return user != null ? user.equals(seenInfo.user) : seenInfo.user == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combination. With both fields null the result is 0; with
        // only seenAt null it equals the hash of user.
        int result = seenAt != null ? seenAt.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }
}
