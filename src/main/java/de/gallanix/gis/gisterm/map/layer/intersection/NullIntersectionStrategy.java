/*
 * Do-nothing intersection strategy for layers that cannot be intersected: it reports no objects,
 * no selection and not intersectable, and ignores every selection change.
 */
package de.gallanix.gis.gisterm.map.layer.intersection;

public class NullIntersectionStrategy implements IIntersectionStrategy {

  /**
   * Shared instance returned by getInstance; the class holds no state, so one object can serve all
   * callers.
   */
  private static final NullIntersectionStrategy instance = new NullIntersectionStrategy();

  public static NullIntersectionStrategy getInstance() {
    return instance;
  }

  @Deprecated
  public NullIntersectionStrategy() {
    // only singelton has to exist
  }

  @Override
  public IIntersectionObject[] getAllIntersectionObjects() {
    // A new empty array is built on each call, so callers get a non-null result they can iterate
    // without checks.
    return new IIntersectionObject[0];
  }

  @Override
  public IIntersectionObject[] getSelectedIntersectionObjects() {
    return new IIntersectionObject[0];
  }

  @Override
  public boolean isIntersectable() {
    return false;
  }

  @Override
  public boolean isSelected(IIntersectionObject intersectionObject) {
    return false;
  }

  @Override
  public boolean isSelectionEmpty() {
    return true;
  }

  @Override
  public void select(IIntersectionObject intersectionObject, boolean select) {
    // intersection is not supported
  }

  @Override
  public void clearSelection() {
    // no selection available
  }

  @Override
  public void setSelectionValueIsAdjusting(boolean valueIsAdjusting) {
    // selection model not supported
  }
}
