/*
 * Segment view: two end points and whether two intersection points exist.
 */
package gis.geometry.functions;

public interface BufferSeg 
{
    public BufferPoint start();
    public BufferPoint end();
    public boolean hasIntPoint1();
    public boolean hasIntPoint2();
}
