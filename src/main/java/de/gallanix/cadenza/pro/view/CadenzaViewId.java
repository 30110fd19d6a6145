package de.gallanix.cadenza.pro.view;

/**
 * The views of the workbench.
 */
public enum CadenzaViewId
{
  NAVIGATOR,
  GISTERM
}
