package de.gallanix.gisterm.pro.map.view;

import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.map.GisView;

/**
 * Creates GisView instances for a given map model or an empty one.
 */
public interface IGisViewFactory {

  /**
   * Creates a {@link GisView} for a given map model.
   *
   * @param mapModel
   *          The map model for which a {@link GisView} should be created.
   * @return The created {@link GisView}.
   */
  GisView createGisView(final IMapModel mapModel);

  /**
   * Creates a {@link GisView} with an empty map model.
   *
   * @return The created {@link GisView}.
   */
  GisView createGisView();
}
