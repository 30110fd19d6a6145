/*
 * Base edit action whose subclasses may override whether image resolution can be chosen; the
 * default is yes.
 */
package de.gallanix.gis.services.pro.report.legend;

import de.gallanix.cadenza.report.pro.action.IEditAction;

public abstract class AbstractMapReportElementEditAction implements IEditAction {

  protected boolean isImageResolutionChoosable() {
    return true;
  }
}
