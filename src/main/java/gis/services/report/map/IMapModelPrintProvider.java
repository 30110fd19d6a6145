/*
 * A map model provider that can also turn a set of legend entry configurations into the themes to
 * print.
 */
package gis.services.report.map;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.IMapModelProvider;
import gis.gisterm.util.ILegendEntryConfiguration;

public interface IMapModelPrintProvider extends IMapModelProvider {
  public ITheme[] getLayers(ILegendEntryConfiguration[] legendEntryConfigurations);
}
