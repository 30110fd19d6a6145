package gis.services.gridaggregation;

import java.text.DecimalFormat;

import net.gallanix.commons.core.util.Ensure;

/** Objects of this class define parameters for the grid aggregation.
 */
public class GridProperties
{

  /**
   * Sizes and counts start at 0, meaning not yet set, since their setters accept only positive
   * values.
   */
  public GridProperties() {
    this.cellWidth = 0;
    this.cellHeight = 0;
    this.classAmount = 0;
    this.widthAmount = 0;
    this.heightAmount = 0;
    
    this.bboxMinEast = BBOX_UNDEFINED;
	this.bboxMaxEast = BBOX_UNDEFINED;
	this.bboxMinNorth = BBOX_UNDEFINED;
	this.bboxMaxNorth = BBOX_UNDEFINED;

  }

  
  /**
   * Marks an unset bounding box coordinate; isBoundingBoxAvailable needs all four coordinates to
   * be set (not NaN).
   */
  private static final double BBOX_UNDEFINED = Double.NaN; 


  private DecimalFormat decimalFormat;

  
  //Name des zu klassifizierenden Attributs
  private String attribute = null;
  
  // Breite der Zellen
  private double cellWidth;
  
  // Höhe der Zellen
  private double cellHeight;
  
  // Anzahl der Klassen
  private int classAmount;
  
  
  
  
  // Anzahl der Zellen in der Breite
  private int widthAmount;
  
  // Anzahl der Zellen in der Höhe
  private int heightAmount;
  
  // Gibt an, ob nicht gefüllte Bereiche (also Bereiche, die nicht innerhalb der Features liegen, auch bewertet werden sollen).
  private boolean undef = true;
  
  // Bounding Box
  private double bboxMinEast;
  private double bboxMinNorth;
  private double bboxMaxEast;
  private double bboxMaxNorth;
  
  
  public double getBBoxMinEast() {
	return this.bboxMinEast;
  }
  
  public double getBBoxMinNorth() {
	return this.bboxMinNorth;
  }
  
  public double getBBoxMaxEast() {
	return this.bboxMaxEast;
  }
  
  public double getBBoxMaxNorth() {
	return this.bboxMaxNorth;
  }
  
  /** @deprecated Must not be used outside of this class. Use {@link #setBoundingBox(double, double, double, double)} instead. */
  @Deprecated
  public void setBBoxMinEast(final double minEast) {
	// Each single setter checks only against an opposite bound that is already set, so with an
	// existing box, moving min past the old max throws even if max would be changed next.
	if (!Double.isNaN(bboxMaxEast) && bboxMaxEast <= minEast) throw new IllegalArgumentException("BBoxMinEast is greater than or equal to BBoxMaxEast.");
	this.bboxMinEast = minEast;
  }
  
  /** @deprecated Must not be used outside of this class. Use {@link #setBoundingBox(double, double, double, double)} instead. */
  @Deprecated
public void setBBoxMinNorth(final double minNorth) {
	if (!Double.isNaN(bboxMaxNorth) && bboxMaxNorth <= minNorth) throw new IllegalArgumentException("BBoxMinNorth is greater than or equal to BBoxMaxNorth.");
	this.bboxMinNorth = minNorth;
  }
  
  /** @deprecated Must not be used outside of this class. Use {@link #setBoundingBox(double, double, double, double)} instead. */
  @Deprecated
public void setBBoxMaxEast(final double maxEast) {
	if (!Double.isNaN(bboxMinEast) && bboxMinEast >= maxEast) throw new IllegalArgumentException("BBoxMaxEast is smaller than or equal to BBoxMinEast.");
    this.bboxMaxEast = maxEast;
  }
  
  /** @deprecated Must not be used outside of this class. Use {@link #setBoundingBox(double, double, double, double)} instead. */
  @Deprecated
public void setBBoxMaxNorth(final double maxNorth) {
	if (!Double.isNaN(bboxMinNorth) && bboxMinNorth >= maxNorth) throw new IllegalArgumentException("BBoxMaxNorth is smaller than or equal to BBoxMinNorth.");
	
	this.bboxMaxNorth = maxNorth;
  }
  
  
  /** Sets the bounding box for the grid to be calculated. */
  public void setBoundingBox(final double minEast, final double minNorth, final double maxEast, final double maxNorth) {
	  // Both ranges are checked before the old box is cleared, so a rejected box leaves the
	  // previous one in place.
	  Ensure.ensureArgumentTrue("minEast < maxEast", minEast < maxEast);
	  Ensure.ensureArgumentTrue("minNorth < maxNorth", minNorth < maxNorth);
	  
	  // clear the old box so the setters do not compare against its values
	  removeBoundingBox();
	  setBBoxMinEast(minEast);
	  setBBoxMinNorth(minNorth);
	  setBBoxMaxEast(maxEast);
	  setBBoxMaxNorth(maxNorth);
  }
  
  /** Removes the bounding box. See also {@link #setBoundingBox(double, double, double, double)}. */
  public void removeBoundingBox() {
	  this.bboxMaxNorth = BBOX_UNDEFINED;
	  this.bboxMinNorth = BBOX_UNDEFINED;
	  this.bboxMaxEast = BBOX_UNDEFINED;
	  this.bboxMinEast = BBOX_UNDEFINED;
  }
  
  
  
  
  public String getSelectedAttribute() 
  {
    return this.attribute;
  }

  public void setSelectedAttribute(final String attributeName)
  {
    this.attribute = attributeName;
  }

  
  
  public double getCellWidth() {
	return this.cellWidth;
  }
  
  public void setCellWidth(final double width) {
	// Rejects zero and negative widths, so the constructor's 0 can only be seen before the first
	// successful set.
	if (width <= 0) throw new IllegalArgumentException("Cell width must be greater than zero.");
    this.cellWidth = width;
  }
  
  
  public double getCellHeight() {
	return this.cellHeight;
	}
  
  public void setCellHeight(final double height) {
	if (height <= 0) throw new IllegalArgumentException("Cell height must be greater than zero.");
	this.cellHeight = height; 
	}

  public int getWidthAmount() {
	return this.widthAmount;
  }
  
  public int getHeightAmount() {
	  return this.heightAmount;
  }
  
  public void setHeightAmount(final int height) {
	if (height <= 0) throw new IllegalArgumentException("Height amount must be greater than zero");
	this.heightAmount = height;
  }
  
  public void setWidthAmount(final int width) {
	if (width <= 0) throw new IllegalArgumentException("Width amount must be greater than zero.");  
	this.widthAmount = width;
  }
  
  
  public int getClassAmount() {
  	return this.classAmount;
  }
  
  /**
   * Not range-checked here; the panel's spinner limits the value to 1 to 50.
   */
  public void setClassAmount(final int classAmount) {
	this.classAmount = classAmount;
  }
  	
  
  
  public boolean getIfDisplayUndefined() {
	return undef;
  }
  
  
  public void setIfDisplayUndefined(final boolean display) {
	this.undef = display;
  }

	public boolean isBoundingBoxAvailable() {
		 return !Double.isNaN(bboxMinEast) && !Double.isNaN(bboxMaxEast)
		 	 && !Double.isNaN(bboxMinNorth) && !Double.isNaN(bboxMaxNorth); 
	}


	/**
	 * May be null; the panel then shows the module's default format.
	 */
	public DecimalFormat getDecimalFormat() {
		return this.decimalFormat;
	}
	
	
	public void setDecimalFormat(final DecimalFormat decimalFormat)
	{
		this.decimalFormat = decimalFormat;
	}
}
