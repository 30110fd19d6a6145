/*
 * Persists shapefile queries as a file query of type shapeFileQuery and adds an optional
 * attributeList under fileQuery. On load, the stored path gets the .shp extension, is resolved
 * against environment properties and becomes the query's resource; the attribute list is restored
 * when present. The layer is built by a FeatureLayerFactory named in the query's LayerFactory
 * property, or as a plain feature layer otherwise.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.management.IQuery;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.management.ShapefileQueryAttributeValueList;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureLayerFactory;
import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.layer.xml.save.ShapeFileQueryAttributeValueListPersister;

import java.io.IOException;
import java.util.Properties;

import org.dom4j.Element;

public class ShapefileQueryPersister extends AbstractFileQueryPersister {

  private static final Logger logger = Logging.getLogger(ShapefileQueryPersister.class);

  @Override
  public boolean isSaveSupported(IQuery query) {
    return query instanceof ShapefileQuery;
  }

  @Override
  public void save(IQuery query, Element typeElement) {
    final ShapefileQuery shapefileQuery = (ShapefileQuery) query;
    // Attribute values go into the same fileQuery element, which is where prepareLayer looks for
    // attributeList.
    final Element fileQueryElement = saveBasicFileQueryElement(shapefileQuery, typeElement);
    final ShapefileQueryAttributeValueList attributeValueList = shapefileQuery.getAttributeValueList();
    new ShapeFileQueryAttributeValueListPersister().write(fileQueryElement, attributeValueList);
  }

  @Override
  protected IMapLayer prepareLayer(Element typeElement) throws XmlParseException {
    final ShapefileQuery shapefileQuery = new ShapefileQuery(loadResource(typeElement));
    final Element fileQueryElement = typeElement.element("fileQuery");
    final Element attributeListElement = fileQueryElement.element("attributeList");
    // Documents without an attribute list still load; the query then keeps the list it was
    // constructed with.
    if (attributeListElement != null) {
      shapefileQuery
          .setAttributeValueList(new ShapeFileQueryAttributeValueListPersister().read(attributeListElement));
    }
    try {
      return createLayer(shapefileQuery);
    }
    catch (final IOException e) {
      // I/O failures while building the layer are rethrown as XmlParseException to fit the load
      // signature.
      throw new XmlParseException(e);
    }
  }

  private IGisResource loadResource(Element typeElement) {
    final UnresolvedPath unresolvedPersistencePath = loadResourcePath(typeElement);
    // Example: a stored URL of data/roads becomes data/roads.shp before resolution, while the
    // unresolved path without the extension is passed along unchanged.
    final String path = unresolvedPersistencePath.getPathString() + ".shp";
    final String resolvedResourcePath = resolveEnvironmentProperties(path);
    return createResource(unresolvedPersistencePath, resolvedResourcePath);
  }

  @Override
  protected String getFileQueryType() {
    return "shapeFileQuery";
  }

  /**
   * Method createLayer. Erstellt und liefert den Layer zur Shapefile-Abfrage; eine in den
   * Properties angegebene LayerFactory wird dabei verwendet.
   * 
   * @param shapefileQuery
   * @return FeatureLayer
   */
  private IMapLayer createLayer(ShapefileQuery shapefileQuery) throws IOException {
    // This default layer is replaced only when a factory class loads, instantiates and builds a
    // layer.
    FeatureLayer layer = new FeatureLayer();
    if (shapefileQuery.getProperties() != null) {

      final Properties prop = shapefileQuery.getProperties();
      final String factoryClassName = prop.getProperty("LayerFactory");
      FeatureLayerFactory layerFactoryInstance;
      if (factoryClassName != null) {
        try {
          final Class<? extends FeatureLayerFactory> factoryClass = Class
              .forName(factoryClassName, false, ShapefileQueryPersister.class.getClassLoader())
              .asSubclass(FeatureLayerFactory.class);
          layerFactoryInstance = factoryClass.newInstance();
          layer = layerFactoryInstance.newFeatureLayer();
        }
        catch (final Exception ex) {
          // Any failure, from a missing class to a class that asSubclass rejects, is logged at
          // debug level and falls back to a plain FeatureLayer, so a bad property does not stop
          // loading.
          logger.debug("Wrong property LayerFactory.", ex);
          layer = new FeatureLayer();
        }

      }
    }
    // The query is set on whichever layer resulted, whether factory-made or plain.
    layer.setQuery(shapefileQuery);
    return layer;

  }

}
