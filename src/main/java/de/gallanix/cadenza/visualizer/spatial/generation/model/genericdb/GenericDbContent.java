/*
 * Base for database-backed spatial contents: it stores an array of geo table configurations and a
 * flag for hiding attributes from geo themes, and leaves accept to the subclasses.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb;

import de.gallanix.cadenza.core.template.precondition.EmptyPrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.cadenza.visualizer.spatial.generation.model.DbContent;

import net.gallanix.commons.core.util.Ensure;

public abstract class GenericDbContent extends DbContent {

  /**
   * Starts with one default configuration, with an empty table name and no join attributes, rather
   * than with an empty array.
   */
  private DbGeoTableConfiguration[] dbGeoTableConfigurations = {
    new DbGeoTableConfiguration()
  };

  /**
   * Starts true, so attributes are hidden from geo themes unless
   * setHideAttributesFromGeoThemes(false) is called.
   */
  private boolean hideAttributesFromGeoThemes = true;

  public DbGeoTableConfiguration[] getDbGeoTableConfigurations() {
    return dbGeoTableConfigurations;
  }

  public void setDbGeoTableConfigurations(DbGeoTableConfiguration[] dbGeoTableConfigurations) {
    Ensure.ensureArgumentNotNull(dbGeoTableConfigurations);
    this.dbGeoTableConfigurations = dbGeoTableConfigurations;
  }

  @Override
  protected ITemplatePrecondition getAdditionalPrecondition() {
    // These contents add no precondition of their own.
    return new EmptyPrecondition();
  }

  public void setHideAttributesFromGeoThemes(boolean hideAttributesFromGeoThemes) {
    this.hideAttributesFromGeoThemes = hideAttributesFromGeoThemes;
  }

  public boolean isHideAttributesFromGeoThemes() {
    return hideAttributesFromGeoThemes;
  }
}
