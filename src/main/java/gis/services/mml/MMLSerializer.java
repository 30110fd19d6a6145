/*
 * Writes an IMapModel as a "map" element. It adds a version, table models for the serializable
 * layers, then a mapModel element with the scale-bar flag, the SRS, a display bounding box, an
 * optional maximum area of interest and one entry per theme, and finally a map view section. The
 * IMapSaveContext is shared mutable state: its world box is set before each bounding box is
 * written, saveBoundingBox reads it from there, and errors are collected in it. Themes are
 * filtered once, and the same array drives both the table output and the theme output.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.services.mml.map.SrsPersister;
import gis.services.persistence.layer.xml.save.IMapSaveContext;
import gis.services.persistence.map.view.MapViewSerializer;
import gis.services.persistence.themes.SerializableThemeFilter;
import gis.services.persistence.themes.ThemeSerializer;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Branch;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MMLSerializer implements IMapPersistenceConstants {

  /**
   * Written as the text of the version child in every map element.
   */
  private static final String VERSIONNR = "1.0";

  private final IStringResolver resourceResolver;

  public MMLSerializer(final IStringResolver resourceResolver) {
    Ensure.ensureArgumentNotNull(resourceResolver);
    this.resourceResolver = resourceResolver;
  }

  /**
   * Children of map appear in the order version, table models, mapModel, map view; theme elements
   * go inside mapModel.
   */
  public void serialize(final Branch parentElement, final IMapModel mapModel, final IMapSaveContext saveOptions) {
    final Element mapElement = parentElement.addElement("map");
    final Element version = DocumentHelper.createElement("version");
    version.addText(VERSIONNR);
    mapElement.add(version);
    final IRegistry<ISpecialLayerPersistenceHandler> specialHandler = saveOptions.getSpecialLayerHandler();
    final ITheme[] serializableThemes = collectThemesToBeSerialzed(mapModel, specialHandler);
    
    saveOptions.getTableSetSerializer().serializeTableModels(mapElement, SerializableThemeFilter.getSerializableLayers(serializableThemes, specialHandler));

    final Element mapModelElement = DocumentHelper.createElement("mapModel");
    final boolean scaleBarVisible = mapModel.getViewProperties().isScaleBarVisible();
    final String scaleVisibleString = PrimitiveAttributes.getBooleanValue(scaleBarVisible);
    mapModelElement.addAttribute("scaleVisible", scaleVisibleString);
    mapElement.add(mapModelElement);
    
    new SrsPersister().save(mapModelElement, mapModel.getViewProperties().getSrs(), "mapSrs");
    
    // saveBoundingBox takes its box from the context, so the world box must be set before each
    // call. A null display box records "Map has no bounding box." and writes no element.
    saveOptions.setWorldBox(mapModel.getViewProperties().getDisplayWorldBox());

    saveBoundingBox(mapModelElement, "boundingBox", saveOptions);

    // Overwrites the context's box with the area of interest. The null check means a missing area
    // adds neither an element nor an error. The themes below are then serialized with this box,
    // possibly null, still in the context.
    saveOptions.setWorldBox(mapModel.getViewProperties().getAreaOfInterest());
    if (saveOptions.getWorldBox() != null) {
      saveBoundingBox(mapModelElement, "maxAreaOfInterest", saveOptions);
    }

    // Themes are written in the order the filter returned them.
    for (int layerIndex = 0; layerIndex < serializableThemes.length; layerIndex++) {
      final ITheme currentTheme = serializableThemes[layerIndex];
      ThemeSerializer.serialize(currentTheme, mapModelElement, saveOptions);
    }
    new MapViewSerializer(resourceResolver).serialize(mapElement, mapModel);
  }

  private static ITheme[] collectThemesToBeSerialzed(final IMapModel mapModel, final IRegistry<ISpecialLayerPersistenceHandler> registry) {
    return new SerializableThemeFilter().getSerializableThemes(mapModel, registry);
  }

  /**
   * Writes the four corners as text children, in the order upper-left x, upper-left y, lower-right
   * x, lower-right y.
   */
  private void saveBoundingBox(final Element parentElement, final String tagName, final IMapSaveContext saveOptions) {
    if (saveOptions.getWorldBox() == null) {
      saveOptions.appendErrorMessage("Map has no bounding box.");
      return;
    }

    final Element boundingBox = parentElement.addElement(tagName);

    final Element upperLeftX = boundingBox.addElement("upperLeftX");
    upperLeftX.addText(String.valueOf(saveOptions.getWorldBox().getUlx()));

    final Element upperLeftY = boundingBox.addElement("upperLeftY");
    upperLeftY.addText(String.valueOf(saveOptions.getWorldBox().getUly()));

    final Element lowerRightX = boundingBox.addElement("lowerRightX");
    lowerRightX.addText(String.valueOf(saveOptions.getWorldBox().getLrx()));

    final Element lowerRightY = boundingBox.addElement("lowerRightY");
    lowerRightY.addText(String.valueOf(saveOptions.getWorldBox().getLry()));
  }

}
