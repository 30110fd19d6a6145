/*
 * Declares a printable report template that exposes a print name, a name and an input stream of
 * its content.
 */
package de.gallanix.gis.gisterm.print.template;

import java.io.IOException;
import java.io.InputStream;

public interface IPrintableReportTemplate {

  public InputStream openStream() throws IOException;

  public String getPrintName();

  public String getName();
}
