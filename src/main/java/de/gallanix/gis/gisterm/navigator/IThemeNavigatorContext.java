package de.gallanix.gis.gisterm.navigator;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.GisTermModel;
import gis.gisterm.moduleobject.GisTermModuleObject;

/**
 * Gives the theme navigator and its toolbar extensions access to the GisTerm model, licenses, GIS
 * view container, node info registry and module object.
 */
public interface IThemeNavigatorContext {

  /**
   * @return The model for the current geo model.
   */
  public GisTermModel getGisTermModel();

  /**
   * @return The license feature set.
   */
  public ILicenseFeatureSet getLicenceFeatureSet();

  /**
   * @return The current GISview container.
   */
  public IGisViewContainer getGisViewContainer();

  /**
   * @return An existing node info factory registry.
   */
  public NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry();

  /**
   * @return The current gisterm module object.
   */
  public GisTermModuleObject getGisTermModuleObject();

}
