/*
 * Named group that starts with an empty, mutable list of ParcelItem entries.
 */
package model.group;

import java.util.ArrayList;

public class ItemGroup {
    public String name;
    public ArrayList<ParcelItem> items;
    public ItemGroup(String name) {
        this.name=name;
        this.items=new ArrayList<>();

    }

}
