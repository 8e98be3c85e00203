package analytics.flurry;

public abstract class ClassEqualsBase {
  // Only the identical instance compares equal: no runtime class is this abstract class itself.
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) return true;
    if (obj == null || ClassEqualsBase.class != obj.getClass()) return false;

    ClassEqualsBase other = (ClassEqualsBase) obj;
    return true;
  }

  /**
   * The hash is constant, which stays consistent with equals since equals never tells instances
   * apart by state.
   */
  @Override
  public int hashCode() {
    return 0;
  }
}
