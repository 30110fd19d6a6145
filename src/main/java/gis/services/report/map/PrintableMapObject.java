/*
 * A report object that wraps a map model builder. createMapModel gathers every theme of the
 * builder's basic model, adds each additional layer as a LayerTheme, and pairs them with the
 * builder's view properties in a new BasicMapModel. Scale visibility, canvas strategy and the
 * fixed print scale are only stored and returned here. Precondition checks, disposal and the world
 * box go straight to the builder. Subclasses supply the object key and the display name.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.information.ICadenzaObject;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public abstract class PrintableMapObject implements ICadenzaObject {

  private boolean scaleVisible = false;

  private MapCanvasStrategyType mapCanvasStrategyType = MapCanvasStrategyType.getDefault();

  private final IMapModelBuilder mapModelBuilder;

  /**
   * Stays 0.0 until setFixedPrintScale is called.
   */
  private double fixedPrintScale;

  public PrintableMapObject(IMapModelBuilder mapModelBuilder) {
    Ensure.ensureArgumentNotNull(mapModelBuilder);
    this.mapModelBuilder = mapModelBuilder;
  }

  public String getType() {
    return "disy.Map";
  }

  public boolean isScaleVisible() {
    return scaleVisible;
  }

  private ITheme[] getAllThemes() {
    // Each call asks the builder for the basic model again; for CurrentMapModelBuilder that means
    // a fresh snapshot.
    IMapModel model = mapModelBuilder.createBasicMapModel();

    final List<ITheme> allThemes = new ArrayList<ITheme>();
    // Themes are added in the order forEachTheme visits them.
    MapModelUtilities.forEachTheme(model.getThemeModel(), new IClosure<ITheme>() {
      @Override
      public void execute(ITheme theme) {
        allThemes.add(theme);
      }
    });

    // Additional layers come after the model's themes. For example, three themes plus one layer
    // give four entries, with the layer's LayerTheme at index 3.
    final GenericLayer[] layers = mapModelBuilder.createAdditionalLayers();
    for (int i = 0; i < layers.length; i++) {
      allThemes.add(new LayerTheme(layers[i]));
    }

    return allThemes.toArray(new ITheme[allThemes.size()]);
  }

  public void setScaleVisible(boolean visible) {
    scaleVisible = visible;
  }

  public MapCanvasStrategyType getMapCanvasStrategyType() {
    return mapCanvasStrategyType;
  }

  public void setMapCanvasStrategyType(MapCanvasStrategyType mapCanvasStrategyType) {
    this.mapCanvasStrategyType = mapCanvasStrategyType;
  }

  public IMapModel createMapModel() {
    ITheme[] themes = getAllThemes();
    // The view properties come from a separate builder call, so with a snapshot builder they are
    // not taken from the same snapshot as the themes.
    IMapViewProperties properties = mapModelBuilder.getViewProperties();
    return new BasicMapModel(themes, properties);
  }

  public double getFixedPrintScale() {
    return fixedPrintScale;
  }

  public IWorldBox getWorldBox() {
    // The world box is read from the builder's view properties on every call, not cached.
    return mapModelBuilder.getViewProperties()
                          .getDisplayWorldBox();
  }

  public void setFixedPrintScale(double printScale) {
    fixedPrintScale = printScale;
  }

  public void dispose() {
    // After this, a StaticMapModelBuilder no longer holds its model, so this object should not
    // build maps again.
    mapModelBuilder.dispose();
  }

  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException {
    mapModelBuilder.checkPrecondition();
  }

  public IMapViewProperties getViewProperties() {
    return mapModelBuilder.getViewProperties();
  }
}
