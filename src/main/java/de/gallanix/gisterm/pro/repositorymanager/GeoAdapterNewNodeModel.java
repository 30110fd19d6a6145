/*
 * Holds the values of a new geo adapter entry: print name, adapter type and data source name, each
 * in its own ObjectModel. The model is handed to the wizard page, and the choice reads the values
 * from it when it builds the item.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import gis.gisterm.geodata.GeoAdapterType;

import net.gallanix.commons.core.model.ObjectModel;

public class GeoAdapterNewNodeModel {

  private final ObjectModel<String> printNameModel = new ObjectModel<String>();
  private final ObjectModel<GeoAdapterType> adapterTypeModel = new ObjectModel<GeoAdapterType>();
  private final ObjectModel<String> dataSourceNameModel = new ObjectModel<String>();

  public ObjectModel<String> getDataSourceNameModel() {
    return dataSourceNameModel;
  }

  public ObjectModel<String> getPrintNameModel() {
    return printNameModel;
  }

  public ObjectModel<GeoAdapterType> getAdapterTypeModel() {
    return adapterTypeModel;
  }

}
