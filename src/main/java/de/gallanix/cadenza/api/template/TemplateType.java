package de.gallanix.cadenza.api.template;

/**
 * The kinds of templates.
 */
public enum TemplateType
{
  SPATIAL_VISUALIZATION,
  REPORT;

  /** Same as {@link #SPATIAL_VISUALIZATION}. */
  public static final TemplateType SpatialVisualization = SPATIAL_VISUALIZATION;
}
