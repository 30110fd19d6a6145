package de.gallanix.cadenza.diag.label;

/**
 * Which map charts are labelled with the name of their data index.
 */
public enum ChartLabellingMode
{
  ALL,
  CUSTOMIZED,
  NONE
}
