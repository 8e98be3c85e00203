/*
 * Loads an image URL into an ImageView with Glide. URLs ending in ".svg" go through one shared
 * request builder that decodes to PictureDrawable with a 300 ms transition and an SvgLoadListener.
 * Other URLs, null included, use a plain Glide request tied to the view.
 */
package app.ui4;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;

import app.core.AppContext;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import imaging.GlideApp;

import svg.SvgLoadListener;


public class SvgImageLoader {
  /**
   * Created when the class loads, so AppContext.application must already be set by then.
   */
  public static SvgImageLoader instance = new SvgImageLoader();
  public final RequestBuilder<PictureDrawable> requestBuilder;

  public SvgImageLoader() {
    RequestBuilder<PictureDrawable> builder =
        GlideApp.with(AppContext.application).as(PictureDrawable.class);
    TransitionOptions transitionOptions = new DrawableTransitionOptions();
    // A 300 ms fade with cross-fading off, so the old image is not faded out.
    transitionOptions.transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
    requestBuilder = builder.transition(transitionOptions).listener(new SvgLoadListener());
  }

  public void load(String url, ImageView view) {
      // SVG files are decoded into PictureDrawables, everything else goes through the default pipeline
      if(url != null && url.endsWith(".svg")) {
          requestBuilder.load(url).into(view);
      } else {
          GlideApp.with(view).load(url).into(view);
      }
  }
}
