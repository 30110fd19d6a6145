/*
 * Writes one group theme as a "layerGroup" element, containing only those of its layers that
 * SerializableThemeFilter accepts for the context's special-layer handlers. A group with no such
 * layer writes nothing at all. The element carries the visibility and legend-print flags, the
 * name, an optional id, each layer through its own LayerSerializer, and finally a specials element
 * from GroupThemeAnnexPersister. ThemeHandler builds the group when it meets that specials tag, so
 * name, id and layers have to come before it.
 */
package gis.services.persistence.themes;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.LegendLayer;
import gis.services.persistence.layer.xml.save.IMapSaveContext;
import gis.services.persistence.layer.xml.save.LayerSerializer;
import gis.services.persistence.themes.annexes.GroupThemeAnnexPersister;

import org.dom4j.Element;

public class GroupThemeSerializer {

  private final GroupTheme theme;
  private final IMapSaveContext options;

  public GroupThemeSerializer(GroupTheme theme, IMapSaveContext options) {
    this.theme = theme;
    this.options = options;
  }

  public void serialize(Element parent) {
    final GenericLayer[] allLayers = theme.getAllLayers();
    final GenericLayer[] serializableLayers = SerializableThemeFilter
        .getSerializableLayers(allLayers, options.getSpecialLayerHandler());

    if (serializableLayers.length <= 0) {
      return;
    }
    final Element groupElement = parent.addElement("layerGroup");
    ElementUtilities.addAttribute(groupElement, "enabled",
        theme.isVisible());
    ElementUtilities.addAttribute(groupElement, "legendPrintEnabled",
        theme.isLegendPrintEnabled());
    ElementUtilities.addTextElement(groupElement, IGroupThemeXmlConstants.TAG_GROUP_NAME,
        theme.getName());
    // add id to xml
    if (theme.getId() != null) {
      ElementUtilities.addTextElement(groupElement, IGroupThemeXmlConstants.TAG_GROUP_ID,
          theme.getId());
    }
    // add groupLayers to xml
    final Element layersElement = groupElement
        .addElement(IGroupThemeXmlConstants.TAG_GROUP_LAYERS);
    for (int i = 0; i < serializableLayers.length; i++) {
      // Each accepted layer is cast to LegendLayer before it is handed to its own serializer.
      final LayerSerializer serializer = new LayerSerializer((LegendLayer) serializableLayers[i],
          options);
      serializer.serialize(layersElement);
    }

    new GroupThemeAnnexPersister(theme)
        .save(groupElement.addElement(IGroupThemeXmlConstants.TAG_GROUP_THEME_SPECIALS));
  }
}
