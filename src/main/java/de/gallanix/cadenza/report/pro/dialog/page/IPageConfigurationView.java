package de.gallanix.cadenza.report.pro.dialog.page;

import de.gallanix.cadenza.report.page.PageConfiguration;

import javax.swing.JComponent;

import net.gallanix.commons.swing.events.ICheckInputValidListener;

/**
 * The controls editing a page configuration.
 */
public interface IPageConfigurationView
{
  JComponent getContent();

  /** @return the configuration as edited */
  PageConfiguration getConfiguration();

  /** The listener is told of every change of an edited value. */
  void addCheckInputValidListener(ICheckInputValidListener listener);
}
