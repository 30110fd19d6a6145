package gis.geometry.basic;

import gis.geometry.Curve;
import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.GeometryCollection;
import gis.geometry.LineString;
import gis.geometry.Point;
import gis.geometry.Polygon;
import gis.geometry.Surface;
import gis.geometry.functions.BasicGeoOperators;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * An implementation of the interface gis.geometry::Polygon.
 *
 **/

public class BasicPolygon extends BasicSurface implements Polygon{

 /**
 * Number of line strings contained in the polygon. The first of these is the exterior
 * ring and the others are the interior rings.
 **/
 protected int bnum = 0;

 /**
 * Constructor of the class.
 *
 * @param   bBox   The bouding box of the geometry that is to be created
 *          (envelope of the geometry in metres). It may be the reference area of the
 *          geometry according to its coordinates (envelope of the MBR in metres).
 * @param   boundaries   A list of BasicLinearRings. The first one is the exterior
 *          ring of the polygon, and the other are the interior rings.
 *
 **/

   public BasicPolygon(Envelope bBox, List boundaries){
    super(bBox, boundaries);
    // The count is read once, here. Every ring lookup, area, perimeter and emptiness test trusts
    // it to match the list, so the list must not grow or shrink afterwards.
    bnum = boundaries.size();
   }

 /**
 * Constructor of the class.
 *
 * @param   boundaries   A list of BasicLinearRings. The first one is the exterior
 *          ring of the polygon, and the other are the interior rings.
 *
 **/

   public BasicPolygon(List boundaries){
    this(null, boundaries);
   }

  /**
  * Computes the center of gravity of the polygon, and returns it in an object
  * BasicPoint. The centroid of the exterior ring is used.
  *
  * @param  none
  * @return a BasicPoint with the center of gravity of the polygon.
  **/

   protected BasicPoint computeCentroid(){
     if(bnum == 1) return ((BasicLinearRing)boundaries.get(0)).centroid();
     else return ((BasicLinearRing)boundaries.get(0)).centroid();

   }

 /**
 * Computes the length of the polygon.
 *
 * @param  none
 * @return Length of the polygon (in metres).
 **/

 protected double computePerimeter(){
   if(bnum == 0) return 0.0;
   double perimeter = 0.0;
   // Holes count towards the perimeter. An exterior ring of length 40 with one hole of length 12
   // gives 52.
   for(int i=0; i<bnum; i++){
    BasicLinearRing b = (BasicLinearRing)boundaries.get(i);
    perimeter += b.computeLength();
   }
   return perimeter;
 }

 /**
 * Computes the area of the polygon.
 *
 * @param  none
 * @return Area of the polygon (in squared metres).
 **/

 protected double computeArea(){
  if(bnum == 0) return 0.0;
  BasicLinearRing b;
  // The area is the exterior ring's area minus each hole's area. An exterior of 100 with holes of
  // 10 and 5 gives 85.
  double sArea = ((BasicLinearRing)boundaries.get(0)).area();
  int nInners = bnum - 1;
  for(int i=0; i<nInners; i++){
   // Interior rings start after the exterior ring.
   b = (BasicLinearRing)boundaries.get(i+1);
   sArea -= b.area();
  }
  return sArea;
 }

  // ============================ MEMBER FUNCTIONS ===============================

  /**
   * Returns a LineString which represents the exterior ring of the polygon.
   *
   * @param none
   * @return The polygon exterior ring.
   */
  public LineString getExteriorRing(){
   // The list must hold at least one ring. The exterior ring is always at position 0.
   return (LineString)boundaries.get(0);
  }

  /**
   * Returns the number of interior rings in the polygon.
   *
   * @param none
   * @return The number of interior rings.
   */
  public int getNumInteriorRings(){
   // An empty polygon (bnum 0) reports -1 here.
   return bnum - 1;
  }

  /**
   * Returns a LineString which represents the interior ring having index num.
   *
   * @param num Number of the interior ring. Index 0 means the first interior
   *            ring. If this parameter is bigger than the number of interior
   *            rings, the last interior ring is returned.
   * @return The specified interior ring.
   */
  public LineString getInteriorRing(int num){
   int maxNum = bnum-1;
   // The index is clamped only when at least one interior ring exists. With three holes (bnum 4),
   // num 5 becomes 2 and the ring at list position 3 is returned.
   if(maxNum>0 && num>=maxNum) num = maxNum-1;
   // The exterior ring is at list position 0, so interior ring num is at num + 1.
   return (LineString)boundaries.get(num+1);
  }

  /**
   * Returns the interior rings in the polygon.
   *
   * @param none
   * @return The interior rings (LineString).
   */
  public Iterator getInteriorRings(){
   // The copy keeps the shared boundaries list intact when the exterior ring is removed. The list
   // must hold at least one ring, or Vector.remove(0) throws ArrayIndexOutOfBoundsException.
   Vector temp = new Vector(boundaries);
   temp.remove(0);
   return temp.iterator();
  }

 /**
 * Computes the bounding box of an object (which can be the reference area itself or not,
 * see the method getReferenceArea()).
 *
 * @return Envelope with the bounding box. If there are not coordinates, null is returned.
 **/

  protected Envelope computeBoundingBox(){
    // The box is taken from the exterior ring alone, since the holes lie within it.
    if(isEmpty()) return null;
    else return ((BasicLinearRing)getExteriorRing()).getEnvelope();
   }

 /**
 * Compares two Polygons.
 *
 * @param other An object (implicit parameter).
 * @return True if both objects are equal and false if not.
 **/

   public boolean equals(Object other){
    if(!(other instanceof Polygon)) return false;
    Polygon   otherPoly = (Polygon)other;
    if(!otherPoly.getExteriorRing().equals(getExteriorRing())) return false;
    // Equal counts guarantee that the two iterators below run out together, so
    // otherIntRings.next() never passes the end.
    if(otherPoly.getNumInteriorRings() != getNumInteriorRings()) return false;
    Iterator thisIntRings = getInteriorRings();
    Iterator otherIntRings = otherPoly.getInteriorRings();
    BasicLineString thisRing;
    BasicLineString otherRing;
    // Rings are compared pairwise in list order, so the same holes in a different order make the
    // polygons unequal.
    while(thisIntRings.hasNext()){
     thisRing = (BasicLineString)thisIntRings.next();
     otherRing = (BasicLineString)otherIntRings.next();
     if(!thisRing.equals(otherRing)) return false;
    }
    return true;
   }

 /**
 * A boundary geometry of a surface is always simple.
 *
 * @return true
 **/

   public boolean isSimple(){
    return true;
   }

 /**
 * A boundary geometry of a surface is empty if it has no inner or outer boundary, otherwise
 * it is not empty.
 *
 * @return true if the boundary is empty and false otherwise.
 **/

   public boolean isEmpty(){
    // Emptiness follows the ring count taken at construction, not the current size of the list.
    if(bnum == 0) return true;
    else return false;
   }

 /**
 * The dimension of a surface is 2.
 *
 * @return 2
 **/

   public int getDimension(){
    return 2;
   }

 /**
  * No implementado.
  */
  public Geometry boundary(){
   throw new RuntimeException("Method boundary() not implemented.");
  }

 /**
  * No implementado.
  */
  public boolean touches(Geometry another) throws IllegalArgumentException{
   throw new RuntimeException("Method touches() not implemented.");
  }

 /**
  * No implementado.
  */
  public boolean disjoint(Geometry another) throws IllegalArgumentException{
   throw new RuntimeException("Method disjoint() not implemented.");
  }

 /**
  * No implementado.
  */
  public Geometry union(Geometry another){
   throw new RuntimeException("Method union() not implemented.");
  }

 /**
  * No implementado.
  */
  public Geometry difference(Geometry another){
   throw new RuntimeException("Method difference() not implemented.");
  }

 /**
  * No implementado.
  */
  public Geometry symmetricDifference(Geometry another){
   throw new RuntimeException("Method symmetricDifference() not implemented.");
  }

 /**
  * No implementado.
  */
  public Geometry convexHull() throws IllegalArgumentException{
   throw new RuntimeException("Method convexHull() not implemented.");
  }

 /**
  * No implementado.
  */
  public Geometry intersection(Geometry another) throws IllegalArgumentException{
   throw new RuntimeException("Method intersection() not implemented.");
  }

  /**
   * Tests whether the polygon is within the area defined by another
   * geometry, that is, whether its exterior ring lies inside the other
   * geometry and outside all of its interior rings.
   *
   * @param another A Surface, a Raster, or a GeometryCollection that has or
   *                contains one or more surfaces or rasters.
   * @return false if the calling geometry is outside the geometry specified
   *         by the parameter, or true in another case.
   * @throws IllegalArgumentException If the parameter has a dimension lower than 2.
   */
   public boolean within(Geometry another) throws IllegalArgumentException{
    // The dimension test runs before any type dispatch, so a collection is also rejected when its
    // reported dimension is below 2.
    if(another.getDimension()<2)
     throw new IllegalArgumentException("BasicPolygon.within(): not applicable to "+
                                        "geometries with a dimension lesser than 2.");
    if(another instanceof BasicPolygon){
     BasicPolygon surf = (BasicPolygon)another;
     BasicLineString bnd, ownBnd;
     bnd = (BasicLineString)surf.getExteriorRing();
     Envelope bndBBox = bnd.getEnvelope();
     ownBnd = (BasicLineString)getExteriorRing();
     Envelope ownBndBBox = ownBnd.getEnvelope();
     // The polygon's exterior ring must lie inside the other polygon's exterior ring, or the
     // answer is false at once.
     boolean within = BasicGeoOperators.within(ownBnd.getVertices(), true,
                                               ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                               ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                               bnd.getVertices(), true,
                                               bndBBox.getMinY(), bndBBox.getMinX(),
                                               bndBBox.getMaxY(), bndBBox.getMaxX(), true);
     if(!within) return false;
     Iterator innerBounds = surf.getInteriorRings();
     if(innerBounds == null) return true;
     // A polygon whose exterior ring lies inside one of the other polygon's holes is outside that
     // polygon's area.
     while(innerBounds.hasNext()){
      bnd = (BasicLineString)innerBounds.next();
      bndBBox = bnd.getEnvelope();
      within = BasicGeoOperators.within(ownBnd.getVertices(), true,
                                        ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                        ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                        bnd.getVertices(), true,
                                        bndBBox.getMinY(), bndBBox.getMinX(),
                                        bndBBox.getMaxY(), bndBBox.getMaxX(), true);
      if(within) return false;
     }
     return true;
    }else if(another instanceof Raster){
     // A raster is treated as its envelope.
     return within(another.getEnvelope());
    }else if(another instanceof GeometryCollection){
     Iterator primitives = ((GeometryCollection)another).getGeometries();
     // True as soon as any member contains the polygon. An empty collection gives false, members
     // of dimension below 2 are skipped, and an unsupported member type throws from the recursive
     // call.
     while(primitives.hasNext()){
      Geometry prim = (Geometry)primitives.next();
      if(prim.getDimension()>=2 && within(prim)) return true;
     }
     return false;
    }else{
     throw new IllegalArgumentException("BasicPolygon.within(): unsupported geometry.");
    }
   }

  /**
   * Tests whether the polygon is within the area defined by the specified envelope.
   * The polygon is inside the envelope if the polygon is completely inside
   * the enveloped area, that is, its interior and boundary are wholly inside.
   *
   * @param bBox An Envelope with the geometry of the area that may contain or not
   *             the calling geometry.
   * @return false if the calling polygon is outside the envelope, or true in another case.
   */
   public boolean within(Envelope bBox){
    BasicLineString ownBnd = (BasicLineString)getExteriorRing();
    Envelope ownBBox = ownBnd.getEnvelope();
    return BasicGeoOperators.within(ownBnd.getVertices(), true,
                                    ownBBox.getMinY(), ownBBox.getMinX(),
                                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                                    bBox.getMinY(), bBox.getMinX(),
                                    bBox.getMaxY(), bBox.getMaxX(), true);
   }

  /**
   * Tests whether the interior of the polygon intersects the interior of another
   * geometry and their intersection does not fully contain either geometry. This
   * function for two polygons is the same than overlaps().
   *
   * @param another A curve, polygon, raster, or geometry collection that has or
   *                contains one or more curves, polygons or rasters.
   * @return true if the calling polygon intersects another geometry, or false in
   *              another case.
   * @throws IllegalArgumentException If the parameter has a dimension lower than 1.
   */
   public boolean crosses(Geometry another) throws IllegalArgumentException{
    if(another.getDimension()<1)
     throw new IllegalArgumentException("BasicPolygon.crosses(): not applicable to "+
                                        "geometries with a dimension lesser than 1.");
    // A curve has lower dimension, so the test is handed to the curve with this polygon as its
    // argument.
    if(another instanceof Curve){
     // A polygon is of greater dimension than a curve.
     return another.crosses(this);
    }else if(another instanceof BasicPolygon){
     BasicPolygon surf = (BasicPolygon)another;
     BasicLineString bnd, ownBnd;
     bnd = (BasicLineString)surf.getExteriorRing();
     ownBnd = (BasicLineString)getExteriorRing();
     Envelope bndBBox = bnd.getEnvelope();
     Envelope ownBndBBox = getEnvelope();
     if(BasicGeoOperators.cross(ownBnd.getVertices(), true,
                                ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                bnd.getVertices(), true,
                                bndBBox.getMinY(), bndBBox.getMinX(),
                                bndBBox.getMaxY(), bndBBox.getMaxX(), true)) return true;
     Iterator ownInnerBounds = getInteriorRings();
     Iterator innerBounds = surf.getInteriorRings();
     if(ownInnerBounds==null && innerBounds==null) return false;
     // Crossing exteriors settle the answer. Otherwise the exterior of the smaller polygon, chosen
     // by box containment, is tested against the holes of the larger one.
     if(BasicGeoOperators.within(bndBBox.getMinY(), bndBBox.getMinX(),
                                 bndBBox.getMaxY(), bndBBox.getMaxX(),
                                 ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                 ownBndBBox.getMaxY(), ownBndBBox.getMaxX())){
      if(ownInnerBounds==null) return false;
      while(ownInnerBounds.hasNext()){
       ownBnd = (BasicLineString)ownInnerBounds.next();
       ownBndBBox = ownBnd.getEnvelope();
       boolean crs = BasicGeoOperators.cross(bnd.getVertices(), true,
                                             bndBBox.getMinY(), bndBBox.getMinX(),
                                             bndBBox.getMaxY(), bndBBox.getMaxX(),
                                             ownBnd.getVertices(), true,
                                             ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                             ownBndBBox.getMaxY(), ownBndBBox.getMaxX(), true);
       if(crs) return true;
      }
     }else if(BasicGeoOperators.within(ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                       ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                       bndBBox.getMinY(), bndBBox.getMinX(),
                                       bndBBox.getMaxY(), bndBBox.getMaxX())){
      if(innerBounds==null) return false;
      while(innerBounds.hasNext()){
       bnd = (BasicLineString)innerBounds.next();
       bndBBox = bnd.getEnvelope();
       boolean crs = BasicGeoOperators.cross(ownBnd.getVertices(), true,
                                             ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                             ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                             bnd.getVertices(), true,
                                             bndBBox.getMinY(), bndBBox.getMinX(),
                                             bndBBox.getMaxY(), bndBBox.getMaxX(), true);
       if(crs) return true;
      }
     }
     return false;
    }else if(another instanceof Raster){
     // A raster is reduced to its envelope.
     return crosses(another.getEnvelope());
    }else if(another instanceof GeometryCollection){
     Iterator primitives = ((GeometryCollection)another).getGeometries();
     while(primitives.hasNext()){
      Geometry prim = (Geometry)primitives.next();
      if(prim.getDimension()>=1 && crosses(prim)) return true;
     }
     return false;
    }else{
     throw new IllegalArgumentException("BasicPolygon.crosses(): unsupported geometry.");
    }
   }

  /**
   * Tests whether the interior of the polygon intersects the specified envelope.
   *
   * @param bBox An envelope that may intersects with the calling polygon.
   * @return true if the calling polygon intersects the envelope, or false in
   *              another case.
   */
   public boolean crosses(Envelope bBox) throws IllegalArgumentException{
    BasicLineString ownBnd = (BasicLineString)getExteriorRing();
    Envelope ownBndBBox = ownBnd.getEnvelope();
    boolean crs = BasicGeoOperators.cross(ownBnd.getVertices(), true,
                                          ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                          ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                          bBox.getMinY(), bBox.getMinX(),
                                          bBox.getMaxY(), bBox.getMaxX(), true);
    if(crs) return true;
    Iterator ownInnerBounds = getInteriorRings();
    if(ownInnerBounds==null) return false;
    // Holes matter only when the envelope lies within the exterior ring's box. Otherwise crossing
    // the exterior ring alone decides the answer.
    if(BasicGeoOperators.within(bBox.getMinY(), bBox.getMinX(),
                                bBox.getMaxY(), bBox.getMaxX(),
                                ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                ownBndBBox.getMaxY(), ownBndBBox.getMaxX())){
     while(ownInnerBounds.hasNext()){
      ownBnd = (BasicLineString)ownInnerBounds.next();
      ownBndBBox = ownBnd.getEnvelope();
      if(BasicGeoOperators.cross(ownBnd.getVertices(), true,
                                 ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                 ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                 bBox.getMinY(), bBox.getMinX(),
                                 bBox.getMaxY(), bBox.getMaxX(), true)) return true;
     }
    }
    return false;
   }

  /**
   * Tests whether the interior of the polygon intersects the interior of another
   * geometry, but is not completely contained in that another geometry. This method
   * is the same as crosses().
   *
   * @param another A surface, a raster or a geometry collection that has or
   *                contains one or more surfaces or rasters.
   * @return true if both instances overlaps, or false in
   *              another case.
   * @throws IllegalArgumentException If the geometry is not applicable to the
   *            operation.
   */
   public boolean overlaps(Geometry another) throws IllegalArgumentException{
    // Any Surface is passed to crosses(), which handles only BasicPolygon among surfaces. Other
    // surface types end in its "unsupported geometry" exception.
    if(another instanceof Surface){
     return crosses(another);
    }else if(another instanceof Raster){
     return overlaps(another.getEnvelope());
    }else if(another instanceof GeometryCollection){
     Iterator primitives = ((GeometryCollection)another).getGeometries();
     while(primitives.hasNext()){
      Geometry prim = (Geometry)primitives.next();
      if(prim.getDimension()>=2 && overlaps(prim)) return true;
     }
     return false;
    }else{
     throw new IllegalArgumentException("BasicPolygon.overlaps(): only with a surface "+
                                        "or raster can be tested.");
    }
   }

  /**
   * Tests whether the interior of the polygon overlaps the specified envelope.
   * This method is the same as crosses().
   *
   * @param bBox An envelope that may overlap with the calling polygon.
   * @return true if the calling polygon overlaps the envelope, or false in
   *              another case.
   */
   public boolean overlaps(Envelope bBox) throws IllegalArgumentException{
    return crosses(bBox);
   }

  /**
   * Tests whether the polygon intersects another geometry. This
   * method is the opposite of disjoint(), that is, a.intersects(b) == ! a.disjoint(b)
   * or !a.intersects(b) == a.disjoint(b). If two polygons touches by one of their
   * sides or parts of their boundaries, the result is true.
   *
   * @param another A geometry of any type and dimension.
   * @return True if the geometries are not disjoint (one is inside the other or they
   *              touches or intersects) and false in another case.
   */
   public boolean intersects(Geometry another) throws IllegalArgumentException{
    // Points and line strings carry their own polygon test, so the call is handed to them.
    if(another instanceof Point){
     return another.intersects(this);
    }else if(another instanceof LineString){
     return another.intersects(this);
    }else if(another instanceof BasicPolygon){
     BasicPolygon surf = (BasicPolygon)another;
     BasicLineString bnd, ownBnd;
     bnd = (BasicLineString)surf.getExteriorRing();
     Envelope bndBBox = bnd.getEnvelope();
     ownBnd = (BasicLineString)getExteriorRing();
     Envelope ownBndBBox = ownBnd.getEnvelope();
     // Polygons whose exterior rings do not meet cannot intersect, whatever holes they have.
     boolean inters = BasicGeoOperators.intersect(ownBnd.getVertices(), true,
                                                  ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                                  ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                                  bnd.getVertices(), true,
                                                  bndBBox.getMinY(), bndBBox.getMinX(),
                                                  bndBBox.getMaxY(), bndBBox.getMaxX(), true);
     if(!inters) return false;
     Iterator ownInnerBounds = getInteriorRings();
     Iterator innerBounds = surf.getInteriorRings();
     if(ownInnerBounds==null && innerBounds==null) return true;
     boolean withi;
     // Touching exteriors still leave the polygons apart if the smaller one lies wholly inside a
     // hole of the larger. Which polygon can be the smaller one is decided from the two boxes.
     if(BasicGeoOperators.within(bndBBox.getMinY(), bndBBox.getMinX(),
                                 bndBBox.getMaxY(), bndBBox.getMaxX(),
                                 ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                 ownBndBBox.getMaxY(), ownBndBBox.getMaxX())){
      if(ownInnerBounds==null) return true;
      while(ownInnerBounds.hasNext()){
       ownBnd = (BasicLineString)ownInnerBounds.next();
       ownBndBBox = ownBnd.getEnvelope();
       withi = BasicGeoOperators.within(bnd.getVertices(), true,
                                        bndBBox.getMinY(), bndBBox.getMinX(),
                                        bndBBox.getMaxY(), bndBBox.getMaxX(),
                                        ownBnd.getVertices(), true,
                                        ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                        ownBndBBox.getMaxY(), ownBndBBox.getMaxX(), true);
       if(withi) return false;
      }
     }else if(BasicGeoOperators.within(ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                       ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                       bndBBox.getMinY(), bndBBox.getMinX(),
                                       bndBBox.getMaxY(), bndBBox.getMaxX())){
      if(innerBounds==null) return true;
      while(innerBounds.hasNext()){
       bnd = (BasicLineString)innerBounds.next();
       bndBBox = bnd.getEnvelope();
       withi = BasicGeoOperators.within(ownBnd.getVertices(), true,
                                        ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                        ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                        bnd.getVertices(), true,
                                        bndBBox.getMinY(), bndBBox.getMinX(),
                                        bndBBox.getMaxY(), bndBBox.getMaxX(), true);
       if(withi) return false;
      }
     }
     return true;
    }else if(another instanceof Raster){
     return intersects(another.getEnvelope());
    }else if(another instanceof GeometryCollection){
     Iterator primitives = ((GeometryCollection)another).getGeometries();
     while(primitives.hasNext())
      if(intersects((Geometry)primitives.next())) return true;
     return false;
    }else{
     throw new IllegalArgumentException("BasicPolygon.intersects(): unsupported geometry.");
    }
   }

 /**
 * Computes if the geometry intersects or not the specified envelope.
 *
 * @param bBox An envelope (an area) that may intersect the polygon.
 * @return true if both geometries intersect, and false in another case.
 **/

   public boolean intersects(Envelope bBox){
    BasicLineString ownBnd = (BasicLineString)getExteriorRing();
    Envelope ownBndBBox = ownBnd.getEnvelope();
    boolean inters = BasicGeoOperators.intersect(ownBnd.getVertices(), true,
                                                 ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                                 ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                                 bBox.getMinY(), bBox.getMinX(),
                                                 bBox.getMaxY(), bBox.getMaxX(), true);
    if(!inters) return false;
    Iterator ownInnerBounds = getInteriorRings();
    if(ownInnerBounds==null) return true;
    // An envelope lying wholly inside one hole of this polygon does not touch it, although it may
    // fall within the exterior ring's box.
    if(BasicGeoOperators.within(bBox.getMinY(), bBox.getMinX(),
                                bBox.getMaxY(), bBox.getMaxX(),
                                ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                ownBndBBox.getMaxY(), ownBndBBox.getMaxX())){
     while(ownInnerBounds.hasNext()){
      ownBnd = (BasicLineString)ownInnerBounds.next();
      ownBndBBox = ownBnd.getEnvelope();
      if(BasicGeoOperators.within(bBox.getMinY(), bBox.getMinX(),
                                  bBox.getMaxY(), bBox.getMaxX(),
                                  ownBnd.getVertices(), true,
                                  ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                  ownBndBBox.getMaxY(), ownBndBBox.getMaxX(), true))
       return false;
     }
    }
    return true;
   }

  /**
   * Creates and returns a copy of this polygon object.
   * The centroid is cloned, the area and the perimeter are copied, and the
   * rings are shared with this polygon.
   *
   * @param none
   * @return The copy of this polygon.
   */
  public Object clone(){
   // The new polygon shares the same boundaries list and takes its ring count from it at this
   // moment. A ring changed through one polygon is seen by both.
   BasicPolygon newPolygon = new BasicPolygon(getEnvelope(), boundaries);
   // The cached centroid, perimeter and area are copied so the clone does not recompute them. A
   // centroid not yet computed stays unset in the clone.
   newPolygon.centroid = (centroid == null) ? null : (BasicPoint)centroid.clone();
   newPolygon.perimeter = perimeter;
   newPolygon.area = area;
   return newPolygon;
  }

 /**
 * Generates a buffer around a polygon. If the polygon has no interior rings, the
 * buffer geometry is a polygon. If the polygon has one
 * or more interior rings, the result is alway a multipolygon.
 * Both the interior and
 * the exterior buffers are created to preserve a minimum distance to any part of the
 * polygon. When a buffer is created around an area, the interior of the area is also
 * contained in the buffer.
 *
 * @param  distance   the distance defining the bounds of the buffer with
 *              distance <tt>disance</tt>.
 * @param  tolerance   amount of error allowed when approximating curves by
 *              linearisation.
 * @param  toleranceIsRelative   if true, the tolerance parameter is relative
 *              to the bounding box of the geometry.
 * @return   The buffer created around the object.
 * @throws IllegalArgumentException   If the the object specified for the buffer is
 *              incorrect. The message of the exception details
 *              the problem.
 **/

  public Geometry buffer(double distance, double tolerance, boolean toleranceIsRelative)
   throws IllegalArgumentException{
   BasicLinearRing outerB = (BasicLinearRing)getExteriorRing();
   // The exterior ring's buffer comes back as a polygon. It is placed first in the multipolygon,
   // followed by one buffer per hole in ring order.
   BasicPolygon outerBuffer = (BasicPolygon)outerB.buffer(distance, tolerance, toleranceIsRelative);
   // A polygon without holes returns the plain exterior buffer and not a one-member multipolygon.
   if(getNumInteriorRings()>0){
    Vector buffer = new Vector();
    buffer.addElement(outerBuffer);
    Iterator i = getInteriorRings();
    while(i.hasNext()){
     buffer.addElement(((BasicLinearRing)i.next()).buffer(distance, tolerance,
               toleranceIsRelative, -1));
    }
    return new BasicMultiPolygon(buffer);
   }else{
    return outerBuffer;
   }
  }

 /**
 * Computes the shortest distance between the polygon and another geometry, or zero
 * if one geometry is within the other or intersects with it. Both geometries must belong
 * to the same spatial reference system.
 *
 * @param another   Another geometry.
 * @return The shortest distance between the polygon and another geometry, in the
 *         same units that any of the polygon coordinates.
 **/

  public double distance(Geometry another){
    // Points and line strings compute the distance themselves, with this polygon as the argument.
    if(another instanceof BasicPoint){
     return another.distance(this);
    }else if(another instanceof BasicLineString){
     return another.distance(this);
    }else if(another instanceof BasicPolygon){
     BasicPolygon surf = (BasicPolygon)another;
     BasicLineString bnd, ownBnd;
     bnd = (BasicLineString)surf.getExteriorRing();
     Envelope bndBBox = bnd.getEnvelope();
     ownBnd = (BasicLineString)getExteriorRing();
     Envelope ownBndBBox = ownBnd.getEnvelope();
     double dist = BasicGeoOperators.distance(ownBnd.getVertices(), true, false,
                                              ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                              ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                              bnd.getVertices(), true, false,
                                              bndBBox.getMinY(), bndBBox.getMinX(),
                                              bndBBox.getMaxY(), bndBBox.getMaxX(), true);
     // A nonzero distance between the exterior rings is final. A zero may still hide a gap if one
     // polygon sits inside a hole of the other, which the steps below look for.
     if(dist!=0) return dist;
     Iterator ownInnerBounds = getInteriorRings();
     Iterator innerBounds = surf.getInteriorRings();
     if(ownInnerBounds==null && innerBounds==null) return 0.0;
     // When the other polygon's box lies inside this polygon's box, its exterior may lie in one of
     // this polygon's holes. The first nonzero distance to such a hole is returned.
     if(BasicGeoOperators.within(bndBBox.getMinY(), bndBBox.getMinX(),
                                 bndBBox.getMaxY(), bndBBox.getMaxX(),
                                 ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                 ownBndBBox.getMaxY(), ownBndBBox.getMaxX())){
      if(ownInnerBounds==null) return 0.0;
      while(ownInnerBounds.hasNext()){
       ownBnd = (BasicLineString)ownInnerBounds.next();
       ownBndBBox = ownBnd.getEnvelope();
       dist = BasicGeoOperators.distance(bnd.getVertices(), true, false,
                                         bndBBox.getMinY(), bndBBox.getMinX(),
                                         bndBBox.getMaxY(), bndBBox.getMaxX(),
                                         ownBnd.getVertices(), true, true,
                                         ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                         ownBndBBox.getMaxY(), ownBndBBox.getMaxX(), true);
       if(dist!=0.0) return dist;
      }
     }else if(BasicGeoOperators.within(ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                       ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                       bndBBox.getMinY(), bndBBox.getMinX(),
                                       bndBBox.getMaxY(), bndBBox.getMaxX())){
      if(innerBounds==null) return 0.0;
      while(innerBounds.hasNext()){
       bnd = (BasicLineString)innerBounds.next();
       bndBBox = bnd.getEnvelope();
       dist = BasicGeoOperators.distance(ownBnd.getVertices(), true, false,
                                         ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                         ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                         bnd.getVertices(), true, true,
                                         bndBBox.getMinY(), bndBBox.getMinX(),
                                         bndBBox.getMaxY(), bndBBox.getMaxX(), true);
       if(dist!=0.0) return dist;
      }
     }
     return 0.0;
    }else if(another instanceof Raster){
     BasicLineString ownBnd = (BasicLineString)getExteriorRing();
     Envelope ownBndBBox = ownBnd.getEnvelope();
     Envelope bBox = another.getEnvelope();
     // The envelope becomes a closed ring of five vertices, row 0 holding Y and row 1 holding X,
     // with the first corner repeated at the end. For minX 0, maxX 10, minY 0, maxY 5 this gives Y
     // {0, 0, 5, 5, 0} and X {0, 10, 10, 0, 0}.
     double temp [][] = {{bBox.getMinY(), bBox.getMinY(),
                          bBox.getMaxY(), bBox.getMaxY(), bBox.getMinY()},
                         {bBox.getMinX(), bBox.getMaxX(),
                          bBox.getMaxX(), bBox.getMinX(), bBox.getMinX()}};
     double dist;
     if((dist=BasicGeoOperators.distance(ownBnd.getVertices(), true, false,
                                         ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                         ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                         temp, true, false,
                                         bBox.getMinY(), bBox.getMinX(),
                                         bBox.getMaxY(), bBox.getMaxX(), true))!=0) return dist;
     Iterator ownInnerBounds = getInteriorRings();
     if(ownInnerBounds==null) return 0.0;
     // The polygon's holes are checked only after the exterior ring has given zero. The first
     // nonzero distance to a hole is taken as the result.
     while(ownInnerBounds.hasNext()){
      ownBnd = (BasicLineString)ownInnerBounds.next();
      ownBndBBox = ownBnd.getEnvelope();
      if((dist=BasicGeoOperators.distance(ownBnd.getVertices(), true, false,
                                          ownBndBBox.getMinY(), ownBndBBox.getMinX(),
                                          ownBndBBox.getMaxY(), ownBndBBox.getMaxX(),
                                          temp, true, false,
                                          bBox.getMinY(), bBox.getMinX(),
                                          bBox.getMaxY(), bBox.getMaxX(), true))!=0) return dist;
     }
     return 0.0;
    }else if(another instanceof GeometryCollection){
     // Starting at infinity means an empty collection returns Double.POSITIVE_INFINITY. A member
     // at distance zero ends the search early, since nothing can be nearer.
     double minDist = Double.POSITIVE_INFINITY;
     Iterator primitives = ((GeometryCollection)another).getGeometries();
     double dist;
     while(primitives.hasNext()){
      dist = distance((Geometry)primitives.next());
      if(dist==0.0) return 0.0;
      minDist = Math.min(minDist, dist);
     }
     return minDist;
    }else{
     // Unsupported geometry types give infinity here, whereas the predicate methods throw
     // IllegalArgumentException for them.
     return Double.POSITIVE_INFINITY;
    }
  }

 /**
 * Distance between the polygon and an envelope. Always returns zero.
 *
 * @param bBox   An envelope.
 * @return 0.0
 **/

  public double distance(Envelope bBox){
   return 0.0;
  }

 /**
  * Returns the text description of the surface.
  *
  * @param none
  * @return A text string describing the geometry.
  */
  public String toString(){
   StringBuffer strBuf = new StringBuffer();
   strBuf.append("Polygon");
   strBuf.append("\n");
   strBuf.append(" Exterior ring:\n");
   strBuf.append("\n");
   // Needs at least the exterior ring. An empty polygon cannot be printed, because the list lookup
   // fails.
   strBuf.append(boundaries.get(0).toString());
   strBuf.append("\n");
   strBuf.append(" ("+(bnum-1)+") Inner rings:\n");
   strBuf.append("\n");
   // Inner rings start at list position 1, after the exterior ring.
   for(int i=1; i<bnum; i++){
    strBuf.append(boundaries.get(i).toString());
    strBuf.append("\n");
   }
   return strBuf.toString();
  }

}
