/*
 * Plain holder of view references and parallel lists for a call screen layout. It has no behavior
 * of its own, and every list starts empty rather than null, so callers can add to any list without
 * a null check. The fields are public, so any code holding an instance can read or replace them.
 */
package app.calls2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

public class CallViewHolders {
    public ViewGroup rootLayout;
    public ImageView imageView;
    public TextView textView;
    public List<ImageView> imageViews = new ArrayList<>();
    public List<View>views = new ArrayList<>();
    public List<View>hiddenViews = new ArrayList<>();
    public List<SpinKitView>spinKitViews = new ArrayList<>();
    public List<SpinKitView>loadingViews = new ArrayList<>();
    public List<ViewGroup>containers = new ArrayList<>();
    public List<TextView>textViewList = new ArrayList<>();
    public List<TextView>labels = new ArrayList<>();
    public List<View>overlays = new ArrayList<>();
    public List<Integer>colors= new ArrayList<>();
    public List<ImageView>icons = new ArrayList<>();
}
