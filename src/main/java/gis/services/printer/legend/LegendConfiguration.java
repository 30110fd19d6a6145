/*
 * Holds an array of legend entry configurations, built from a theme model or passed in, and
 * answers print questions over it. Entries are filtered on two flags: marked for print by the
 * user, and print possible, which adjustToPrintScale updates through each entry's enabled state.
 * getClone copies every entry so marks can be edited on the copy, and adjustMarkedForPrintTo
 * copies marks back by array position.
 */
package gis.services.printer.legend;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.util.ILegendEntryConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class LegendConfiguration implements ILegendConfiguration {

  /**
   * Stored as given, not copied, so a caller passing the array in shares it; its order is what
   * adjustMarkedForPrintTo relies on.
   */
  private final ILegendEntryConfiguration[] configurations;

  public LegendConfiguration(IThemeModel layerModel) {
    this(MapModelUtilities.createLegendEntryConfigurations(layerModel));
  }

  public LegendConfiguration(ILegendEntryConfiguration[] configuration) {
    configurations = configuration;
  }

  @Override
  public ILegendEntryConfiguration[] getConfigurations() {
    return configurations;
  }

  @Override
  public ILegendEntryConfiguration[] getLegendEntriesToPrint() {
    // Keeps entries that are both marked and printable, in array order; marked entries whose theme
    // is hidden are left out.
    List<ILegendEntryConfiguration> layersToPrint = new ArrayList<ILegendEntryConfiguration>();
    for (int i = 0; i < getConfigurations().length; i++) {
      ILegendEntryConfiguration currentConfiguration = getConfigurations()[i];
      if (currentConfiguration.isMarkedForPrint() && currentConfiguration.isPrintPossible()) {
        layersToPrint.add(currentConfiguration);
      }
    }
    return layersToPrint.toArray(new ILegendEntryConfiguration[layersToPrint.size()]);
  }

  @Override
  public boolean hasPrintableLayers() {
    for (ILegendEntryConfiguration configuration : configurations) {
      if (configuration.isPrintPossible()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasLayersMarkedForPrint() {
    for (ILegendEntryConfiguration configuration : configurations) {
      if (configuration.isMarkedForPrint()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isEmpty() {
    // True when no entry passes both checks, so a configuration whose only marked entries are
    // hidden still counts as empty.
    return getLegendEntriesToPrint().length == 0;
  }

  @Override
  public void adjustToPrintScale(double scale) {
    // Sets each entry's enabled flag from its theme's visibility at the given scale, which
    // isPrintPossible then reads.
    for (int i = 0; i < configurations.length; i++) {
      boolean enabled = configurations[i].getTheme().isVisibleInScale(scale);
      configurations[i].setEnabled(enabled);
    }
  }

  @Override
  public ILegendConfiguration getClone() {
    ILegendEntryConfiguration[] clonedConfigurations = ArrayUtilities.transform(
        configurations, ILegendEntryConfiguration.class,
        new ITransformer<ILegendEntryConfiguration, ILegendEntryConfiguration>() {

          @Override
          public ILegendEntryConfiguration transform(ILegendEntryConfiguration input) {
            return input.getClone();
          }
        });
    return new LegendConfiguration(clonedConfigurations);
  }

  @Override
  public void adjustMarkedForPrintTo(ILegendConfiguration configuration) {
    for (int i = 0; i < configurations.length; i++) {
      // Matches entries by index, so the other configuration must list at least as many entries,
      // in the same order.
      configurations[i].setMarkedForPrint(configuration.getConfigurations()[i].isMarkedForPrint());
    }
  }

  @Override
  public void setMarkedForPrint(String entryName, boolean printed) {
    for (ILegendEntryConfiguration configuration : getConfigurations()) {
      if (configuration.getThemeName().equals(entryName)) {
        configuration.setMarkedForPrint(printed);
        return;
      }
    }
  }

  @Override
  public boolean isMarkedForPrint(String entryName) {
    for (ILegendEntryConfiguration configuration : getConfigurations()) {
      if (configuration.getThemeName().equals(entryName)) {
        return configuration.isMarkedForPrint();
      }
    }
    return true;
  }
}
