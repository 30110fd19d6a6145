package gis.spatialadapter;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.service.IAuthorization;

/**
 * Every adapter MUST implement this interface.
 * Spatialadapters that can be loaded by GISTERM
 * should also SOFTLY implement IConfigurable
 *
 *
 */
public interface IExternalGISAdapter extends GISAdapter {
  public void initAdapter(IAuthorization auth);

  public String getDescription();

  public int getNumConnections();

  /**
   * The pattern for JDBCDatabaseURL properties
   * remains for adapter certification purposes.
   * @return the JDBCDatabaseURL
   */
  public String getJDBCDatabaseURL();

  /**
   * Returns Authorization, a different type from the IAuthorization taken by initAdapter.
   */
  public Authorization getPreferredAuthorization();

}
