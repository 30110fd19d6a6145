/*
 * Persists image catalog queries as a file query of type rasterCatalogQuery that holds only the
 * URL. Loading turns the stored path into a GIS resource and sets a preliminary catalog query over
 * it on a new raster catalog layer.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalogQuery;
import de.gallanix.gis.gisterm.imagecatalog.PreliminaryImageCatalogQuery;
import de.gallanix.gis.gisterm.resources.IGisResource;

import gis.gisterm.management.IQuery;
import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.layer.IMapLayer;

import org.dom4j.Element;

public class ImageCatalogQueryPersister extends AbstractFileQueryPersister {

  @Override
  public void save(IQuery query, Element typeElement) {
    // Only the basic fileQuery element is written; no other state of the query is kept.
    saveBasicFileQueryElement((IImageCatalogQuery) query, typeElement);
  }

  @Override
  public boolean isSaveSupported(IQuery query) {
    return query instanceof IImageCatalogQuery;
  }

  @Override
  protected String getFileQueryType() {
    return "rasterCatalogQuery";
  }

  @Override
  protected IMapLayer prepareLayer(Element typeElement) {

    final IGisResource gisResource = loadResource(typeElement);
    final PreliminaryImageCatalogQuery layerQuery = new PreliminaryImageCatalogQuery(gisResource);

    final RasterCatalogLayer layer = new RasterCatalogLayer();
    layer.getRasterCatalogLayerDataProvider().setQuery(layerQuery);
    return layer;
  }

  protected final IGisResource loadResource(Element typeElement) {
    final UnresolvedPath unresolvedPath = loadResourcePath(typeElement);
    // The stored path is used without an added extension, and the same string serves as both the
    // unresolved and the to-be-resolved path.
    return createResource(unresolvedPath, unresolvedPath.getPathString());
  }
}
