package app.ui4;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;

import app.core.AppContext;

import crossfade.CrossFadeFactory;

import imaging.GlideApp;

import svg.SvgLoadListener;

import transition.FadeTransitionOptions;

public class SvgImageLoader {
  /**
   * Built eagerly when the class loads, so AppContext.application must already be set.
   */
  public static SvgImageLoader instance = new SvgImageLoader();
  /**
   * One configured builder is reused; each load starts a new request from it.
   */
  public final RequestBuilder<PictureDrawable> requestBuilder;

  public SvgImageLoader() {
    RequestBuilder<PictureDrawable> builder =
        GlideApp.with(AppContext.application).as(PictureDrawable.class);
    TransitionOptions transitionOptions = new FadeTransitionOptions();
    transitionOptions.a = new CrossFadeFactory(300, false);
    requestBuilder = builder.transition(transitionOptions).F(new SvgLoadListener());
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
