/*
 * Persists key table model queries as a keyTableModelQuery element holding the handler's class
 * name and its key. Loading recreates the handler by reflection through its no-argument
 * constructor, restores the key, and sets the query on a new point feature layer with a standard
 * marker legend. It does not extend the shared base persister, so no activeLayer attribute is
 * applied on load.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.management.IQuery;
import gis.gisterm.management.KeyTableModelQuery;
import gis.gisterm.management.KeyTableModelQueryHandler;
import gis.gisterm.management.Query;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.legend.StandardLegendFactory;

import org.dom4j.Element;

public class KeyTableModelQueryPersister implements IQueryPersister {
  /**
   * Element names shared by save and load; renaming one means previously saved documents can no
   * longer be read.
   */
  private static final String TAG_KEY_TABLE_MODEL_QUERY = "keyTableModelQuery";
  private static final String TAG_QUERY_KEY = "queryKey";
  private static final String TAG_QUERY_HANDLER = "queryHandler";

  @Override
  public void save(IQuery query, Element typeElement) {

    final KeyTableModelQuery keyTableModelQuery = (KeyTableModelQuery) query;

    final Element serverQuery = typeElement.addElement(TAG_KEY_TABLE_MODEL_QUERY);

    final KeyTableModelQueryHandler queryHandler = keyTableModelQuery.getKeyTableModelQueryHandler();
    // The fully qualified class name is later resolved with Class.forName, so handler classes must
    // keep their names and stay instantiable without arguments.
    final String handlerName = queryHandler.getClass().getName();
    final Element handler = serverQuery.addElement(TAG_QUERY_HANDLER);
    handler.addText(handlerName);
    final Element key = serverQuery.addElement(TAG_QUERY_KEY);
    key.addText(queryHandler.getHandlerKey());
  }

  @Override
  public boolean isSaveSupported(IQuery query) {
    return query instanceof KeyTableModelQuery;
  }

  @Override
  public IMapLayer load(Element typeElement) throws XmlParseException {
    final Element serverQueryElement = typeElement.element(TAG_KEY_TABLE_MODEL_QUERY);

    // Returns null instead of throwing when the element is absent.
    if (serverQueryElement == null) {
      return null;
    }

    final FeatureLayer featureLayer = new FeatureLayer();
    // Every loaded layer is a point layer with a marker legend, whatever the handler is.
    featureLayer.setGeometryType(GeometryType.POINT);
    final ILegendRenderable standardLegend = StandardLegendFactory
        .createMarkerLegendLayer(new GraphicsContext());
    featureLayer.setLegendLayer(standardLegend);

    featureLayer.setQuery(loadKeyTableModelQuery(serverQueryElement));

    return featureLayer;
  }

  @Override
  public boolean isLoadSupported(Element typeElement) {
    return typeElement.element(TAG_KEY_TABLE_MODEL_QUERY) != null;
  }

  private Query loadKeyTableModelQuery(Element serverQueryElement) throws XmlParseException {
    final KeyTableModelQueryHandler handler = loadKeyTableModelQueryHandler(serverQueryElement);
    // The key is set after the handler is constructed, so a handler receives it through
    // setHandlerKey rather than through its constructor.
    handler.setHandlerKey(loadQueryKey(serverQueryElement));
    return new KeyTableModelQuery(handler);
  }

  private String loadQueryKey(Element serverQueryElement) throws XmlParseException {
    return ElementUtilities.getRequiredTextElementValue(serverQueryElement, TAG_QUERY_KEY);
  }

  private KeyTableModelQueryHandler loadKeyTableModelQueryHandler(Element element) throws XmlParseException {
    final String className = ElementUtilities.getRequiredTextElementValue(element, TAG_QUERY_HANDLER);

    Class<?> handlerClass = null;

    try {
      // Passing false loads the class without running its static initialisers at this point; any
      // lookup failure becomes an XmlParseException.
      handlerClass = Class.forName(className, false, KeyTableModelQueryPersister.class.getClassLoader());
    }
    catch (final Exception e) {
      throw new XmlParseException(e);
    }

    // The type is checked before instantiation, so a class of another type is rejected without its
    // constructor being run.
    if (!KeyTableModelQueryHandler.class.isAssignableFrom(handlerClass)) {
      throw new XmlParseException("Class " + className + " not of type KeyTableModelQueryHandler");
    }

    try {
      // Construction failures, such as a missing or inaccessible no-argument constructor, are
      // wrapped in an XmlParseException.
      return (KeyTableModelQueryHandler) handlerClass.newInstance();
    }
    catch (final Exception e) {
      throw new XmlParseException(e);
    }
  }

}
