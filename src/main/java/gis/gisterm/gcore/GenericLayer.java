package gis.gisterm.gcore;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.layer.LayerIdentifier;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.layer.role.ILayerRole;
import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionStrategy;
import de.gallanix.gis.gisterm.map.layer.selection.IGeometryObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;

import gis.gisterm.gcore.display.mode.edit.IEditStateListener;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;

/**
 * Represents a layer object suitable for displaying data within a map component.<br>
 * The data source of the layer is provided by an instance of the ILayerDataProvider interface,
 * the painting is done by an ILayerRenderer instance.
 */
public interface GenericLayer extends NamedLayer {

	/**
	 * set the visibility of this layer
	 */
	public void setVisible( boolean v );

	/**
	 * checks if this layer is visible
	 */
	public boolean isVisible();

	/**
	 * returns the extent (bounding box) of the data contained in this layer.
	 */
	public IWorldBox getExtent();

	/**
	 * returns the type of geometry data that may be contained in this layer.
	 */
	public GeometryType getGeometryType();

	/**
	 * @return the FeatureInfo handler attached to this layer
	 */
	public IFeatureInfoHandler< ? > getFeatureInfoHandler();

	/**
	 * set a new feature info handler for this layer.
	 */
	public void setFeatureInfoHandler( IFeatureInfoHandler< ? > handler );

	/**
	 * help to remove this layer from system and freeing all used resources.
	 */
	public void free();

	/**
	 * Shows the properties dialog of this layer within the given dialog context.
	 */
	public void showPropertiesDialog( final IPropertiesDialogContext propertiesDialogContext );

	/**
	 * Paints this layer into the given world graphics, with the render context of the current
	 * paint pass. Visibility and scale range are queried through separate methods of this
	 * interface.
	 */
	public void paint( IWorldGraphics worldGraphics, IRenderContext renderContext );

	/**
	 * Indicates whether this layer can be visible at the given scale
	 */
	public boolean isVisible( IScaleProvider scaleProvider );

	/**
	 * query this layer for its data source.
	 */
	public ILayerDataProvider getDataProvider();

	/**
	 * query this layer for its scale range
	 */
	public IScaleRange getScaleRange();

	/**
	 * helper method to zoom to a given worldbox.
	 */
	@Deprecated
	public void zoomTo( IWorldBox box );

	/**
	 * @return the renderer used to paint this layer
	 */
	public ILayerRenderer getRenderer();

	/**
	 * get the actual selection strategy, this layer is using for object selection
	 */
	public IGeometryObjectSelectionStrategy getObjectSelectionStrategy();

	/**
	 * setup the extent of this layer.
	 */
	public void setExtent( IWorldBox newExtent );

	/** register a EditStatechangeListener to this layer to be notified when a layer is edited. */
	public void addEditStateListener( IEditStateListener listener );

	/** remove a EditStateChangeListener from this layers notifier list */
	public void removeEditStateListener( IEditStateListener listener );

	/**
	 * @return the intersection strategy of this layer
	 */
	public IIntersectionStrategy getIntersectionStrategy();

	/**
	 * @return the visibility model of this layer with that its visibility can be state-dependently
	 *         controlled
	 */
	public VisibilityModel getVisibilityModel();
	
	/**
	 * @return the {@link BaseGeometryType} of the geometries of this layer
	 */
	public BaseGeometryType getBaseGeometryType();
	
	/**
	 * checks whether this layer is within its scale range for the given scale provider
	 */
	public boolean isInScaleRange(final IScaleProvider scaleProvider);

	/**
	 * The base scale of this layer. If you want to just know, whether the layer is in scale, use
	 * {@link #isInScaleRange(IScaleProvider)} instead.
	 */
	public double getBaseScale();

	/**
	 * @return a representation of the copyright image text
	 */
	public LayerCopyrightImageProperties getCopyrightImageProperties();
	
	/**
	 * @param rolePOJO Interface Pojo to check if the Layer fullfills the role
	 */
	public <T extends GenericLayer> boolean hasRole( final Class< T > rolePOJO );
	
	/**
	 * Role-Access to the underlying layer operations
	 * 
	 * @param rolePOJO Interface Pojo to check if the Layer fullfills the role
	 */
	public <T extends GenericLayer> T getRole(final Class<T> rolePOJO);
	
	/**
	 * Adds a role to this layer. Roles are looked up by interface class through hasRole and
	 * getRole, whose type bound requires that class to extend GenericLayer.
	 */
	public void addRole(final ILayerRole role);
	
	/**
	 * Returns the output formats offered for GetMap requests on this layer.
	 */
	public GetMapOutputFormatList getOutputFormatList();
	
	/**
	 * whether the legend icon of this layer is printed to the generated legend
	 */
	public boolean isLegendPrintEnabled();

	/**
	 * enables or disables the printing of the legend icon of this layer to the generated legend
	 */
	public void setLegendPrintEnabled(final boolean legendPrintEnabled);
	
	/**
	 * Identity of this layer, e.g. the key of its edit session; stays the same for the layer's life.
	 */
	public LayerIdentifier getIdentifier();

}
