package gis.gisterm.map.layer;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.Layer;
import gis.gisterm.gcore.LayerRenderable;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.LegendUtilities;
import gis.services.persistence.IUnsaveable;

import java.awt.Color;
import java.awt.Font;

import net.gallanix.commons.core.message.IMessage;

/**
 * Eine leere Layer die als Dummy oder um einfach eine Grafik auf die Karte
 * zu zeichenn gedacht ist. Die Layer wird nicht gespeichert.
 *
 */
public class EmptyLayer extends LegendLayer implements IUnsaveable {

  /**
   * Shared by every legend this class builds: a 10-point plain serif face.
   */
  private static final Font labelFont = new Font("Serif", Font.PLAIN, 10);

  /**
   * Die Layer mit vorgegebenem Namen anlegen.
   * @deprecated Need to pass an error message. All layers displayed in the LayerTree are either valid
   *             layers or error layers. Use other constructor instead.
   */
  @Deprecated
  public EmptyLayer(String layerName) {
    // Passes no error message, so a layer built this way counts as having a valid legend.
    this(layerName, null);
  }

  /**
   * Die Layer anlegen und den Namen auf noname setzen.
   * @deprecated Need to pass a layer name and an error message. All layers displayed in the LayerTree
   *             are either valid layers or error layers. Use other constructor instead.
   */
  @Deprecated
  public EmptyLayer() {
    this ("noname");
  }

  /**
   * Eine leere Layer erstellen. Darauf kann dann eine grafik oder Text mit den
   * GP-Klassen von gtk erstellt werden.
   * @param layerName Der Name der Layer
   * @param errorMessage The error message that should be displayed when the legend layer is painted
   * (set the error message to {@code null} when the layer contains a valid legend).
   */
  public EmptyLayer(String layerName, IMessage errorMessage) {
    // The layer starts with an empty graphics group; graphics or text can be added to it
    // afterwards. The error message is held by the static data provider.
    super(new GPgroup(), layerName, new StaticLayerDataProvider(errorMessage));
  }

  @Override
  public ILegendRenderable createLegendLayer(ILegendMapProperties properties) {
    // The legend builds its own group, separate from the group the layer draws on the map.
    GraphicsContext gc = new GraphicsContext();
    GPgroup group = new GPgroup(gc);

    // The legend always shows this fixed text in black, whatever the layer holds.
    IColoredText coloredText = createColoredText("Keine Daten vorhanden");
    Anchor anchor = Anchor.SOUTH_WEST;

    LegendUtilities.createGPstring(coloredText, group, anchor, 0);

    // The legend layer uses the shared provider instance, not this layer's own provider.
    Layer layer = new Layer(group, "legend", StaticLayerDataProvider.getInstance());
    return new LayerRenderable(layer);
  }

  private static IColoredText createColoredText(String text) {
    return new ColoredText(text, labelFont, Color.black);
  }
}
