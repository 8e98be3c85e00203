/*
 * Binds a screen of label rows (uptime, battery, connection, RAM, storage, device, resolution,
 * language, OS, app version, last update) with no variables. The constructor maps 32 view slots
 * from the inflated layout and passes them to AbstractDeviceInfoBinding in that class's parameter
 * order, then tags the root with this binding. State is one dirty flag: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings only clears it, since nothing here is bound to
 * data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.silvertech.R;

@SuppressWarnings("all")
public class DeviceInfoBinding2 extends AbstractDeviceInfoBinding {
  /**
   * Each row takes a layout slot followed by its value TextView, e.g. uptime_layout in 3 and
   * uptime in 4. Slot 31 is the no-data text, and slot 0, not listed, is the root FrameLayout.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.back, 1);
    viewIds.put(R.id.back_image, 2);
    viewIds.put(R.id.uptime_layout, 3);
    viewIds.put(R.id.uptime, 4);
    viewIds.put(R.id.battery_layout, 5);
    viewIds.put(R.id.battery, 6);
    viewIds.put(R.id.connection_layout, 7);
    viewIds.put(R.id.connection, 8);
    viewIds.put(R.id.free_ram_layout, 9);
    viewIds.put(R.id.free_ram, 10);
    viewIds.put(R.id.total_ram_layout, 11);
    viewIds.put(R.id.total_ram, 12);
    viewIds.put(R.id.free_memory_layout, 13);
    viewIds.put(R.id.free_memory, 14);
    viewIds.put(R.id.total_memory_layout, 15);
    viewIds.put(R.id.total_memory, 16);
    viewIds.put(R.id.device_layout, 17);
    viewIds.put(R.id.device, 18);
    viewIds.put(R.id.resolution_layout, 19);
    viewIds.put(R.id.resolution, 20);
    viewIds.put(R.id.language_layout, 21);
    viewIds.put(R.id.language, 22);
    viewIds.put(R.id.os_layout, 23);
    viewIds.put(R.id.os, 24);
    viewIds.put(R.id.os_version_layout, 25);
    viewIds.put(R.id.os_version, 26);
    viewIds.put(R.id.app_version_layout, 27);
    viewIds.put(R.id.app_version, 28);
    viewIds.put(R.id.last_updated_layout, 29);
    viewIds.put(R.id.last_updated, 30);
    viewIds.put(R.id.no_data, 31);
  }

  // state
  public long dirtyFlags = -1;

  public DeviceInfoBinding2(DataBindingComponent bindingComponent, View root) {
    // 32 slots: indices 0 through 31, the highest value in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, viewIds));
  }

  private DeviceInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional, so their order must follow the superclass constructor, not the
    // slot numbers. There are zero observed fields, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[28]
        , (LinearLayout) bindings[27]
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[18]
        , (LinearLayout) bindings[17]
        , (TextView) bindings[14]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[22]
        , (LinearLayout) bindings[21]
        , (TextView) bindings[30]
        , (LinearLayout) bindings[29]
        , (TextView) bindings[31]
        , (TextView) bindings[24]
        , (LinearLayout) bindings[23]
        , (TextView) bindings[26]
        , (LinearLayout) bindings[25]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[20]
        , (LinearLayout) bindings[19]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[12]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
    );
    // rootFrame is the FrameLayout from slot 0; this clears the view tag that mapBindings used to
    // locate it.
    this.rootFrame.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, the key the data binding library
    // reads to find an existing binding for a view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    // requestRebind schedules executeBindings for a later frame rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there is no change to record, so nothing is marked dirty.
    return false;
  }
}
