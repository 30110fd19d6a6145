/*
 * Implements the navigator context by keeping the Cadenza model, GISterm model and node info
 * factory registry given to the constructor, and deriving everything else on each call. The
 * license feature set comes from the model's user data and the module object from the model's
 * platform. The GIS view container comes from the ThemeNavigator singleton. Only the registry is
 * null-checked, so the license and module-object getters need a non-null Cadenza model.
 */
package de.gallanix.gis.gisterm.navigator;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTermModel;
import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.moduleobject.GisTermModuleObject;

import net.gallanix.commons.core.util.Ensure;

public class ThemeNavigatorContext implements IThemeNavigatorContext {

  private final ICadenzaModel cadenzaModel;
  private final GisTermModel gisTermModel;
  private final NavigatorNodeInfoFactoryRegistry nodeInfoFactoryRegistry;

  public ThemeNavigatorContext(ICadenzaModel cadenzaModel, GisTermModel gisTermModel,
      NavigatorNodeInfoFactoryRegistry nodeInfoFactoryRegistry) {
    Ensure.ensureArgumentNotNull(nodeInfoFactoryRegistry);
    this.cadenzaModel = cadenzaModel;
    this.gisTermModel = gisTermModel;
    this.nodeInfoFactoryRegistry = nodeInfoFactoryRegistry;
  }

  @Override
  public GisTermModel getGisTermModel() {
    return gisTermModel;
  }

  @Override
  public ILicenseFeatureSet getLicenceFeatureSet() {
    return cadenzaModel.getUserData().getLicenseFeatureSet();
  }

  @Override
  public IGisViewContainer getGisViewContainer() {
    // The container is looked up on each call rather than stored, so it reflects whatever
    // container the singleton holds at that moment.
    return ThemeNavigator.getInstance().getGisViewContainer();
  }

  @Override
  public NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry() {
    return nodeInfoFactoryRegistry;
  }

  @Override
  public GisTermModuleObject getGisTermModuleObject() {
    return cadenzaModel.getPlatform().getModuleObject(GIStermModule.class);
  }

}
