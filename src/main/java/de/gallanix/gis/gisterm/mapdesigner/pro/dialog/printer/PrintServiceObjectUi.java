/*
 * Renders print services in selection lists. The label is the service's name, or null when no
 * service is given, and every entry shows the same printer icon.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.printer;

import javax.print.PrintService;
import javax.swing.Icon;

import net.gallanix.commons.swing.icon.CommonIcons;
import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class PrintServiceObjectUi extends AbstractObjectUi<PrintService> {

  @Override
  public String getLabel(PrintService printService) {
    return printService == null ? null : printService.getName();
  }

  @Override
  public Icon getIcon(PrintService printService) {
    return CommonIcons.PRINTER;
  }
}
