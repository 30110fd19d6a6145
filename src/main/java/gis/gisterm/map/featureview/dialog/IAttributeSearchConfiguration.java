/*
 * Settings for the attribute search dialog: the external browser, the text shown for null values,
 * and a provider of feature view action factories.
 */
package gis.gisterm.map.featureview.dialog;

import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;

import gis.gisterm.map.featureview.IFeatureViewActionFactory;

import net.gallanix.commons.core.provider.IProvider;

public interface IAttributeSearchConfiguration {

  public IExternalBrowserExtension getExternalBrowser();

  public String getNullValueDisplayText();

	public IProvider<IFeatureViewActionFactory[]> getActionFactoryProvider();
	
}
