/*
 * A print strategy fed from a report's legend configuration. The entries the configuration selects
 * for printing are turned into themes by MapModelUtilities. The legend map properties given at
 * construction are returned unchanged. Both constructor arguments must be non-null.
 */
package gis.services.report.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.jobs.legend.ILegendPrintStrategy;
import gis.services.printer.legend.ILegendConfiguration;

import net.gallanix.commons.core.util.Ensure;

public class ReportLegendPrintStrategy implements ILegendPrintStrategy {

  private final ILegendConfiguration legendConfiguration;
  private final ILegendMapProperties properties;

  public ReportLegendPrintStrategy(ILegendConfiguration legendConfiguration, ILegendMapProperties properties) {
    Ensure.ensureArgumentNotNull(legendConfiguration);
    Ensure.ensureArgumentNotNull(properties);
    this.legendConfiguration = legendConfiguration;
    this.properties = properties;
  }

  @Override
  public ITheme[] getPrintEntries() {
    // Only the entries marked for printing are passed on; their order and conversion to themes are
    // left to MapModelUtilities.
    ILegendEntryConfiguration[] entries = legendConfiguration.getLegendEntriesToPrint();
    return MapModelUtilities.getPrintedLegendEntries(entries);
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    return properties;
  }
}
