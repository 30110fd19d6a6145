package gis.shared.util;

import java.util.Vector;

/**
 * <p>Title: Celled Raster</p>
 *
 * <p>Description: Spatial index:<br>
 * The class " CellRasterIndex" divides the area defined by
 * the constructor variables and the expected number of
 * objects to insert into  an quadratic amount of Stripes.
 * Element insertation will happen into each cell, where at least a point
 * of the element is placed.</p>
 */
public class CellRasterIndex implements SpatialIndex
{
  int expectedNrObjs = 50;
  /**
   * Only setIndexValid changes this flag; adding or removing objects leaves it as it is.
   */
  boolean isValid = false;
  int rasterNrW = 0;
  int rasterNrH = 0;
  Vector[][] raster = null;

  double xmin;
  double xmax;
  double ymin;
  double ymax;


  int xMinIndex = 0;
  int xMaxIndex = 0;
  int yMinIndex = 0;
  int yMaxIndex = 0;



  /**
   * Creates a new instance
   *
   * @param expectedObjs Expected number of objects to insert.
   * @param llEast min easting
   * @param llNorth min northing
   * @param urEast max easting
   * @param urNorth max northing
   */
  public CellRasterIndex(int expectedObjs, double llEast,  double llNorth,
                           double urEast,  double urNorth )
  {
    xmin = llEast;
    xmax = urEast;
    ymin = llNorth;
    ymax = urNorth;

    double width = urEast - llEast;
    double height = urNorth - llNorth;

    expectedNrObjs = expectedObjs;

    //Two raster at same size (height multiplied with value to achieve demanded raster size):
    double rasterNrHDouble = Math.sqrt( expectedNrObjs * height / width);
    // The cell counts keep cells near square and their product near the expected object count.
    // Example: 50 objects over 200 by 100 give sqrt(50*100/200)=5 rows and round(5*2)=10 columns,
    // so 50 cells of 20 by 20. Needs a positive width and height.
    rasterNrW = (int) Math.max(1, Math.round(rasterNrHDouble * width / height));
    rasterNrH = (int) Math.max(1, Math.round(rasterNrHDouble));


    // The first index is the column (easting) and the second the row (northing); every cell starts
    // with an empty vector.
    raster = new Vector[rasterNrW][rasterNrH];


    //initialize the raster

    for (int i=0; i<rasterNrW; i++)
    {
      for (int j=0; j<rasterNrH; j++)
      {
        raster[i][j] = new Vector();
      }
    }
  }





  /**
   *
   * @return Index validity.
   */
  public boolean isIndexValid()
  {
    return isValid;
  }


  /**
   *
   * @param state Set the index validity.
   */
  public void setIndexValid(boolean state)
  {
    isValid = state;
  }


  /**
   * Fetches objects in a specified rectangle
   *
   * @param llEast west boundary
   * @param llNorth south boundary
   * @param urEast east boundary
   * @param urNorth north boundary
   * @return Vector with objects. May be empty.
   */
  public  Vector getObjectsInRectangle(double llEast,  double llNorth,  double urEast,
                                               double urNorth )
  {
    Object objAdd;
    int nrElem = 0;
    Vector result = new Vector();

    // Both y index helpers use the same formula, so the crossed names here still give the intended
    // indices.
    int SearchXMinInd = getXMinIndex(llEast);
    int SearchXMaxInd = getXMaxIndex(urEast);
    int SearchYMinInd = getYMaxIndex(llNorth);
    int SearchYMaxInd = getYMinIndex(urNorth);

    // Clamp to the raster; a rectangle wholly outside the extent gives an empty loop range and an
    // empty result.
    if (SearchXMinInd<0) SearchXMinInd=0;
    if (SearchYMinInd<0) SearchYMinInd=0;
    if (SearchXMaxInd>=rasterNrW) SearchXMaxInd = rasterNrW-1;
    if (SearchYMaxInd>=rasterNrH) SearchYMaxInd = rasterNrH-1;

    for(int i=SearchXMinInd; i<=SearchXMaxInd; i++)
    {
      for(int j=SearchYMinInd; j<=SearchYMaxInd; j++)
      {
        if (false==raster[i][j].isEmpty())
        {

          int elemAdd = raster[i][j].size();
          nrElem = nrElem + elemAdd;
          for (int k=0; k<elemAdd;k++)
          {
            objAdd = raster[i][j].elementAt(k);
            result.addElement(objAdd);

          } //end of elementAdd

        }

      }

    }

    //Need to erase all result values which are found more than
    //one time:

    return whichObjectsInVector(result);
  }


  /**
   * Sets existing Object. Nothing will happen,
   * if the object is not valid.
   *
   * @param obj The object
   * @param llEast west boundary
   * @param llNorth south boundary
   * @param urEast east boundary
   * @param urNorth north boundary
   */
  public void addObject(Object obj,  double llEast,     double llNorth,
                               double urEast,  double urNorth)
  {

    // Objects not wholly inside the extent given to the constructor are silently ignored.
    if ((xmin>llEast) || (ymin>llNorth) || (xmax<urEast)|| (ymax<urNorth))
      return;

    int xMinIndex = getXMinIndex(llEast);
    int xMaxIndex = getXMaxIndex(urEast);
    int yMinIndex = getYMinIndex(llNorth);
    int yMaxIndex = getYMaxIndex(urNorth);


    if (xMinIndex<0) xMinIndex=0;
    if (yMinIndex<0) yMinIndex=0;
    if (xMinIndex>=rasterNrW) xMinIndex = rasterNrW-1;
    if (yMaxIndex>=rasterNrH) yMaxIndex = rasterNrH-1;

//a Final check after trying to suppress errors :
    if ( (xMinIndex>=0) && (yMinIndex>=0) && (xMaxIndex<=rasterNrW) &&
      (yMaxIndex<=rasterNrH))
    {


      // The object goes into every cell its box touches; adding it again stores a second copy in
      // each cell.
      for(int i=xMinIndex; i<=xMaxIndex; i++)
      {
        for(int j=yMinIndex; j<=yMaxIndex; j++)
        {

          raster[i][j].addElement(obj);
        }
      }
    }
  }



  /**
   * Removes an object from the index. Nothing will happen,
   * if the object is not present in the index. As long as an
   * object is not removed from the index, no new instance of the object
   * may be added to the index. The index implementation might
   * not do anything, if a client tries to add a new object, whose
   * new position should be completely identical to an existing object.
   * This behaviour is implementation specific.
   *
   * @param obj The object to remove.
   */
  public void removeObject(Object obj)
  {
    for(int i=0; i<rasterNrW; i++)
    {
      for(int j=0; j<rasterNrH; j++)
      {
        // removeElement drops only the first match per cell, so an object added twice needs two
        // removals. Matching uses equals.
        if ( raster[i][j].contains(obj))
          raster[i][j].removeElement(obj);
      }
    }
  }




  //methods for fetching the returned contents:


  /**
   *
   * @param vec Vector which contains more than one time an entry.
   * @return Vector which contains only unique entries.
   */
  public static Vector whichObjectsInVector(Vector vec)
  {
    // Keeps the first occurrence of each entry in input order; comparison uses equals and takes
    // quadratic time.
    int size = vec.size();
    Vector helpVect = new Vector();
    for(int i=0; i< size; i++)
    {
      Object vecObj = vec.elementAt(i);
      if ( false == helpVect.contains(vecObj))
      {
        helpVect.addElement(vecObj);
      }
    }
    return helpVect;
  }


  //index fetching methods:



  /**
   *
   * @param llEast west boundary (x min )
   * @return array index as int value
   */
  private int getXMinIndex(double llEast)
  {
    // Maps a coordinate to a cell index. Example: x=55, extent 0..200, 10 columns:
    // 55/200*10-0.5=2.25, truncated to 2. The cast truncates toward zero, so small negatives
    // become 0.
    return (int) ( (llEast-xmin)/(xmax - xmin) * rasterNrW - 0.5 );
  }

  /**
   *
   * @param urEast east boundary (x max )
   * @return array index as int value
   */
  private int getXMaxIndex(double urEast)
  {
    return (int) ( (urEast-xmin)/(xmax - xmin) * rasterNrW - 0.5 );
  }


  /**
   *
   * @param llNorth South boundary (y min )
   * @return array index as int value
   */
  private int getYMinIndex(double llNorth)
  {
    return (int) ( (llNorth-ymin)/(ymax - ymin) * rasterNrH - 0.5 );
  }

  /**
   *
   * @param urNorth North boundary (y max )
   * @return array index as int value
   */
  private int getYMaxIndex(double urNorth)
  {
    return (int) ( (urNorth-ymin)/(ymax - ymin) * rasterNrH - 0.5 );
  }



}
