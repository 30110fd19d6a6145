package gis.gisterm.gcore;

/** interface for all rendering capable objects */
@Deprecated
public interface IGraphicsPrimitive {
	/**
	 * In GraphicsPrimitive, validate pushes the update box first and then validates the layer.
	 */
	public void validate();

	public void pushUpdateBox();

	public void paint( final IWorldGraphics g );
}
