/*
 * A stateless Kotlin Function1 from String to String, so one static instance can be shared.
 */
package app.call;

import kotlin.jvm.functions.Function1;

/**
 * Returns the given id unchanged.
 */
public final class StringIdentityMapper implements Function1<String, String> {
  public static final StringIdentityMapper instance = new StringIdentityMapper();

  @Override
  public String invoke(String p1) {
    return p1;
  }
}
