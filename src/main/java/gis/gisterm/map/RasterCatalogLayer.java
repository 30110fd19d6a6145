/*
 * A raster layer whose images come from a raster catalog data provider. The layer owns its own
 * image set, frees it on free and on a content reset, and reloads it from the provider's images on
 * each content change. After reloading, the set's extent is pushed as the update box and the layer
 * is revalidated. The layer extent is taken from the data provider, not from the image set.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.RasterImageSet;
import de.gallanix.gis.gisterm.raster.cache.ImageReaderFactory;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.layer.datasource.RasterCatalogLayerDataProvider;
import gis.gisterm.map.layer.datasource.RasterManager;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;

public class RasterCatalogLayer extends AbstractRasterbasedLayer {

  /**
   * Looks up the image reader for the platform of the running GIS module; used only by the
   * no-argument constructor.
   */
  private static IImageRepresentationReader getDefaultImageReader() {
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    return ImageReaderFactory.getImageRepresentationReader(platform);
  }

  /**
   * Image set owned by this layer. It is filled from the provider on each content change and
   * emptied by free and by layerContentsResetted.
   */
  private final RasterImageSet imageSet = new RasterImageSet();

  public RasterCatalogLayer() {
    this(new RasterCatalogLayerDataProvider(getDefaultImageReader()));
  }

  public RasterCatalogLayer(RasterCatalogLayerDataProvider dataProvider) {
    super("unknown", dataProvider); //$NON-NLS-1$
  }

  @Override
  public void free() {
    imageSet.free();
    super.free();
  }

  @Override
  public GeometryType getGeometryType() {
    return GeometryType.RASTER;
  }

  @Override
  public void layerContentsChanged(DataProviderDataChangedEvent event) {
    super.layerContentsChanged(event);
    // The images must be reloaded before the extent is read, so the update box covers the new
    // catalog contents.
    imageSet.setImages(getRasterCatalogLayerDataProvider().getImages());
    pushUpdateBox(imageSet.getExtent());
    validate();
  }

  public RasterCatalogLayerDataProvider getRasterCatalogLayerDataProvider() {
    return (RasterCatalogLayerDataProvider) getDataProvider();
  }

  @Override
  public void layerContentsResetted() {
    imageSet.free();
  }

  @Override
  public IWorldBox getExtent() {
    return getDataProvider().getExtent();
  }

  @Override
  public RasterImageSet getRasterImageSet() {
    return imageSet;
  }

  @Override
  public RasterManager getRasterManager() {
    return getRasterCatalogLayerDataProvider().getRasterManager();
  }
}
