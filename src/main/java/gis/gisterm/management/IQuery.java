package gis.gisterm.management;

import gis.gisterm.map.FeatureLayerFactory;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;

/**
 * Common contract of all queries: a display name, a layer factory for the resulting layers, a
 * listener for background results, and a neutral data source description.
 */
public interface IQuery {

  public static final String UNKNOWN_NAME = "unknown";

  /**
   * Setzt den Klartextnamen der Query
   */
  public void setName(String name);

  /**
   * Liefert den Klartextnamen der Query
   */
  public String getName();

  /**
   * Setzt eine FeatureLayerFactory. Darüber können die erzeugten Layer entsprechend angepasst
   * werden.
   */
  public void setLayerFactory(FeatureLayerFactory layerFactory);

  /**
   * Liefert die FeatureLayerFactory einer Query.
   */
  public FeatureLayerFactory getLayerFactory();

  /**
   * Setzt einen QueryResultListener, der benachrichtigt wird, wenn die Query im Hintergrund
   * ausgeführt wurde
   */
  public void setQueryResultListener(QueryResultListener queryResultListener);

  /**
   * Liefert den QueryResultListener einer Query, wobei niemals <code>null</code> geliefert werden
   * darf, falls keiner explizit gesetzt wurde.
   */
  public QueryResultListener getQueryResultListener();

  /**
   * Liefert eine neutrale Beschreibung der DatenQuelle für allgemeine Verwendung.
   */
  public ILayerDataSourceDescription getDataSourceDescription();
}
