package app.image;

/**
 * Supported scale types for images.
 */
public enum ScaleType {
  FIT_INSIDE,
  CROP
}
