package net.gallanix.commons.swing.layout.grid;

/**
 * Read access to how a component is placed by {@link GridDialogLayout}.
 */
public interface IGridDialogLayoutData
{
  GridAlignment getHorizontalAlignment();

  GridAlignment getVerticalAlignment();

  int getHorizontalSpan();

  int getVerticalSpan();

  boolean isGrabExcessHorizontalSpace();

  boolean isGrabExcessVerticalSpace();

  /** Preferred width replacing the component's own, or -1. */
  int getWidthHint();

  /** Preferred height replacing the component's own, or -1. */
  int getHeightHint();

  int getHorizontalIndent();
}
