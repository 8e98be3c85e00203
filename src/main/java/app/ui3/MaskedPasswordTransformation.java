package app.ui3;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Arrays;

import app.text.TaggedMessageBuilder;

public class MaskedPasswordTransformation implements TransformationMethod {


    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (source.length() >= 9) {
            // bullets plus the last four characters, padded in front to the source length
            StringBuilder dotSb = TaggedMessageBuilder.newBuilder("••••", " ");
            CharSequence lastFour = source.subSequence(source.length() - 4, source.length());
            dotSb.append(lastFour);
            char[] rest = new char[source.length()-dotSb.length()];
            Arrays.fill(rest,'\u0000');
            dotSb.insert(0,rest);

            return dotSb.toString();
        }

        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
