package gis.gisterm.presentation;

/**
 * This class is to store how the equalinterval classificationdivides.
 * A number of intervals is given, which are classified by the given layer.
 */
public class EqualInterval extends Classification {

	// for divide spatialobject in different classes
	public int numberOfClasses;
}
