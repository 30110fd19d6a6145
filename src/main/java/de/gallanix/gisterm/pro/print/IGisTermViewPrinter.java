/*
 * Printer contract: isApplicableFor tests a parent component, performPrint prints content with a
 * GisTermViewPrintContext.
 */
package de.gallanix.gisterm.pro.print;

import java.awt.Component;

public interface IGisTermViewPrinter {

  public boolean isApplicableFor(Component parentComponent);

  public void performPrint(
      Component parentComponent, Component content, GisTermViewPrintContext context);

}
