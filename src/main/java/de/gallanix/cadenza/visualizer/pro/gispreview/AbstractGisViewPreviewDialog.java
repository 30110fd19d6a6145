package de.gallanix.cadenza.visualizer.pro.gispreview;

// SKEL
public abstract class AbstractGisViewPreviewDialog
{
}
