/*
 * Base binding type for a device-information screen whose layout holds a back control and paired
 * label rows such as uptime, battery and memory. Subclasses pass every mapped view to this
 * constructor, which forwards the owner, the root and the observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDeviceInfoBinding extends ViewDataBinding {

    public final FrameLayout rootFrame;

    /**
     * Only rootFrame is kept from the views given here; the other view parameters go no further
     * than this call.
     */
    public AbstractDeviceInfoBinding(Object object, View root, int i, TextView appVersion, LinearLayout appVersionLayout, RelativeLayout back, ImageView backImage, TextView battery, LinearLayout batteryLayout, TextView connection, LinearLayout connectionLayout, TextView device, LinearLayout deviceLayout, TextView freeMemory, LinearLayout freeMemoryLayout, TextView freeRam, LinearLayout freeRamLayout, TextView language, LinearLayout languageLayout, TextView lastUpdated, LinearLayout lastUpdatedLayout, TextView noData, TextView os, LinearLayout osLayout, TextView osVersion, LinearLayout osVersionLayout, FrameLayout rootFrame, TextView resolution, LinearLayout resolutionLayout, TextView totalMemory, LinearLayout totalMemoryLayout, TextView totalRam, LinearLayout totalRamLayout, TextView uptime, LinearLayout uptimeLayout) {
        super(object, root, i);
        this.rootFrame = rootFrame;
    }
}
