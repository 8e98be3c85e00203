/*
 * Registers the SVG pipeline with Glide's Registry. SvgDecoder turns InputStream sources into d_2
 * documents, and the h call links d_2 to PictureDrawable through an f_2 instance.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.d_2;

import java.io.InputStream;

import y.f_2;

/**
 * Module to parse SVG files to PictureDrawables
 */
public class SvgModule extends g4.a_2 {
    @Override
    public void a(Context context, n3.c_2 glide, Registry registry) {
        registry.h(d_2.class, PictureDrawable.class, new f_2(11));
        // The bucket name together with the InputStream and d_2 classes decides which sources
        // reach SvgDecoder.
        registry.d("legacy_append", InputStream.class, d_2.class, new SvgDecoder());
    }
}
