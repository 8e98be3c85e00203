/*
 * Request builder subclass whose overrides mostly call the superclass method and cast the result
 * to SvgRequestBuilder. Chained calls therefore return this subclass at runtime, while the
 * declared return types stay the base types. G and H both route through I, a routes through
 * super.z_3, j sets the inherited field C itself, and clone goes through c_5.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import i4.e_2;

import n3.g_2;

import z3.i_2;

/**
 * Extends the raw base type, so TranscodeType is not passed to the superclass.
 */
public class SvgRequestBuilder<TranscodeType> extends com.bumptech.glide.b_2 {

  public SvgRequestBuilder(
      n3.c_2 glide,
      g_2 requestManager,
      Class transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public com.bumptech.glide.b_2 F(e_2 listener) {
    // Each cast of this kind assumes the superclass returns this builder or another
    // SvgRequestBuilder.
    return (SvgRequestBuilder) super.F(listener);
  }

  @Override
  public com.bumptech.glide.b_2 G(Object model) {
    return (SvgRequestBuilder) I(model);
  }

  @Override
  public com.bumptech.glide.b_2 K(com.bumptech.glide.c_2 transitionOptions) {
    return (SvgRequestBuilder) super.K(transitionOptions);
  }

  @Override
  public com.bumptech.glide.b_2 y(e_2 listener) {
    return (SvgRequestBuilder) super.y(listener);
  }

  @Override
  public com.bumptech.glide.b_2 H(String string) {
    return (SvgRequestBuilder) I(string);
  }

  @Override
  public com.bumptech.glide.b_2 z_3(i4.a_2 options) {
    return (SvgRequestBuilder) super.z_3(options);
  }

  @Override
  public SvgRequestBuilder<TranscodeType> c_5() {
    return (SvgRequestBuilder) super.c_5();
  }

  @Override
  public i4.a_2 a(i4.a_2 o) {
    // a forwards to super.z_3 rather than super.a, so a and z_3 behave alike here.
    return (SvgRequestBuilder) super.z_3(o);
  }

  @Override
  public i4.a_2 d(Class aClass) {
    return (SvgRequestBuilder) super.d(aClass);
  }

  @Override
  public i4.a_2 e(s3.e_2 e) {
    return (SvgRequestBuilder) super.e(e);
  }

  @Override
  public i4.a_2 f(i_2 decodeFormat) {
    return (SvgRequestBuilder) super.f(decodeFormat);
  }

  @Override
  public i4.a_2 g(int resourceId) {
    return (SvgRequestBuilder) super.g(resourceId);
  }

  @Override
  public i4.a_2 h(Drawable drawable) {
    return (SvgRequestBuilder) super.h(drawable);
  }

  @Override
  public i4.a_2 j() {
    // Sets C directly and returns this same builder without calling super.j.
    C = true;
    return this;
  }

  @Override
  public i4.a_2 k() {
    return (SvgRequestBuilder) super.k();
  }

  @Override
  public i4.a_2 l() {
    return (SvgRequestBuilder) super.l();
  }

  @Override
  public i4.a_2 m() {
    return (SvgRequestBuilder) super.m();
  }

  @Override
  public i4.a_2 o(int overrideWidth, int overrideHeight) {
    return (SvgRequestBuilder) super.o(overrideWidth, overrideHeight);
  }

  @Override
  public i4.a_2 p(int resourceId) {
    return (SvgRequestBuilder) super.p(resourceId);
  }

  @Override
  public i4.a_2 q(com.bumptech.glide.a_2 value) {
    return (SvgRequestBuilder) super.q(value);
  }

  @Override
  public i4.a_2 s(q3.c_2 option, Object value) {
    return (SvgRequestBuilder) super.s(option, value);
  }

  @Override
  public i4.a_2 t(q3.b_2 option) {
    return (SvgRequestBuilder) super.t(option);
  }

  @Override
  public i4.a_2 u(boolean flag) {
    return (SvgRequestBuilder) super.u(flag);
  }

  @Override
  public i4.a_2 x(boolean flag) {
    return (SvgRequestBuilder) super.x(flag);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Cloning runs through c_5, so the copy keeps the SvgRequestBuilder type; nothing here throws
    // CloneNotSupportedException.
    return c_5();
  }
}
