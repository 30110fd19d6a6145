package gis.gisterm.presentation;

import java.util.Vector;

public class DiagramObject {
	public final static int NoHint = 0, HorizontalBarChart = 1,
			VerticalBarChart = 2, LineChart = 3, PieChart = 4; 
	public final static int digitMap = 100;	
	/**
	 * The in-map chart codes sit above digitMap but are not digitMap plus the plain code (vertical
	 * is 150, horizontal 151), so map between them explicitly.
	 */
	public final static int HorizBarChartInMap = 151;
	public final static int VertBarChartInMap = 150;
	public final static int LineChartInMap = 152;
	public final static int PieChartInMap = 153;
	
	// Charts which can be applied to this DiagramObject.
	public Vector possibleCharts; 

	// Default chart type (one of the chart type constants above).
	public int chartTypeHint = NoHint; 
	
	// An indexed DiagramObject is one where having multiple values in the domain
	// indicates that one value should be considered as indexing the others,
	// such that, for example, in a year, there might be 12 months.
	// 'isIndexDiag' is true if there is an index which indexes multiple
	// codomain values.
	public boolean isIndexDiag;
	
	// A diagram object is continuous if its domain is of a continuous nature, 
	// for example, if its domain is Time, such that the start date of one category
	// coincides with the end date, or if the domain is a set of locations, such that 
	// two locations are adjacent.
	// An example of a non-continuous domain would be a set of products,
	// which domain is just a set of distinct elements, of a discrete nature.
	public boolean isContinuous;
	
	// A diagram object is summable if combining its values would still be semantically valid.
	public boolean valuesSummable;
	
	// Title and labels
	public String title;							// Graph title
	public String domainDescription;				// A title of the domain values
	public String domainUnit;
	/**
	 * Kept apart from domain; callers must keep it equal to the number of entries actually filled
	 * in domain.
	 */
	public int domainSize = 0;						// Number of domain values
	// Each domain value is a String, a location name or a number, or another Vector
	// (if multiple indexing).
	public Object[] domain;							
	public boolean hasUndefinedValues = false;
	/**
	 * Only meaningful while hasUndefinedValues is true; codomain entries equal to it mark missing
	 * data.
	 */
	public double undefinedValue;
	
	public String codomainDescription;
	public String codomainUnit;
	public int codomainSize = 0;
	// A label for each codomain category; may be null if not yet initialized.
	public String codomainLabel[]; 
	public double codomain[][];

	// Optional limits for the codomain values
	
	public boolean hasUpperLimit = false, hasLowerLimit = false;
	/**
	 * Each limit is only meaningful while its matching has...Limit flag is true.
	 */
	public double upperLimit, lowerLimit;

	//--------------------------------------- Geographical map stuff ----------------------------------------------//
	public boolean hasGeoCoords = false;
	public boolean hasUndefinedCoordValues = false;
	/**
	 * Only meaningful while hasUndefinedCoordValues is true.
	 */
	public double undefinedCoordValue;
	public boolean domainCoords; // True if domain uses geographical coordinates
	// If true, each domain item has an East and a North coordinate.
	public double eastCoord[], northCoord[];
	public static final byte GAUSS_KRUEGER = 0, UTM = 1;
	/**
	 * Holds GAUSS_KRUEGER or UTM; nothing here checks the value.
	 */
	public byte mapProjection;

	//--------------------------------------- Interaction displays ----------------------------------------------//
	public SelectorCaller selectorLink;
}
