package gis.gisterm.map.featureview;

import javax.swing.Action;

/**
 * Contributes actions to the toolbar of a feature view.
 */
public interface IFeatureViewActionFactory {

  public Action[] createActions(IFeatureViewContext context);
}
