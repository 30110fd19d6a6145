/*
 * About dialog whose data comes from a GistermAboutModel built from the given icon configuration.
 * Showing it centres it over the GisTerm window when one is found.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.pro.view.about.AboutDialog;
import de.gallanix.cadenza.pro.view.about.IAboutIconConfiguration;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;

import java.awt.Component;

import net.gallanix.commons.swing.util.GuiUtilities;

public class GisTermAboutDialog extends AboutDialog {

  public GisTermAboutDialog(Component parentComponent, IAboutIconConfiguration splashImageProvider) {
    super(
        parentComponent,
        new GistermAboutModel(splashImageProvider));
  }

  @Override
  public void show() {
    final GisTermService gisterm = GisTerm.lookupService(GisTerm.class.getName());
    // If the looked-up service is missing or is not a GisTerm, the dialog is shown without
    // centring.
    if (gisterm != null && gisterm instanceof GisTerm) {
      GuiUtilities.centerToComponent(getDialog(), (GisTerm) gisterm);
    }
    getDialog().setVisible(true);
  }
}
