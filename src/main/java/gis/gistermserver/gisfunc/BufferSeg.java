/*
 * Shared view of line and arc segments: endpoints and intersection-point flags.
 */
package gis.gistermserver.gisfunc;

public interface BufferSeg
{

    public BufferPoint start();

    public BufferPoint end();

    public boolean hasIntPoint1();

    public boolean hasIntPoint2();

}
