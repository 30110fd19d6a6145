/*
 * Polygon variant with the trailing per-point block. Outer and hole parts are passed with this
 * shape to ArcPolygonUtilities, and the no-argument constructor starts from an empty box and part
 * list.
 */
package gis.shared.shapefile;

import java.util.ArrayList;

public abstract class AbstractExtendedArcPolygon
        extends AbstractExtendedArcBoxedParts
        implements
            IArcPolygon
{

    public AbstractExtendedArcPolygon()
    {
        super(new ArcBox(), new ArrayList<ArcPart>());
    }

    public AbstractExtendedArcPolygon(byte[] rec)
    {
        super(rec);
    }

    @Override
    public void addOuterPart(final ArcPart outerPart)
    {
        ArcPolygonUtilities.addOuterPart(outerPart, this);
    }

    @Override
    public void addHolePart(final ArcPart holePart)
    {
        ArcPolygonUtilities.addHolePart(holePart, this);
    }
}
