package gis.gisterm.presentation;

/**
 * This class is to store how the uniquevalue classificationdivides.
 * Every uniquevalue is displayed by a different symbol
 */
public class UniqueValue extends Classification {

	/**
	 * Holds no classification data of its own. Everything else is inherited from Classification.
	 */
	int dummy = 0;
}
