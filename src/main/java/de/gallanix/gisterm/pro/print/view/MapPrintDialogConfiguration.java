/*
 * Dialog configuration whose page is a MapPrintOptionsDialogPage on the given options model. The
 * model stays reachable through getModel, so the caller can read the chosen values.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gisterm.pro.print.model.MapPrintOptionsModel;

import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;

public class MapPrintDialogConfiguration extends AbstractDialogConfiguration {

  private final MapPrintOptionsModel model;

  public MapPrintDialogConfiguration(MapPrintOptionsModel model) {
    super(new MapPrintOptionsDialogPage(model));
    this.model = model;
  }

  public MapPrintOptionsModel getModel() {
    return model;
  }

}
