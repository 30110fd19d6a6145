/*
 * Saves a data-store query as XML under a type element and later rebuilds a map layer from that
 * XML. save writes a dataStore element holding the feature type name and the data store's
 * persistable connection parameters as key/value property elements; load reads those parameters
 * back, reconnects through a FeatureStoreConnector built on the shared feature schema registry,
 * looks up the type by the saved name and builds a feature layer. Neither save nor load checks its
 * input, so callers must ask isSaveSupported or isLoadSupported first. The registry given to the
 * constructor is the only state and is used by every load.
 */
package de.gallanix.gis.datastore.persistence;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.gis.datastore.feature.DataStoreFeatureSchema;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.datastore.feature.DataStoreQuery;
import de.gallanix.gis.datastore.featurestore.FeatureStoreConnector;
import de.gallanix.gis.datastore.layer.DataStoreFeatureLayerFactory;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.management.IQuery;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class DataStoreQueryPersister implements IQueryPersister {

  private static final String TAG_DATA_STORE = "dataStore";

  private static final String TAG_CONNECTION_PROPERTIES = "connectionProperties";
  private static final String TAG_PROPERTY = "property";
  private static final String TAG_KEY = "key";
  private static final String TAG_VALUE = "value";
  private static final String TAG_TYPE_NAME = "typeName";

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public DataStoreQueryPersister(FeatureSchemaRegistry featureSchemaRegistry) {
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  @Override
  public void save(IQuery query, Element typeElement) {

    // The cast throws ClassCastException for any other query type; isSaveSupported is the check
    // that keeps callers out of that case.
    DataStoreQuery dataStoreQuery = (DataStoreQuery) query;

    Element dataStoreElement = typeElement.addElement(TAG_DATA_STORE);

    DataStoreFeatureType featureType = dataStoreQuery.getFeatureType();

    dataStoreElement.addElement(TAG_TYPE_NAME).addText(featureType.getFeatureType().getTypeName());

    Element connectionPropertiesElement = dataStoreElement.addElement(TAG_CONNECTION_PROPERTIES);
    // Only the persistable parameters are written, so load reconnects with exactly this map and
    // nothing else the data store may hold.
    Map<String, String> connectionProperties = featureType.getDataStore().getPersistableDataStoreParams();

    for (Map.Entry<String, String> parameter : connectionProperties.entrySet()) {
      saveProperty(connectionPropertiesElement, parameter);
    }
  }

  @Override
  public boolean isSaveSupported(IQuery query) {
    return query instanceof DataStoreQuery;
  }

  /**
   * String.valueOf writes a null key or value as the text "null", which load then reads back as
   * that literal string.
   */
  private void saveProperty(Element parentElement, Map.Entry<String, ? super String> entry) {

    final Element propertyElement = parentElement.addElement(TAG_PROPERTY);
    propertyElement.addElement(TAG_KEY).addText(String.valueOf(entry.getKey()));
    propertyElement.addElement(TAG_VALUE).addText(String.valueOf(entry.getValue()));
  }

  @Override
  public IMapLayer load(Element typeElement) throws XmlParseException, ExecutionFailedException {

    // A HashMap keeps one value per key, so if the XML repeats a key the later property element
    // wins.
    Map<String, String> connectionParameters = new HashMap<String, String>();
    // dom4j returns null for a missing child, so the next line throws NullPointerException unless
    // isLoadSupported was true for this element.
    Element dataStoreElement = typeElement.element(TAG_DATA_STORE);
    Element connectionPropertiesElement = dataStoreElement.element(TAG_CONNECTION_PROPERTIES);
    Element[] propertiesElements = ElementUtilities.getElements(connectionPropertiesElement, TAG_PROPERTY);
    for (Element propertyElement : propertiesElements) {

      String key = ElementUtilities.getRequiredTextElementValue(propertyElement, TAG_KEY);
      String value = ElementUtilities.getRequiredTextElementValue(propertyElement, TAG_VALUE);
      connectionParameters.put(key, value);
    }

    try {

      // The type name is read inside the try block, but its failure surfaces as the
      // XmlParseException the method declares, not through the catch clauses below.
      String typeName = ElementUtilities.getRequiredTextElementValue(dataStoreElement, TAG_TYPE_NAME);
      FeatureStoreConnector featureStoreConnector = new FeatureStoreConnector(featureSchemaRegistry);
      // One null monitor serves both monitor arguments of doConnect; nothing observes progress or
      // requests cancellation.
      NullProgressMonitor nullProgressMonitor = new NullProgressMonitor();
      DataStoreFeatureSchema schema = featureStoreConnector.doConnect(nullProgressMonitor,
                                                                      nullProgressMonitor,
                                                                      connectionParameters);

      // The layer is built from the type that the fresh connection reports under the saved name,
      // not from any object kept from the save.
      DataStoreFeatureType featureType = schema.getType(typeName);
      return new DataStoreFeatureLayerFactory(featureType).createFeatureLayer();
    }
    catch (InterruptedException e) {
      // a null progress monitor never cancels
      throw new UnreachableCodeReachedException();
    }
    catch (InvocationTargetException e) {
      // Unwrapping the cause hands callers the connector's own failure instead of the reflection
      // wrapper around it.
      throw new ExecutionFailedException(e.getCause());
    }

  }

  @Override
  public boolean isLoadSupported(Element typeElement) {
    // Only the presence of the dataStore element is checked; its type name and connection
    // properties are read, and may fail, during load.
    return typeElement.element(TAG_DATA_STORE) != null;
  }

}
