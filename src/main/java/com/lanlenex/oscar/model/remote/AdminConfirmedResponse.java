/*
 * Carries an AdminRequestUserIDs pair in the field data, which getData returns and toString
 * prints.
 */
package com.lanlenex.oscar.model.remote;

public class AdminConfirmedResponse {
    /**
     * Stays null until setData is called, so getData can return null.
     */
    private AdminRequestUserIDs  data ;

    @Override
    public String toString() {
        return "AdminConfirmedResponse{" +
                "data=" + data +
                '}';
    }

    public void setData(AdminRequestUserIDs data) {
        this.data = data;
    }

    public AdminRequestUserIDs getData() {
        return data;
    }
}
