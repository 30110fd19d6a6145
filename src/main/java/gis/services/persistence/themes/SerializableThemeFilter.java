/*
 * Decides which themes and layers of a map are written on save. A theme visitor walks the map's
 * theme model. It keeps each group theme unconditionally and keeps a layer theme only if its first
 * layer passes isSerializableLayer. Group members are filtered later through the static
 * getSerializableLayers methods. isSerializableLayer first asks every registered special-layer
 * handler and only then applies the IUnsaveable check and the fixed list of accepted layer types.
 */
package gis.services.persistence.themes;

import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.theme.AbstractTheme;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementLayer;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.NotesLayer;
import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.RasterLayer;
import gis.gisterm.map.layer.IGenericLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.persistence.IUnsaveable;
import gis.services.persistence.layer.xml.load.special.DefectiveLoadedSpecialLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.gallanix.commons.core.util.IClosure;

public class SerializableThemeFilter {

  private class SerializableThemeVisitor implements IThemeVisitor {

    /**
     * Collects the accepted themes in visiting order. The list is filled by the closure in
     * getSerializableThemes and read once at its end.
     */
    private final List<AbstractTheme> serializableThemes = new ArrayList<>();
    private final IRegistry<ISpecialLayerPersistenceHandler> registry;

    public SerializableThemeVisitor(
        IRegistry<ISpecialLayerPersistenceHandler> registry) {
      this.registry = registry;
    }

    @Override
    public void visitLayerTheme(LayerTheme theme) {
      // Only the first layer of a layer theme is examined, so the theme must hold at least one
      // layer.
      if (isSerializableLayer(theme.getAllLayers()[0], registry)) {
        serializableThemes.add(theme);
      }
    }

    @Override
    public void visitGroupTheme(GroupTheme theme) {
      // Group themes are kept whole here. GroupThemeSerializer drops their unserializable layers
      // itself and writes nothing if none remain.
      serializableThemes.add(theme);
    }

    public ITheme[] getSerializableThemes() {
      return serializableThemes.toArray(new ITheme[serializableThemes.size()]);
    }
  }

  public ITheme[] getSerializableThemes(IMapModel mapModel,
      final IRegistry<ISpecialLayerPersistenceHandler> registry) {
    final SerializableThemeVisitor visitor = new SerializableThemeVisitor(
        registry);
    MapModelUtilities.forEachTheme(mapModel.getThemeModel(),
        new IClosure<ITheme>() {
          @Override
          public void execute(ITheme theme) {
            theme.accept(visitor);
          }
        });
    return visitor.getSerializableThemes();
  }

  public static boolean containsUnsaveableLayers(ITheme theme) {
    final GenericLayer[] layers = theme.getAllLayers();
    for (int index = 0; index < layers.length; index++) {
      if (layers[index] instanceof IUnsaveable) {
        return true;
      }
    }
    return false;
  }

  public static boolean isSerializableLayer(GenericLayer layer,
      IRegistry<ISpecialLayerPersistenceHandler> registry) {
    // A layer claimed by any special serializer counts as serializable even if it implements
    // IUnsaveable, because this loop returns before that check.
    for (ISpecialLayerPersistenceHandler handler : registry.getRegisteredObjects()) {
      if (handler.createSpecialSerializer().isApplicable(layer)) {
        return true;
      }
    }

    if (layer instanceof IUnsaveable)
      return false;

    // Outside special handlers, only these layer types are accepted. Any other layer type returns
    // false.
    return layer instanceof IGenericLayer || layer instanceof FeatureLayer
        || layer instanceof NotesLayer || layer instanceof RasterLayer
        || layer instanceof RasterCatalogLayer
        || layer instanceof DefectiveLoadedSpecialLayer
        || layer instanceof SketchLayer
        || layer instanceof MeasurementLayer;
  }

  public static GenericLayer[] getSerializableLayers(
      ITheme[] serializableThemes,
      IRegistry<ISpecialLayerPersistenceHandler> registry) {
    final List<GenericLayer> serializableLayers = new ArrayList<>();
    for (int themeIndex = 0; themeIndex < serializableThemes.length; themeIndex++) {
      final GenericLayer[] allLayers = serializableThemes[themeIndex]
          .getAllLayers();
      addSerializableLayers(serializableLayers, allLayers, registry);
    }
    return serializableLayers
        .toArray(new GenericLayer[serializableLayers.size()]);
  }

  public static GenericLayer[] getSerializableLayers(GenericLayer[] allLayers,
      IRegistry<ISpecialLayerPersistenceHandler> registry) {
    final List<GenericLayer> serializableLayers = new ArrayList<>();
    addSerializableLayers(serializableLayers, allLayers, registry);
    return serializableLayers
        .toArray(new GenericLayer[serializableLayers.size()]);
  }

  /**
   * Keeps the input order of the accepted layers and appends them to the given collection. The
   * themes overload relies on this to concatenate layers theme by theme.
   */
  private static void addSerializableLayers(Collection<GenericLayer> collection,
      GenericLayer[] allLayers,
      IRegistry<ISpecialLayerPersistenceHandler> registry) {
    for (int layerIndex = 0; layerIndex < allLayers.length; layerIndex++) {
      if (isSerializableLayer(allLayers[layerIndex], registry)) {
        collection.add(allLayers[layerIndex]);
      }
    }
  }

}
