/*
 * Debug raster data provider that serves a fixed image resource placed in a hard-coded world box.
 * It ignores data requests apart from printing the requested view. Layers it creates get an extra
 * placeholder properties panel. The extent it reports comes from a separate settable field,
 * independent of the image box that getCurrentExtent returns.
 */
package gis.gisterm.map.layer.datasource.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.GisLayerFactory;
import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.datasource.AbstractLayerDataProvider;
import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MockRasterLayerDataProvider extends AbstractLayerDataProvider implements IRasterLayerDataProvider {

  public static final String TYPE = "MockRasterLayerDataProvider.type";

  /**
   * Default reported extent. It differs slightly from the box used by getWorldImage, and setExtent
   * replaces it.
   */
  private WorldBox extent = new WorldBox(3465000.0, 5406000.0, 3477000.0, 5375000.0);

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  protected void executeRequestAsynchronously(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector) {
    final IRenderContext renderContext = request.getRenderContext();
    // Nothing is loaded here; the request's world box and raster size are only written to standard
    // error.
    System.err.println("setDisplayWorldBox ignored " + renderContext.getWorldBox() + " " + renderContext.getRasterSize());
  }

  @Override
  public IWorldImage getWorldImage() {
    // Builds a new WorldImage on every call rather than caching one.
    return new WorldImage(
        GIStermResources.getInstance().getImage("gistermIcon_32.gif"),
        new WorldBox(3465921.0, 5405705.0, 3476921.0, 5374705.0));
  }

  public IWorldBox getCurrentExtent() {
    // Taken from a freshly built image, so it reports the fixed image box and not the extent field
    // that getExtent returns.
    return getWorldImage().getLocation().getExtent();
  }

  @Override
  public IWorldBox getExtent() {
    return extent;
  }

  public void setExtent(WorldBox extent) {
    this.extent = extent;
  }

  @Override
  public IGenericRasterLayer createGenericRasterLayer() {
    // The factory creates the layer. Then a panel named "Mock", showing only a label and reacting
    // to nothing, is added to the layer's property dialog.
    IGenericRasterLayer layer = GisLayerFactory.getInstance().createGenericRasterLayer(this);
    layer.getPropertyDialog().addPropertiesPanel(new IPropertiesPanel() {
      @Override
      public JComponent getContent() {
        return new JLabel("MockRasterLayerDataProvider");
      }

      @Override
      public void performCancel() {
        // do nothing
      }

      @Override
      public void performOk() {
        // do nothing
      }

      @Override
      public void performApply() {
        // do nothing
      }

      @Override
      public String getPanelName() {
        return "Mock";
      }

      @Override
      public void panelShowing() {
        // do nothing
      }

      @Override
      public void panelHiding() {
        // do nothing
      }

      @Override
      public void setMapModel(IMapModel mapModel) {
        // do nothing
      }
    });
    return layer;
  }

  @Override
  public void loadInitialData() {
    // do nothing
  }

  @Override
  public void cancelRunningQueries() {
    // do nothing
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // Every call throws, so a caller that asks this provider for a data-source description fails.
    throw new UnsupportedOperationException();
  }
}
