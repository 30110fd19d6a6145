/*
 * Polyline variant with a trailing per-point value block; parts added through addPolylinePart join
 * the box and point count via addPart.
 */
package gis.shared.shapefile;

public abstract class AbstractExtendedArcArc
        extends AbstractExtendedArcBoxedParts
        implements
            IArcArc
{

    public AbstractExtendedArcArc()
    {
        super();
    }

    public AbstractExtendedArcArc(byte[] rec)
    {
        super(rec);
    }

    @Override
    public void addPolylinePart(final ArcPart part)
    {
        addPart(part);

    }
}
