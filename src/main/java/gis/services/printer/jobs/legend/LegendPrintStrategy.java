/*
 * Chooses legend entries from a legend configuration rather than from the map's visibility. It
 * keeps only the themes that are printable according to the model utilities and that also have
 * legend printing enabled.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.printer.legend.ILegendConfiguration;

import net.gallanix.commons.core.predicate.IPredicate;

public class LegendPrintStrategy implements ILegendPrintStrategy {

  private final ILegendConfiguration legendConfiguration;
  private final ILegendMapProperties mapProperties;

  /**
   * Neither argument is checked for null. A null configuration fails only when getPrintEntries is
   * called.
   */
  public LegendPrintStrategy(ILegendConfiguration legendConfiguration, ILegendMapProperties mapProperties) {
    this.legendConfiguration = legendConfiguration;
    this.mapProperties = mapProperties;
  }

  @Override
  public ILegendMapProperties getLegendMapProperties() {
    return mapProperties;
  }

  @Override
  public ITheme[] getPrintEntries() {
    // Entries are worked out again on each call, so a change to the configuration or to a theme's
    // print flag shows up in the next print.
    ITheme[] printedLegendEntries = MapModelUtilities.getPrintedLegendEntries(legendConfiguration.getLegendEntriesToPrint());
    return ArrayUtilities.filter(printedLegendEntries, new IPredicate<ITheme>() {

      @Override
      public boolean evaluate(ITheme value) {
        return value.isLegendPrintEnabled();
      }
    });
  }

}
