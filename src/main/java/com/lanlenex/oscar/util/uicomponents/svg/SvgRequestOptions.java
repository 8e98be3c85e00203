/*
 * Final request-options subclass whose overrides call the same-named superclass method and cast
 * the result to SvgRequestOptions, so chained option calls keep this type at runtime. j sets the
 * inherited field C itself instead of calling super.j. applyOptions is a typed form of a, and
 * clone goes through super.c_5.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.graphics.drawable.Drawable;

import i4.f_2;

import s3.e_2;

import z3.i_2;

public final class SvgRequestOptions extends f_2 {

  @Override
  public i4.a_2 a(i4.a_2 o) {
    return (SvgRequestOptions) super.a(o);
  }

  @Override
  public i4.a_2 b() {
    return (SvgRequestOptions) super.b();
  }

  @Override
  public i4.a_2 c_5() {
    return (SvgRequestOptions) super.c_5();
  }

  @Override
  public i4.a_2 d(Class aClass) {
    return (SvgRequestOptions) super.d(aClass);
  }

  @Override
  public i4.a_2 e(e_2 e) {
    return (SvgRequestOptions) super.e(e);
  }

  @Override
  public i4.a_2 f(i_2 decodeFormat) {
    return (SvgRequestOptions) super.f(decodeFormat);
  }

  @Override
  public i4.a_2 g(int resourceId) {
    return (SvgRequestOptions) super.g(resourceId);
  }

  @Override
  public i4.a_2 h(Drawable drawable) {
    return (SvgRequestOptions) super.h(drawable);
  }

  @Override
  public i4.a_2 j() {
    // Returns this same object after setting C, so no copy is made.
    C = true;
    return this;
  }

  @Override
  public i4.a_2 k() {
    return (SvgRequestOptions) super.k();
  }

  @Override
  public i4.a_2 l() {
    return (SvgRequestOptions) super.l();
  }

  @Override
  public i4.a_2 m() {
    return (SvgRequestOptions) super.m();
  }

  @Override
  public i4.a_2 o(int overrideWidth, int overrideHeight) {
    return (SvgRequestOptions) super.o(overrideWidth, overrideHeight);
  }

  @Override
  public i4.a_2 p(int resourceId) {
    return (SvgRequestOptions) super.p(resourceId);
  }

  @Override
  public i4.a_2 q(com.bumptech.glide.a_2 value) {
    return (SvgRequestOptions) super.q(value);
  }

  @Override
  public i4.a_2 s(q3.c_2 option, Object value) {
    return (SvgRequestOptions) super.s(option, value);
  }

  @Override
  public i4.a_2 t(q3.b_2 option) {
    return (SvgRequestOptions) super.t(option);
  }

  @Override
  public i4.a_2 u(boolean flag) {
    return (SvgRequestOptions) super.u(flag);
  }

  @Override
  public i4.a_2 x(boolean flag) {
    return (SvgRequestOptions) super.x(flag);
  }

  /**
   * Makes the same call as a, but accepts a wildcard-typed a_2 and declares SvgRequestOptions as
   * its return type, which spares callers a cast.
   */
  public SvgRequestOptions applyOptions(i4.a_2<?> o) {
    return (SvgRequestOptions) super.a(o);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Copies through super.c_5 and casts, so the clone stays an SvgRequestOptions.
    return (SvgRequestOptions) super.c_5();
  }
}
