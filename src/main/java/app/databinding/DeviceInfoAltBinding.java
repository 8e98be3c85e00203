/*
 * Binds a device-information layout that declares no variables, so the binding only locates its
 * views and keeps its dirty state. A static table gives each of 31 child ids its own slot from 1
 * to 31, and mapBindings fills a 32-entry array whose slot 0 holds the root FrameLayout. The
 * constructor casts each slot into the parameter order of AbstractDeviceInfoBinding and ends with
 * invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings then only
 * clears the flag, as nothing is copied into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenex.silvertech.R;
import androidx.databinding.DataBindingComponent;

public class DeviceInfoAltBinding extends AbstractDeviceInfoBinding {

    /**
     * Keys are layout view ids and values are slot indexes in the array mapBindings returns; a new
     * view needs an unused index, and the slot count passed to mapBindings must stay above the
     * highest one.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.back, 1);
        viewIdMap.put(R.id.back_image, 2);
        viewIdMap.put(R.id.uptime_layout, 3);
        viewIdMap.put(R.id.uptime, 4);
        viewIdMap.put(R.id.battery_layout, 5);
        viewIdMap.put(R.id.battery, 6);
        viewIdMap.put(R.id.connection_layout, 7);
        viewIdMap.put(R.id.connection, 8);
        viewIdMap.put(R.id.free_ram_layout, 9);
        viewIdMap.put(R.id.free_ram, 10);
        viewIdMap.put(R.id.total_ram_layout, 11);
        viewIdMap.put(R.id.total_ram, 12);
        viewIdMap.put(R.id.free_memory_layout, 13);
        viewIdMap.put(R.id.free_memory, 14);
        viewIdMap.put(R.id.total_memory_layout, 15);
        viewIdMap.put(R.id.total_memory, 16);
        viewIdMap.put(R.id.device_layout, 17);
        viewIdMap.put(R.id.device, 18);
        viewIdMap.put(R.id.resolution_layout, 19);
        viewIdMap.put(R.id.resolution, 20);
        viewIdMap.put(R.id.language_layout, 21);
        viewIdMap.put(R.id.language, 22);
        viewIdMap.put(R.id.os_layout, 23);
        viewIdMap.put(R.id.os, 24);
        viewIdMap.put(R.id.os_version_layout, 25);
        viewIdMap.put(R.id.os_version, 26);
        viewIdMap.put(R.id.app_version_layout, 27);
        viewIdMap.put(R.id.app_version, 28);
        viewIdMap.put(R.id.last_updated_layout, 29);
        viewIdMap.put(R.id.last_updated, 30);
        viewIdMap.put(R.id.no_data, 31);
    }

    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 1; 0 means up to date.
     */
    public long dirtyFlags = -1L;

    public DeviceInfoAltBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, null, viewIdMap));
    }

    // Maps the layout's views once and hands them to the superclass.
    private DeviceInfoAltBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 28 (app_version) comes
        // first and slot 0 becomes rootFrame; a slot holding a view of another type throws
        // ClassCastException here.
        super(bindingComponent, view, 0,
                (TextView) bindings[28],
                (LinearLayout) bindings[27],

                (RelativeLayout) bindings[1],
                (ImageView) bindings[2],

                (TextView) bindings[6],
                (LinearLayout) bindings[5],

                (TextView) bindings[8],
                (LinearLayout) bindings[7],

                (TextView) bindings[18],
                (LinearLayout) bindings[17],

                (TextView) bindings[14],
                (LinearLayout) bindings[13],

                (TextView) bindings[10],
                (LinearLayout) bindings[9],

                (TextView) bindings[22],
                (LinearLayout) bindings[21],

                (TextView) bindings[30],
                (LinearLayout) bindings[29],

                (TextView) bindings[31],

                (TextView) bindings[24],
                (LinearLayout) bindings[23],

                (TextView) bindings[26],
                (LinearLayout) bindings[25],

                (FrameLayout) bindings[0],

                (TextView) bindings[20],
                (LinearLayout) bindings[19],

                (TextView) bindings[16],
                (LinearLayout) bindings[15],

                (TextView) bindings[12],
                (LinearLayout) bindings[11],

                (TextView) bindings[4],
                (LinearLayout) bindings[3]
                );
        this.rootFrame.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so data binding can find it
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Every read and write of dirtyFlags after construction holds this lock.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count given to ViewDataBinding is 0, so nothing is registered and
        // there is no change to react to.
        return false;
    }
}
