package gis.gisterm.management;

import gis.gisterm.map.DefaultFeatureLayerFactory;
import gis.gisterm.map.FeatureLayerFactory;

import java.io.Serializable;

/**
 * Klasse, die Daten-Query Funktionalität kapselt.
 */
public abstract class Query implements Serializable, IQuery {

  /**
   * Defaults to "unknown"; setName(null) keeps the current name.
   */
  private String queryName = "unknown";
  private FeatureLayerFactory layerFactory = new DefaultFeatureLayerFactory();
  /**
   * Transient: the listener is not serialized, so it is null after deserialization until set
   * again.
   */
  private transient QueryResultListener queryResultListener;

  /**
   * Setzt den Namen der Query. <code>null</code> wird ignoriert.
   * 
   * @param name Name der Query.
   */
  @Override
  public void setName(String name) {
    if (name != null) {
      this.queryName = name;
    }
  }

  /**
   * Gibt den Namen der Query zurück.
   * 
   * @return Name der Query.
   */
  @Override
  public String getName() {
    return this.queryName;
  }

  /**
   * Setzt die LayerFactory.
   * 
   * @param fac reportset to layer mapper
   */
  @Override
  public void setLayerFactory(FeatureLayerFactory fac) {
    // Unlike setName, null is accepted here and replaces the default factory.
    this.layerFactory = fac;
  }

  /**
   * Liefert die LayerFactory.
   * 
   * @return Die layerFactory
   */
  @Override
  public FeatureLayerFactory getLayerFactory() {
    return this.layerFactory;
  }

  @Override
  public void setQueryResultListener(QueryResultListener queryResultListener) {
    this.queryResultListener = queryResultListener;
  }

  @Override
  public QueryResultListener getQueryResultListener() {
    return this.queryResultListener;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("Query:\n");
    // Only the header is written; subclasses append their own details around it.
    return b.toString();
  }
}
