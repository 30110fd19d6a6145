/*
 * Presents the theme navigator as the workbench's own navigator view instead of a separate window.
 * Showing brings that view to the front, and the wait cursor is passed through. Both go through
 * the workbench view extension, which is looked up from the platform on every call.
 */
package de.gallanix.gis.gisterm.navigator.view;

import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.view.CadenzaViewId;
import de.gallanix.cadenza.pro.view.ICadenzaWorkbenchViewExtension;

import java.awt.Component;

public class NavigatorThemeNavigatorView implements IThemeNavigatorView {

  private final IProPlatform proPlatform;

  public NavigatorThemeNavigatorView(IProPlatform proPlatform) {
    this.proPlatform = proPlatform;
  }

  @Override
  public void setVisible(Component component, boolean visible) {
    // Hiding is ignored because the workbench view stays open, and the parent component is never
    // used.
    if (!visible)
      return;

    ICadenzaWorkbenchViewExtension extension = getWorkbenchViewExtension();
    extension.bringToFront(CadenzaViewId.NAVIGATOR);
  }

  private ICadenzaWorkbenchViewExtension getWorkbenchViewExtension() {
    return proPlatform.getExtensionProvider().getExtension(
        ICadenzaWorkbenchViewExtension.class);
  }

  @Override
  public synchronized void setWaitCursor(boolean waitCursor) {    
    getWorkbenchViewExtension().setWaitCursor(waitCursor);
  }

}
