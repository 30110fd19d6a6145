/*
 * Segment between two buffer points with an optional first and second intersection point and an id
 * that stays -1 unless given. Both hasIntPoint checks test only for null, and toString adds
 * intersection lines only for points that are set.
 */
package gis.geometry.functions;

public class LineSeg implements BufferSeg
{
	public BufferPoint start, end;
	public BufferPoint intPoint1 = null, intPoint2 = null;
	public int id = -1;
	LineSeg(BufferPoint p1, BufferPoint p2) 
	{
		start = p1;
		end = p2;
	}
	LineSeg(BufferPoint p1, BufferPoint p2,int i) 
	{
		start = p1;
		end = p2;
		id = i;
	}
	public BufferPoint start() {return start;}
	public BufferPoint end() {return end;}
	public boolean hasIntPoint1()
	{	
		if(intPoint1==null)
			return false;
		else
			return true;
	}
	public boolean hasIntPoint2()
	{
		if(intPoint2==null)
			return false;
		else
			return true;
	}
	
	public String toString()
	{
		String v = new String();
		v = "LineSeg"+"\nstart: "+start+"\nend:   "+end;
			if(this.hasIntPoint1())
				v+="\nint1:  "+intPoint1;
			if(this.hasIntPoint2())
				v+="\nint2:  "+intPoint2;
		return v;
	}
}
