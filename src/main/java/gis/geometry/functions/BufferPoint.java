/*
 * Holds one northing/easting coordinate plus flags for buffer work: whether the point is within,
 * an intersection index (intPoint, -1 meaning none), the two ids that formed an intersection, and
 * an origin. Every field is public and mutable, and each constructor sets only some of them,
 * leaving the rest at -1 or false.
 */
package gis.geometry.functions;

public final class BufferPoint {
	BufferPoint(double N, double E) 
	{	northing = N;
		easting = E;
		within = false;
	}
	BufferPoint(double N, double E, boolean within) 
	{	northing = N;
		easting = E;
		this.within =within;
	}
	BufferPoint(double N, double E, int intPoint) 
	{	northing = N;
		easting = E;
		within = false;
		this.intPoint =intPoint;
	}
	BufferPoint(double N, double E, int intPoint,int id1,int id2) 
	{	northing = N;
		easting = E;
		within = false;
		this.intPoint =intPoint;
		intPointid1=id1;
		intPointid2=id2;
	}
	BufferPoint(double N, double E, int intPoint,int o) 
	{	northing = N;
		easting = E;
		within = false;
		this.intPoint =intPoint;
		origin = o;
	}

	final boolean isIntPoint() 
	{	
		if(intPoint<0)
			return false;
		else
			return true;
	}
	final void isWithin(boolean within) {this.within = within;}
	final void intPoint(int ip) {intPoint=ip;}
	/**
	 * Matches only on the ordered id pair: (3,5) against (5,3) is false, and if either point's
	 * first id is still -1 the result is false even when both are unset.
	 */
	final boolean isEqualIntPoint(BufferPoint bp) 
	{
			if(bp.intPointid1!=-1 && intPointid1!=-1)
			{
				if(bp.intPointid1==intPointid1 && bp.intPointid2==intPointid2)
					return true;
				else
					return false;
			}
			else
				return false;
	}

	public String toString()
	{
		return "N:"+northing+",E:"+easting+",within:"+within+",ID("+intPointid1+","+
				intPointid2+"),o:"+origin+",intP:"+isIntPoint()+","+intPoint;
	}

	final double[] coordinates() {	return new double[] {northing, easting}; 	}
	public double northing,easting;
	public boolean within;
	public int intPoint=-1,origin = -1,intPointid1=-1,intPointid2=-1;
}
