package de.gallanix.cadenza.pro.view;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

/**
 * Controls the views of the workbench window.
 */
public interface ICadenzaWorkbenchViewExtension extends IPlatformExtension
{
  /** Shows the view in front of the others. */
  void bringToFront(CadenzaViewId viewId);

  void setWaitCursor(boolean waitCursor);
}
