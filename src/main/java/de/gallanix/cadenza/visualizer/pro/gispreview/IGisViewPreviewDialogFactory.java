package de.gallanix.cadenza.visualizer.pro.gispreview;

/**
 * Creates a preview dialog.
 */
public interface IGisViewPreviewDialogFactory
{
  AbstractGisViewPreviewDialog createPreviewDialog();
}
