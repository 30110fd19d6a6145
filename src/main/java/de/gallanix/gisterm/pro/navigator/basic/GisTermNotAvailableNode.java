/*
 * Placeholder node shown when the feature is not licensed. Its default action only shows the
 * license checker's unavailable message, parented to the invoking component.
 */
package de.gallanix.gisterm.pro.navigator.basic;

import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.lfu.navigator.DisyNavigatorAction;

import gis.gisterm.license.GisTermLicenseChecker;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionGroupId;

public class GisTermNotAvailableNode extends GisNavigationNode {

  public GisTermNotAvailableNode(final INodeId id, final String description) {
    super(id, description);
  }

  @Override
  public INavigatorAction getDefaultAction() {
    // A new anonymous action is built on every call, labelled "Ausführen" in the EXECUTE group and
    // with no icon.
    return new DisyNavigatorAction("Ausf\u00fchren", null, ActionGroupId.EXECUTE) {
      @Override
      protected void execute(final Component parentComponent) {
        GisTermLicenseChecker.showGisTermNotAvailableMessage(parentComponent);
      }
    };
  }
}
