/*
 * Models the configuration content as nested interfaces: a root with a view and a base
 * configuration string, the view with a frame title and tuning, and tuning with an
 * animated-navigation flag; isSet and unset pairs track whether a value is present.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional;

import javax.xml.bind.Element;

public interface GistermProConfigurationType {
	IGisTermProViewConfiguration getView();
	void setView(IGisTermProViewConfiguration value);
	boolean isSetView();
	void unsetView();
	String getBaseConfiguration();
	void setBaseConfiguration(String value);

	/**
	 * Adding Element makes this the element form of ViewType.
	 */
	interface IGisTermProViewConfiguration extends Element,ViewType
	{
	}

	interface ViewType
	{
		String getFrameTitle();
		void setFrameTitle(String value);
		boolean isSetFrameTitle();
		void unsetFrameTitle();
		TuningType getTuning();
		void setTuning(TuningType value);
		boolean isSetTuning();
		void unsetTuning();

		interface TuningType
		{
			boolean isAnimatedNavigation();
			void setAnimatedNavigation(boolean value);
			boolean isSetAnimatedNavigation();
			void unsetAnimatedNavigation();
		}
	}
}
