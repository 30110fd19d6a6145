package gis.gisterm.presentation;

/**
 * implementation of complete spatialgraphicobjectset with
 * - string description of set
 * - array of all objects
 * - array of all classification which can be displayed
 */
public class SpatialObjectSet {

	//this description is a free text, which describes how and what to display
	//e.g.: GEMEINDE|SPATIALAREAOBJECT|ALK-Schicht Gebäude in der Farbe grau bei selektierter Gemeinde
	public String setDescription;

	//this description is a short label whereby the user is able to recognize the dataset
	//normally this lable is available in the dialog when an arrayboxrequest of getAppList() is
	//called
	public String userVisibleLabel;

	//this description should be a good description for the application how to handle the spatialdataset
	public String appDescription;

	//this is the array of all spatialgraphicobjects
	public SpatialObject[] geoObjects;

	//this is an array of all possible classifications	
	public Classification[] classifications;

	//it may be possible to set additional attributes in another spatial dataset
	//Remember: optional attributes of each spatialgraphicobject can be only edited if this is not null
	//it may be possible to store entity-attributes in another dataset
	//This is a link to the caller
	public SelectorCaller selectorLink;

}
