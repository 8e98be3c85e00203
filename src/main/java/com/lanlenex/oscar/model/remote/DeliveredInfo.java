/*
 * Records a user string and a deliveredAt time string, with equals and hashCode based on the
 * values of both.
 */
package com.lanlenex.oscar.model.remote;

public class DeliveredInfo {
    private String deliveredAt;
    private String user;

    @Override
    public boolean equals(Object _o) {

        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        DeliveredInfo that = (DeliveredInfo) _o;

        // Both fields must match, and deliveredAt is compared first. A null field equals only
        // another null.
        if (deliveredAt != null ? !deliveredAt.equals(that.deliveredAt) : that.deliveredAt != null)
            return false;
        return user != null ? user.equals(that.user) : that.user == null;
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        int result = deliveredAt != null ? deliveredAt.hashCode() : 0;
        // For example, deliveredAt null and user "a" give 31 * 0 + 97 = 97, the same as any equal
        // instance.
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Quotes both fields, so nulls print as 'null'.
        return "DeliveredInfo{" +
                "deliveredAt='" + deliveredAt + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
