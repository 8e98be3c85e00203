/*
 * Wraps one Object whose expected class is given by an int type code, and exposes methods from
 * several roles, each of which casts value to the class it needs: a Glide stream encoder and
 * bitmap transcoder, a gRPC long counter, a list of text entries, a view overlay, indicator
 * attribute readers and a video size measurer. The int-only constructor builds value for codes 3,
 * 7, 10, 11, 15, 16 and 19, while the other constructors store a given object under a fixed code.
 * No method checks type before casting, so calling one whose cast does not match value throws
 * ClassCastException. The lazily made shared instance uses code 0 and so holds a null value.
 */
package app.widget2;

import a6.k_2;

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

import animation.AnimationType;

import app.support.UiHelper;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.common.base.Preconditions;

import format.BuilderFinisher;

import indicator.Attributes;
import indicator.Orientation;
import indicator.RtlMode;

import io.grpc.internal.LongCounter;
import io.grpc.netty.shaded.io.netty.buffer.PoolArenaMetric;
import io.grpc.netty.shaded.io.netty.buffer.PooledByteBufAllocator;
import io.grpc.netty.shaded.io.netty.buffer.PooledByteBufAllocatorMetric;
import io.grpc.netty.shaded.io.netty.util.internal.StringUtil;
import io.grpc.y_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import q5.d_2;

import app.items.d0_2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.connection.RealConnectionPool;

/**
 * Holds a single value whose meaning depends on {@code type}.
 * (It also named a9.i_2, an unidentified renamed interface; its only member add(long) is LongCounter's too.)
 */
public class TaggedWrapper implements Encoder, ResourceTranscoder<Bitmap, BitmapDrawable>, LongCounter {

    /**
     * Shared instance built by getInstance; null until its first call.
     */
    public static TaggedWrapper instance;
    /**
     * Created together with instance, once, inside getInstance.
     */
    public static d_2 cache;

    /**
     * The wrapped object; its runtime class must match the cast done by whichever method is
     * called.
     */
    public Object value;
    /**
     * Set by every constructor; the int constructor picks value from it and toString switches on
     * 16 and 17.
     */
    public int type;

    /**
     * Any code without a case here, such as 0, leaves value null.
     */
    public TaggedWrapper(int type) {

        this.type = type;
        switch (type) {

            case 3:

                // Used by measureDimensions, which reads its visibleFraction as the target ratio.
                value = VideoScalingType.AspectFill;

                break;
            case 7:

                // An immutable empty set.
                value = Collections.emptySet();

                break;

            case 19:
                // Keeps up to five idle connections, each for at most five minutes.
                value = new RealConnectionPool(5, 5, TimeUnit.MINUTES);
                break;

            case 15:


                // Counter starting at 0, driven by add and read by value().
                value = new AtomicLong();

                break;
            case 16:

                // Entry list filled by addEntry and addParam and printed by toString for code 16.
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
     * Code 19 with a pool of chosen size and keep-alive; a null timeUnit throws before any pool is
     * built.
     */
    public TaggedWrapper(int size, long duration, TimeUnit timeUnit) {
        this.type = 19;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.value = new RealConnectionPool(size, duration, timeUnit);
    }

    /**
     * Stores an existing pool under code 19 without copying it.
     */
    public TaggedWrapper(RealConnectionPool cache) {

        this.type = 19;
        value = cache;
    }

    /**
     * Code 14 with the given item stored as is.
     */
    public TaggedWrapper(d0_2 item) {

        this.type = 14;
        value = item;
    }


    /**
     * Code 10 with the caller's bundle instead of a new one.
     */
    public TaggedWrapper(Bundle bundle) {

        this.type = 10;
        value = bundle;
    }

    /**
     * The pool encode borrows its copy buffer from and returns it to.
     */
    public TaggedWrapper(ArrayPool downloaded) {
        this.type = 4;
        this.value = downloaded;

    }

    /**
     * Stores the group's overlay, not the group, so removeOverlayView acts on that overlay.
     */
    public TaggedWrapper(ViewGroup group) {

        this.type = 1;
        value = group.getOverlay();
    }

    /**
     * A null transport throws NullPointerException with the message transport.
     */
    public TaggedWrapper(y_2 transport) {
        this.type = 13;
        this.value = Preconditions.checkNotNull(transport, "transport");
    }


    /**
     * Resources handed to transcode for building drawables.
     */
    public TaggedWrapper(Resources bitmapResource) {

        this.type = 5;
        this.value = bitmapResource;

    }

    /**
     * The Attributes object written by the four read*Attrs methods.
     */
    public TaggedWrapper(Attributes indicator) {
        this.type=12;
        this.value = indicator;
    }


    /**
     * Synchronized so that concurrent first calls build exactly one instance and one cache; later
     * calls return the same object.
     */
    public static synchronized TaggedWrapper getInstance() {

        if (instance == null) {

            instance = new TaggedWrapper(0);

            cache = new d_2();

        }
        return instance;
    }

    /**
     * data must be an InputStream and value the ArrayPool from code 4. Copies the stream into file
     * chunk by chunk and returns true only when every read and write and the close succeed.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        // Borrowed from the pool; the finally block puts it back whether the copy succeeded or
        // not.
        byte[] buffer = ((ArrayPool) value).get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = stream.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside try makes a close failure count as failure; the close in finally then
            // runs on an already closed stream and any error there is ignored.
            os.close();
            success = true;
        } catch (IOException e) {
            // On IOException success stays false and the method returns false.
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // already closed or unusable
                }
            }
            ((ArrayPool) value).put(buffer);
        }
        return success;
    }

    /**
     * value must be the AtomicLong of code 15; the addition is atomic, and a negative argument
     * lowers the total.
     */
    @Override
    public void add(long nId) {

        ((AtomicLong) value).getAndAdd(nId);
    }

    /**
     * Appends String.valueOf(note), so a null note is stored as "null"; returns this for chaining.
     */
    public TaggedWrapper addEntry(Object note) {

        ((ArrayList<String>) value).add(String.valueOf(note));

        return this;
    }
    /**
     * value must be the Resources of code 5.
     */
    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {

        return LazyBitmapDrawableResource.obtain((Resources) value, resource);
    }

    /**
     * Current total of the code-15 counter.
     */
    @Override
    public long value() {
        return ((AtomicLong) value).get();
    }

    /**
     * Stores key and value as one string, e.g. key "id" and 7 give "id=7"; returns this for
     * chaining.
     */
    public TaggedWrapper addParam(String key, Object value) {

        ((ArrayList<String>) this.value).add(key + "=" + value);

        return this;
    }

    /**
     * Maps 0 to 9 to animation types in the order listed; any other index, negatives included,
     * gives NONE just as 0 does.
     */
    public AnimationType animationFromIndex(int index) {
        switch (index) {
            case 0:
            default:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
        }
    }

    /**
     * 0 gives On and 1 gives Off; 2 and every other index give Auto.
     */
    public RtlMode visibilityFromIndex(int index) {
        switch (index) {
            case 0:
                return RtlMode.On;
            case 1:
                return RtlMode.Off;
            case 2:
            default:
                return RtlMode.Auto;
        }
    }


    /**
     * Reads color indices 16 and 14 into the start and end values of the held Attributes; the
     * unselected default carries an alpha part and the selected default is opaque white.
     */
    public void readColorAttrs(TypedArray typedArray) {
        int unselectedColor = typedArray.getColor(
                16,
                Color.parseColor("#33ffffff")
        );

        int selectedColor = typedArray.getColor(
                14,
                Color.parseColor("#ffffff")
        );
        Attributes indicator = (Attributes) value;
        indicator.startValue = unselectedColor;
        indicator.endValue = selectedColor;
    }

    /**
     * Reads view id, two flags, count and selected position into the held Attributes.
     */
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
        // An unset count reads as -1 and becomes 3; an explicit 0 or another negative value is
        // kept.
        count = (count == -1) ? 3 : count;

        int selectedPosition = typedArray.getInt(
                13,
                0
        );


        selectedPosition = (selectedPosition < 0) ? 0 : selectedPosition;


        // Position is clamped into 0..count-1 only when count is positive; e.g. count 3 and
        // position 5 give 2, while count 0 applies only the lower bound.
        if (count > 0) {
            if (selectedPosition > count - 1) {
                selectedPosition = count - 1;
            }
        }


        Attributes indicator = (Attributes) value;
        indicator.viewPagerId = iconSelectedId;
        indicator.autoVisibility = autoVisibility;
        indicator.interactiveAnimation = interactiveAnimation;
        indicator.count = count;
        indicator.startPosition = selectedPosition;
        // The selecting and last selected positions start at the selected position too.
        indicator.endPosition =
                indicator.reversePosition = selectedPosition;

    }


    /**
     * Duration (index 0) defaults to 350 and negatives become 0; idle duration (index 6) defaults
     * to 3000 and is not clamped.
     */
    public void readAnimationAttrs(TypedArray typedArray) {
        boolean dynamicCount = typedArray.getBoolean(7, false);
        long animationDuration = typedArray.getInt(0, 350);
        animationDuration = animationDuration < 0 ? 0 : animationDuration;
        int animationInt = typedArray.getInt(1, 0);

        AnimationType animationType = animationFromIndex(animationInt);

        // Default 1 maps to RtlMode.Off through visibilityFromIndex.
        int visibilityInt = typedArray.getInt(11,
                1
        );

        RtlMode visibility = visibilityFromIndex(visibilityInt);

        boolean fadeOnIdle = typedArray.getBoolean(5,
                false
        );

        long idleDuration = typedArray.getInt(6,
                3000
        );

        Attributes indicator = (Attributes) value;
        indicator.duration = animationDuration;
        indicator.dynamicCount = dynamicCount;
        indicator.animationType = animationType;
        indicator.rtlMode = visibility;
        indicator.fadeOnIdle = fadeOnIdle;
        indicator.idleDuration = idleDuration;
    }

    /**
     * Any nonzero orientation value gives VERTICAL. Width becomes radius and height becomes
     * padding, both floored at 0; scale is clamped into 0.3..1, so 1.5 becomes 1 and 0.1 becomes
     * 0.3.
     */
    public void readOrientationAttrs(TypedArray typedArray) {
        Orientation orientation = Orientation.HORIZONTAL;
        if (typedArray.getInt(8, 0) != 0) {
            orientation = Orientation.VERTICAL;
        }

        // getDimension returns pixels as a float; the int cast drops the fraction.
        int width = (int) typedArray.getDimension(10, UiHelper.dpToPx(6));
        width = width < 0 ? 0 : width;

        int height = (int) typedArray.getDimension(9, UiHelper.dpToPx(8));
        height = height < 0 ? 0 : height;

        float scaleFactor = typedArray.getFloat(12,
                0.7f
        );

        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1) {
            scaleFactor = 1;
        }

        // The stroke defaults to 1 dp before the cap and the animation-type check.
        int strokeWidth = (int) typedArray.getDimension(15, UiHelper.dpToPx(1));
        // The stroke is capped at the width and forced to 0 unless the indicator's animation type is
        // FILL.
        strokeWidth = strokeWidth > width ? width : strokeWidth;
        strokeWidth = ((Attributes) value).getAnimationType() == AnimationType.FILL ? strokeWidth : 0;

        Attributes indicator = (Attributes) value;
        indicator.radius = width;
        indicator.orientation = orientation;
        indicator.padding = height;
        indicator.scaleFactor = scaleFactor;
        indicator.stroke = strokeWidth;
    }

    /**
     * Casts value to k_2 before testing for null, so a non-null value of any other class throws
     * ClassCastException instead of returning true.
     */
    public boolean hasValue() {
        return (k_2) value != null;
    }

    /**
     * A zero ratio returns the whole box. Otherwise width is maxHeight times
     * drawingRatio/videoRatio and height is maxWidth divided by both ratios, each rounded and
     * capped at its maximum. Example: ratios 1 and 0.5 in a 1000x800 box give width 800*0.5=400
     * and height 1000/0.5=2000, capped to 800, so the result is (400, 800).
     */
    public Point computeSize(float videoRatio, float drawingRatio,
                             int maxWidth, int maxHeight) {
        if (videoRatio == 0 || drawingRatio == 0) {
            return new Point(maxWidth, maxHeight);
        }

        int nw, nh;

        float width = maxHeight / videoRatio * drawingRatio;
        // An infinite quotient is not rejected here; Math.round turns it into Integer.MAX_VALUE,
        // which the cap then lowers to maxWidth.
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

        // Equal values are kept either way, so this cap behaves the same as the width cap.
        if (nh > maxHeight) {

            nh = maxHeight;
        }

        return new Point(nw, nh);
    }


    /**
     * Passing Integer.MAX_VALUE as the default means an UNSPECIFIED spec yields MAX_VALUE, while
     * AT_MOST and EXACTLY yield the spec size.
     */
    public Point measureDimensions(int widthMeasureSpec, int heightMeasureSpec,
                                   int videoWidth, int videoHeight) {
        int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);

        // Any zero dimension skips scaling and returns the max box unchanged.
        if (videoWidth == 0 || videoHeight == 0 || maxWidth == 0 || maxHeight == 0) {


            return new Point(maxWidth, maxHeight);
        }

        // original resolution ratio
        float or = (float)videoWidth/videoHeight;  // ex: 0.65625

        // value must be a VideoScalingType (type 3 defaults to AspectFill); its visibleFraction is the target ratio, and the
        // video's own ratio is the drawing ratio, e.g. 21x32 gives 0.65625.
        Point resize = computeSize(((VideoScalingType) value).visibleFraction, or, maxWidth, maxHeight);

        // an exact measure spec keeps its full size
        if(android.view.View.MeasureSpec.getMode(widthMeasureSpec) == android.view.View.MeasureSpec.EXACTLY)
            resize.x = maxWidth;
        if(android.view.View.MeasureSpec.getMode(heightMeasureSpec) == android.view.View.MeasureSpec.EXACTLY)
            resize.y = maxHeight;

        // Under AT_MOST specs both axes may shrink to fit the ratio; an EXACTLY axis never
        // shrinks.
        return resize;
    }

    /**
     * value must be the ViewGroupOverlay stored by the ViewGroup constructor.
     */
    public void removeOverlayView(View callingLayout) {

        ((ViewGroupOverlay) value).remove(callingLayout);
    }

    /**
     * Type 16 prints its entries, and type 17 prints statistics of the PooledByteBufAllocator held in value. Every
     * other type uses Object.toString().
     */
    @Override
    public String toString() {

        switch (type) {
            case 16:
                return ((ArrayList<String>) value).toString();
            case 17:

                // Reached only when type is set to 17 and value to a PooledByteBufAllocator
                // through the public fields, since the int constructor leaves value null for 17.
                PooledByteBufAllocatorMetric metric = ((PooledByteBufAllocator) value).metric();
                StringBuilder buf = new StringBuilder(256)
                        .append(StringUtil.simpleClassName(this))
                        .append("(usedHeapMemory: ").append(metric.usedHeapMemory())
                        .append("; usedDirectMemory: ").append(metric.usedDirectMemory())
                        .append("; numHeapArenas: ").append(metric.numHeapArenas())
                        .append("; numDirectArenas: ").append(metric.numDirectArenas())
                        .append("; smallCacheSize: ").append(metric.smallCacheSize())
                        .append("; normalCacheSize: ").append(metric.normalCacheSize())
                        .append("; numThreadLocalCaches: ");

                // heap arenas if present, else direct arenas
                List<PoolArenaMetric> arenas = metric.heapArenas();
                if (arenas.isEmpty()) {
                    arenas = metric.directArenas();
                }
                // Sums numThreadCaches over the chosen arenas; e.g. two arenas with 3 and 4 caches
                // print 7.
                int threadCaches = 0;
                for (PoolArenaMetric arena : arenas) {
                    threadCaches += arena.numThreadCaches();
                }

                return BuilderFinisher.finish(buf
                        .append(threadCaches)
                        .append("; chunkSize: "), metric.chunkSize(), ')');
        }
        // Every other code prints the default class name and hash form.
        return super.toString();
    }
}
