/*
 * Attribute view configuration built from view properties plus injected action factory and join
 * manager providers. The null display text is read from the properties on each request. The
 * external browser extension is fetched from the global GIS model's Cadenza model on every call
 * rather than stored. The two providers are fixed at construction and returned as given.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.properties.IViewProperties;
import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.IFeatureLayerJoinManagerProProvider;

import gis.gisterm.GisTerm;

import net.gallanix.commons.core.util.Ensure;

public final class StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration implements
    IAttributeViewConfiguration {

  private final IViewProperties properties;
  private final IAttributeTableActionFactoryProvider actionFactoryProvider;
  private final IFeatureLayerJoinManagerProProvider joinManagerProProvider;

  public StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration(
      IViewProperties properties,
      IAttributeTableActionFactoryProvider actionFactoryProvider,
      IFeatureLayerJoinManagerProProvider joinManagerProProvider) {
    // All three collaborators are checked for null before any of them is stored.
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(actionFactoryProvider);
    Ensure.ensureArgumentNotNull(joinManagerProProvider);
    this.properties = properties;
    this.actionFactoryProvider = actionFactoryProvider;
    this.joinManagerProProvider = joinManagerProProvider;
  }

  @Override
  public String getNullValueDisplayText() {
    return this.properties.getNullValueDisplayText();
  }

  @Override
  public IExternalBrowserExtension getExternalBrowserExtension() {
    // Resolved through the static GIS model on every call, so it reflects whatever Cadenza model
    // is current at call time.
    final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    return cadenzaModel.getExtensionProvider()
        .getRequiredExtension(IExternalBrowserExtension.class);
  }

  @Override
  public IAttributeTableActionFactoryProvider getActionFactoryProvider() {
    return this.actionFactoryProvider;
  }

  @Override
  public IFeatureLayerJoinManagerProProvider getJoinManagerProProvider() {
    return joinManagerProProvider;
  }

}
