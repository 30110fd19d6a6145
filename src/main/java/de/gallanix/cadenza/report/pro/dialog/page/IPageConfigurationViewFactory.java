package de.gallanix.cadenza.report.pro.dialog.page;

/**
 * Creates the view of a page setup dialog.
 */
public interface IPageConfigurationViewFactory
{
  IPageConfigurationView create();
}
