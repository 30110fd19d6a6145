package de.gallanix.cadenza.core.extensions;

/**
 * The options a report designer view is given.
 */
public enum ReportDesignerExtensionAttribute
{
  REPORT,
  REPORT_PERSISTER,
  ZOOM_PERCENT,
  ALLOWED_FORMATS,
  PROCESSING,
  OUTPUT_FORMAT_PROVIDER;
}
