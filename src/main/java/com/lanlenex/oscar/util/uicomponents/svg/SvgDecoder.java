/*
 * Decodes an InputStream into a parsed AndroidSVG document and wraps it in a result object;
 * SvgModule registers it for InputStream sources.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import com.bumptech.glide.load.f_2;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import q3.d_2;

import s3.j_2;

/**
 * Decodes an SVG internal representation from an {@link InputStream}.
 */
public class SvgDecoder implements f_2 {

    @Override
    public boolean b(Object source, d_2 options) throws IOException {
        // Every source is accepted without being read, so a stream that is not SVG only fails
        // inside a.
        return true;
    }

    @Override
    public j_2 a(Object source, int width, int height, d_2 options) throws IOException {
        // The source must be an InputStream; width, height and options are ignored.
        InputStream stream = (InputStream) source;
        try {
            com.caverock.androidsvg.d_2 svg = com.caverock.androidsvg.d_2.c(stream);
            return new y3.b_2<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
