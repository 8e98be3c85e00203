package app.widget2;

import a6.k_2;

import a9.i_2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import app.events.c_2;

import ch.e_2;

import com.google.common.base.Preconditions;

import e2.l_2;

import e4.b_2;

import format.BuilderFinisher;

import io.grpc.y_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import q5.d_2;

import s3.j_2;

import app.items.d0_2;

import td.t_2;

import vc.j1_2;

import y.f_2;

import zc.r_2;
import zc.z_2;

/**
 * Holds a single value whose meaning depends on {@code type}.
 */
public class TaggedWrapper implements q3.a_2, b_2, i_2, j1_2 {

    public static TaggedWrapper instance;
    public static d_2 cache;

    public Object value;
    public int type;

    /**
     * The type decides what value holds; a type not listed below, such as 0 from getInstance,
     * leaves value null.
     */
    public TaggedWrapper(int type) {

        this.type = type;
        switch (type) {

            case 3:

                value = l_2.AspectFill;

                break;
            case 7:

                value = Collections.emptySet();

                break;

            case 19:
                value = new e_2(bh.d_2.h,5,5, TimeUnit.MINUTES);
                break;

            case 15:


                value = new AtomicLong();

                break;
            case 16:

                value = new ArrayList<String>();

                break;
            case 10:

                value = new Bundle();

                break;

            case 11:

                value = new PersistableBundle();

                break;
        }

    }

    /**
     * Type 19 with the given size and duration; the unit is checked before the cache is built.
     */
    public TaggedWrapper(int size, long duration, TimeUnit timeUnit) {
        this.type = 19;
        f_2.n(timeUnit, "timeUnit");
        this.value = new e_2(bh.d_2.h, size, duration, timeUnit);
    }

    public TaggedWrapper(e_2 cache) {

        this.type = 19;
        value = cache;
    }

    public TaggedWrapper(d0_2 item) {

        this.type = 14;
        value = item;
    }


    public TaggedWrapper(Bundle bundle) {

        this.type = 10;
        value = bundle;
    }

    public TaggedWrapper(t3.b_2 downloaded) {
        this.type = 4;
        this.value = downloaded;

    }

    /**
     * Stores the group's overlay, not the group itself; removeOverlayView casts value back to that
     * overlay.
     */
    public TaggedWrapper(ViewGroup group) {

        this.type = 1;
        value = group.getOverlay();
    }

    public TaggedWrapper(y_2 transport) {
        this.type = 13;
        this.value = Preconditions.checkNotNull(transport, "transport");
    }


    public TaggedWrapper(Resources bitmapResource) {

        this.type = 5;
        this.value = bitmapResource;

    }

    public TaggedWrapper(jc.a_2 indicator) {
        this.type=12;
        this.value = indicator;
    }


    /**
     * Synchronized so that concurrent first calls create exactly one instance, and cache is always
     * set together with it.
     */
    public static synchronized TaggedWrapper getInstance() {

        if (instance == null) {

            instance = new TaggedWrapper(0);

            cache = new d_2();

        }
        return instance;
    }

    /**
     * Copies the stream into the file through a 65536-byte buffer taken from the pool in value.
     * Returns true only when the copy and the close both succeed; any IOException gives false.
     */
    @Override
    public boolean a(Object data, File file, q3.d_2 options) {
        InputStream stream = (InputStream) data;
        byte[] buffer = ((t3.b_2) value).c(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = stream.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try lets a failed close count as failure; the close in finally
            // covers the path where writing threw.
            os.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // already closed or unusable
                }
            }
            ((t3.b_2) value).put(buffer);
        }
        return success;
    }

    @Override
    public void add(long nId) {

        ((AtomicLong) value).getAndAdd(nId);
    }

    /**
     * Entries are stored as strings at add time, so later changes to note are not reflected in
     * toString.
     */
    public TaggedWrapper addEntry(Object note) {

        ((ArrayList<String>) value).add(String.valueOf(note));

        return this;
    }
    @Override
    public j_2<BitmapDrawable> e(j_2<Bitmap> resource, q3.d_2 options) {

        return z3.d_2.b((Resources) value, resource);
    }

    public TaggedWrapper addParam(String key, Object value) {

        ((ArrayList<String>) this.value).add(key + "=" + value);

        return this;
    }

    /**
     * Index 0 and any index outside 1–9 fall back to NONE.
     */
    public gc.a_2 animationFromIndex(int index) {
        switch (index) {
            case 0:
            default:
                return gc.a_2.NONE;
            case 1:
                return gc.a_2.COLOR;
            case 2:
                return gc.a_2.SCALE;
            case 3:
                return gc.a_2.WORM;
            case 4:
                return gc.a_2.SLIDE;
            case 5:
                return gc.a_2.FILL;
            case 6:
                return gc.a_2.THIN_WORM;
            case 7:
                return gc.a_2.DROP;
            case 8:
                return gc.a_2.SWAP;
            case 9:
                return gc.a_2.SCALE_DOWN;
        }
    }

    /**
     * Index 2 and any unknown index fall back to Auto.
     */
    public jc.d_2 visibilityFromIndex(int index) {
        switch (index) {
            case 0:
                return jc.d_2.On;
            case 1:
                return jc.d_2.Off;
            case 2:
            default:
                return jc.d_2.Auto;
        }
    }


    public void readColorAttrs(TypedArray typedArray) {
        int unselectedColor = typedArray.getColor(
                16,
                Color.parseColor("#33ffffff")
        );

        int selectedColor = typedArray.getColor(
                14,
                Color.parseColor("#ffffff")
        );
        jc.a_2 indicator = (jc.a_2) value;
        indicator.k = unselectedColor;
        indicator.l = selectedColor;
    }

    public void readIndicatorAttrs(TypedArray typedArray) {
        int iconSelectedId = typedArray.getResourceId(17, -1);

        boolean autoVisibility = typedArray.getBoolean(
                2,
                true
        );

        boolean interactiveAnimation = typedArray.getBoolean(
                4,
                false
        );

        int count = typedArray.getInt(
                3,
                -1
        );
        // -1 means the attribute is absent, so the count defaults to 3.
        count = (count == -1) ? 3 : count;

        int selectedPosition = typedArray.getInt(
                13,
                0
        );


        // Clamps the position into [0, count-1]; for example count 3 and position 5 give 2. With a
        // count of 0 or less only the negative clamp applies.
        selectedPosition = (selectedPosition < 0) ? 0 : selectedPosition;


        if (count > 0) {
            if (selectedPosition > count - 1) {
                selectedPosition = count - 1;
            }
        }


        jc.a_2 indicator = (jc.a_2) value;
        indicator.w = iconSelectedId;
        indicator.n = autoVisibility;
        indicator.o = interactiveAnimation;
        indicator.s = count;
        indicator.t = selectedPosition;
        // Both u and v start at the selected position.
        indicator.u =
                indicator.v = selectedPosition;

    }


    public void readAnimationAttrs(TypedArray typedArray) {
        boolean dynamicCount = typedArray.getBoolean(7, false);
        long animationDuration = typedArray.getInt(0, 350);
        // A negative duration becomes 0; the default is 350.
        animationDuration = animationDuration < 0 ? 0 : animationDuration;
        int animationInt = typedArray.getInt(1, 0);

        gc.a_2 animationType = animationFromIndex(animationInt);

        // The default index 1 maps to Off.
        int visibilityInt = typedArray.getInt(11,
                1
        );

        jc.d_2 visibility = visibilityFromIndex(visibilityInt);

        boolean fadeOnIdle = typedArray.getBoolean(5,
                false
        );

        long idleDuration = typedArray.getInt(6,
                3000
        );

        jc.a_2 indicator = (jc.a_2) value;
        indicator.r = animationDuration;
        indicator.m = dynamicCount;
        indicator.y = animationType;
        indicator.z = visibility;
        indicator.p = fadeOnIdle;
        indicator.q = idleDuration;
    }

    public void readOrientationAttrs(TypedArray typedArray) {
        jc.b_2 orientation = jc.b_2.HORIZONTAL;
        // Any nonzero orientation value means vertical.
        if (typedArray.getInt(8, 0) != 0) {
            orientation = jc.b_2.VERTICAL;
        }

        int width = (int) typedArray.getDimension(10, c_2.g(6));
        width = width < 0 ? 0 : width;

        int height = (int) typedArray.getDimension(9, c_2.g(8));
        height = height < 0 ? 0 : height;

        float scaleFactor = typedArray.getFloat(12,
                0.7f
        );

        // The scale is kept within [0.3, 1] and defaults to 0.7.
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1) {
            scaleFactor = 1;
        }

        int strokeWidth = (int) typedArray.getDimension(15, c_2.g(1));
        // The stroke is capped at the width and forced to 0 unless the indicator's a() reports
        // FILL.
        strokeWidth = strokeWidth > width ? width : strokeWidth;
        strokeWidth = ((jc.a_2) value).a() == gc.a_2.FILL ? strokeWidth : 0;

        jc.a_2 indicator = (jc.a_2) value;
        indicator.c = width;
        indicator.x = orientation;
        indicator.d = height;
        indicator.j = scaleFactor;
        indicator.i = strokeWidth;
    }

    public boolean hasValue() {
        // Throws ClassCastException if value is not a k_2; returns false only when value is null.
        return (k_2) value != null;
    }

    /**
     * Zero ratios return the full bounds. Otherwise each axis is derived from the other bound and
     * capped: videoRatio 1, drawingRatio 0.5 and bounds 1000x800 give width 800*0.5=400 and height
     * 1000/0.5=2000, capped to 800.
     */
    public Point computeSize(float videoRatio, float drawingRatio,
                             int maxWidth, int maxHeight) {
        if (videoRatio == 0 || drawingRatio == 0) {
            return new Point(maxWidth, maxHeight);
        }

        int nw, nh;

        float width = maxHeight / videoRatio * drawingRatio;
        // Math.round would turn NaN into 0, so NaN ratios are rejected instead.
        if (Float.isNaN(width)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        nw = Math.round(width);

        if (nw >= maxWidth) {

            nw = maxWidth;
        }

        float height = maxWidth / videoRatio / drawingRatio;
        if (Float.isNaN(height)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        nh = Math.round(height);

        if (nh > maxHeight) {

            nh = maxHeight;
        }

        return new Point(nw, nh);
    }


    public Point measureDimensions(int widthMeasureSpec, int heightMeasureSpec,
                                   int videoWidth, int videoHeight) {
        // An UNSPECIFIED spec yields Integer.MAX_VALUE here, while AT_MOST and EXACTLY yield the
        // spec size.
        int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);

        if (videoWidth == 0 || videoHeight == 0 || maxWidth == 0 || maxHeight == 0) {


            return new Point(maxWidth, maxHeight);
        }

        // original resolution ratio
        float or = (float)videoWidth/videoHeight;  // ex: 0.65625

        // value must be an l_2 (type 3 defaults to AspectFill); its a is the target ratio, and the
        // video's own ratio is the drawing ratio, e.g. 21x32 gives 0.65625.
        Point resize = computeSize(((l_2) value).a, or, maxWidth, maxHeight);

        // an exact measure spec keeps its full size
        if(android.view.View.MeasureSpec.getMode(widthMeasureSpec) == android.view.View.MeasureSpec.EXACTLY)
            resize.x = maxWidth;
        if(android.view.View.MeasureSpec.getMode(heightMeasureSpec) == android.view.View.MeasureSpec.EXACTLY)
            resize.y = maxHeight;

        return resize;
    }

    public void removeOverlayView(View callingLayout) {

        ((ViewGroupOverlay) value).remove(callingLayout);
    }

    /**
     * Type 16 prints its entries, and type 17 prints statistics of the z_2 held in value. Every
     * other type uses Object.toString().
     */
    @Override
    public String toString() {

        switch (type) {
            case 16:
                return ((ArrayList<String>) value).toString();
            case 17:

                StringBuilder buf = new StringBuilder(256)
                        .append(t_2.h(this))
                        .append("(usedHeapMemory: ").append(z_2.u(((z_2)value).e))
                        .append("; usedDirectMemory: ").append(z_2.u(((z_2)value).f_4))
                        .append("; numHeapArenas: ").append(((z_2)value).i.size())
                        .append("; numDirectArenas: ").append(((z_2)value).j.size())
                        .append("; smallCacheSize: ").append(((z_2)value).g)
                        .append("; normalCacheSize: ").append(((z_2)value).h)
                        .append("; numThreadLocalCaches: ");

                // heap arenas if present, else direct arenas
                r_2[] arenas = ((z_2)value).e;
                // Thread caches are summed over the heap arenas when those exist, and otherwise
                // over the direct arenas; with neither, the total is 0.
                if (arenas == null) {
                    arenas = ((z_2)value).f_4;
                }
                int threadCaches = 0;
                if (arenas != null) {
                    for (r_2 arena : arenas) {
                        threadCaches += arena.G.get();
                    }
                }

                return BuilderFinisher.finish(buf
                        .append(threadCaches)
                        .append("; chunkSize: "), ((z_2)value).l, ')');
        }
        return super.toString();
    }
}
