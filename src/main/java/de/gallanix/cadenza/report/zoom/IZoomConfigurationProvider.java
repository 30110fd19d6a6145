package de.gallanix.cadenza.report.zoom;

import net.gallanix.commons.core.model.IChangeableModel;

/**
 * The zoom of a report editor in percent; listeners are told of changes.
 */
public interface IZoomConfigurationProvider extends IChangeableModel
{
  int getZoomPercent();
}
