package gis.gisterm.presentation;

/**
 * This abstract class stores the possibility how the user can set the attributset in another
 * spatialdataset. There he can store entities for his own application.
 */
public abstract class SelectorCaller {
	//it may be possible to set additional attributes in another spatial dataset
	public String selectorDescription;
	//this description is a short label whereby the user is able to recognize the caller
	public String userVisibleLabel;

	//This method starts the selector and stores the given attributes/values in the given spatialdataset
	//user has the possibility to create, modify, delete attribute/values
	public abstract boolean callSelector();
}
