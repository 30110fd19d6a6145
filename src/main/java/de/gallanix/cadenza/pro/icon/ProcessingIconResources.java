/*
 * Loads the icons for running a processing and for a new result once, when the class is
 * initialized, from the pro platform resources' image provider.
 */
package de.gallanix.cadenza.pro.icon;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * Icons of processings and their results.
 */
public final class ProcessingIconResources
{
  public static final Icon EXECUTE_PROCESSING_ICON = CadenzaProResources.getInstance().getImageIcon("processing/execute.gif"); //$NON-NLS-1$
  public static final Icon NEW_RESULT_ICON = CadenzaProResources.getInstance().getImageIcon("processing/new_result.gif"); //$NON-NLS-1$

  private ProcessingIconResources()
  {
  }
}
