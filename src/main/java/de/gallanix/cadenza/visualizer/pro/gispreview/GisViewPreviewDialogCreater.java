package de.gallanix.cadenza.visualizer.pro.gispreview;

// SKEL
public class GisViewPreviewDialogCreater
{
}
