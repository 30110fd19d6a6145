/*
 * Ignores enable requests and reports no components, returning a new empty array on each call.
 */
package gis.services.officeintegration;

import javax.swing.JComponent;

import net.gallanix.commons.swing.util.IEnableableComponentContainer;

public final class NullEnableableComponentContainer implements IEnableableComponentContainer {

  @Override
  public void setEnabled(boolean enabled) {
    // Do nothing.
  }

  @Override
  public JComponent[] getComponents() {
    return new JComponent[0];
  }

}
