/*
 * Holds the settings of one XML save. The legend flag is fixed at construction. The world box
 * stays null until setWorldBox is called. Each instance builds its own table-set serializer, and
 * error messages are forwarded to the caller's aggregator.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.GIStermModule;
import gis.services.persistence.layer.ILegendSaveOptions;
import gis.services.persistence.table.TableSetSerializer;

public class SaveOptions implements ISaveOptions {

  /**
   * Built once per instance from the module-wide join persister registry, so GIStermModule must
   * already have an instance with registries when a SaveOptions is created.
   */
  private final TableSetSerializer tableModelStorage = new TableSetSerializer(
      GIStermModule.getInstance().getRegistries().getJoinPersisterRegistry());
  private final boolean saveLegend;
  private final ErrorAggregator errorAggregator;
  private IWorldBox worldBox;

  @Deprecated
  public SaveOptions(final ILegendSaveOptions legendOptions,
      final ErrorAggregator errorAggregator) {
    // The legend options argument is not read; this behaves exactly like the aggregator-only
    // constructor.
    this(errorAggregator);
  }

  public SaveOptions(final ErrorAggregator errorAggregator) {
    // Defaults to saving the legend.
    this(true, errorAggregator);
  }

  public SaveOptions(final boolean saveLegend, final ErrorAggregator errorAggregator) {
    this.saveLegend = saveLegend;
    this.errorAggregator = errorAggregator;
  }

  @Override
  public void setWorldBox(final IWorldBox worldBox) {
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  public boolean isSaveLegend() {
    return saveLegend;
  }

  @Override
  public TableSetSerializer getTableSetSerializer() {
    return tableModelStorage;
  }

  @Override
  public void appendErrorMessage(final String message) {
    // Messages are not kept here; they go straight to the aggregator given at construction.
    errorAggregator.append(message);
  }
}
