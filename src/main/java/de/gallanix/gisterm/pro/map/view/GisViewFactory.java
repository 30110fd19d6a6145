package de.gallanix.gisterm.pro.map.view;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.GisView;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * A helper class which creates an {@link GisView} without the need of dealing with the concrete
 * {@link IGisViewFactory}.
 * <p>
 * The {@link DefaultGisViewFactory} is used.
 * </p>
 */
public class GisViewFactory {

  /**
   * Static helper only; creating an instance, even by reflection, throws.
   */
  private GisViewFactory() {
    throw new UnreachableCodeReachedException();
  }

  public static GisView createGisView(final IMapModel mapModel) {
    return new DefaultGisViewFactory(getPlatform()).createGisView(mapModel);
  }

  /**
   * Each public method builds a new DefaultGisViewFactory from the GIStermModule singleton's
   * platform, so that module must be set up first.
   */
  private static ICadenzaPlatform getPlatform() {
    return GIStermModule.getInstance().getPlatform();
  }

  public static GisView createGisView() {
    return new DefaultGisViewFactory(getPlatform()).createGisView();
  }

  public static IMapViewConfiguration createExtendedGisViewConfiguration() {
    return new DefaultGisViewFactory(getPlatform()).createExtendedGisViewConfiguration();
  }

}
