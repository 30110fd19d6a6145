/*
 * Supplies the numeric shape type code from the subclass's ShapeType.
 */
package gis.shared.shapefile;

public abstract class AbstractArcGeometry implements IArcEntity
{

	public final int getShapeType()
	{
		return getShapeTypeEnum().getValue();
	}

}
