package gis.services;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.IGIStermProperties;

import java.util.HashMap;

/**
 * GIStermService, which stores the print name of adapter components.
 */
public class DisplayNameService implements GisTermService {

  /**
   * Storage table for implementation class name -> Print name entries.
   */
  private final HashMap<String, String> componentsTable = new HashMap<String, String>();

  /**
   * Storage table for Print name -> Implementation class name entries.
   */
  private final HashMap<String, String> displayNamesTable = new HashMap<String, String>();

  public DisplayNameService() {
    initTables();
  }

  /**
   * Runs once from the constructor, so the tables reflect the properties at construction time.
   */
  private void initTables() {
    final IGIStermProperties properties = GIStermModule.getInstance().getProperties();
    if (properties.isRipsAdapterEnabled()) {
      addNamePair("JDBCRIPSAdapter", properties.getRipsAdapterPrintName());
    }
    if (properties.isOracleSpatialAdapterEnabled()) {
      addNamePair("OraSpatialAdapter", properties.getOraSpatialAdapterPrintName());
    }
    if (properties.isRipsAdapterEnabled() && properties.getUisAdapterPrintName() != null) {
      addNamePair("UISAdapter", properties.getUisAdapterPrintName());
    }
  }

  /**
   * A pair with null on either side is ignored. Both tables are written together so each stays the
   * inverse of the other; a repeated display name overwrites the reverse entry, keeping the last
   * component registered for it.
   */
  public void addNamePair(final String component, final String displayName) {
    if (component != null && displayName != null) {
      componentsTable.put(component, displayName);
      displayNamesTable.put(displayName, component);
    }
  }

  /**
   * Returns the print name for the given implementation class name. If no print name has been
   * stored for the given <code>componentName</code> it returns <code>componentName</code> itself.
   * 
   * @param componentName
   *          The implementation class name of the component, whichs print name shall be returned.
   * @return The print name, if for <code>componentName</code> a print name was stored, otherwise
   *         <code>componentName</code>.
   */
  public String getDisplayName(final String componentName) {
    // An unknown name, including null, is returned unchanged rather than mapped.
    final String displayName = componentsTable.get(componentName);
    if (displayName == null) {
      return componentName;
    }
    else {
      return displayName;
    }
  }

  // -----------------------------------------------------------------------
  // Implementation of GisTermService-Interface
  // -----------------------------------------------------------------------
  @Override
  public String getServiceName() {
    // The fully qualified class name is the key that ServiceUtilities.getDisplayNameService looks
    // this service up by.
    return getClass().getName();
  }

  @Override
  public void destroyService() {
    // do nothing
  }

  @Override
  public void initService(GisTerm gisTerm) {
    // do nothing
  }

}
