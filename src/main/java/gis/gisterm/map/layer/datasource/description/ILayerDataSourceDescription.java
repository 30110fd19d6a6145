package gis.gisterm.map.layer.datasource.description;

import de.gallanix.lib.tools.NameValuePair;

/**
 * Represents a description of a data-source from which the data of a layer are
 * loaded.
 */
public interface ILayerDataSourceDescription {
  /**
   * This may be null; the formatter then shows "n/a".
   */
  public String getDataSourceTypeName();

  public NameValuePair[] getDataSourceResourceParameters();

  /**
   * This may be null, in which case no details block is written.
   */
  public String getAdditionalDetailText();
}
