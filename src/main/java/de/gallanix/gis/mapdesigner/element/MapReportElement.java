/*
 * A report element for a map that holds no map data itself: map model and rendering options are
 * read from, or written to, the providers given at construction, while the coordinate border,
 * scale bar flag and visibility are kept here. Each setter notifies the content listeners through
 * fireStateChanged; setVisible does so only when the value actually changes. Listeners join and
 * leave through addContentChangeListener and removeContentChangeListener.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.expansion.FreeResizableExpansion;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

import gis.gisterm.map.IMapModelProvider;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public class MapReportElement extends AbstractReportElement<MapDesignerReportElementType>
		implements
			IMapModelProvider,
			IMapRenderingOptionsProvider {

	private ICoordinateBorder coordinateBorder;
	/**
	 * Listeners told about any content change: coordinate border, scale bar, visibility or
	 * rendering options.
	 */
	private final ListenerList<IChangeListener> contentChangeListener;
	private final IMapModelProvider mapModelprovider;
	private final IMapRenderingOptionsProvider optionsProvider;

  private boolean scaleBarVisible;
  private boolean visible;

	public MapReportElement(IMapModelProvider mapModelProvider,
                          IMapRenderingOptionsProvider optionsProvider) {
		this.scaleBarVisible = false;
		// A new map is shown; hiding it keeps its place in the design.
		this.visible = true;
    // The false flag is the same active flag the map persister passes, so a new map starts with
    // its coordinate border switched off.
    this.coordinateBorder = new CoordinateBorder(false);
		this.contentChangeListener = new ListenerList<IChangeListener>();
		this.mapModelprovider = mapModelProvider;
		this.optionsProvider = optionsProvider;
	}

	/**
	 * Nothing is stored here; each call reads through to the options provider, so every element
	 * sharing that provider sees the same options.
	 */
	@Override
	public MapRenderingOptions getRenderingOptions() {
		return optionsProvider.getRenderingOptions();
	}

	/**
	 * Sets the options on the provider the element was built with (the map design) and notifies the
	 * content listeners.
	 */
	@Override
	public void setRenderingOptions(MapRenderingOptions mapRenderingOptions) {
		optionsProvider.setRenderingOptions(mapRenderingOptions);
		fireStateChanged();
	}

	public IExpansion getExpansion() {
		// Each call returns a new expansion whose starting size is 15 by 10 centimetres.
		PhysicalDimension initialElementSize = new PhysicalDimension(15.0, 10.0, Unit.CENTIMETER);
		return new FreeResizableExpansion(initialElementSize);
	}

	@Override
	public MapDesignerReportElementType getType() {
		return MapDesignerReportElementType.TYPE_MAP;
	}

	public boolean supportsBorder() {
		return true;
	}

	@Override
	public IMapModel getMapModel() {
		// Asked on every call, so a model replaced in the provider is seen at once.
		return mapModelprovider.getMapModel();
	}

	public ICoordinateBorder getCoordinateBorder() {
		return coordinateBorder;
	}

	/**
	 * Notifies even when the same border is set again; unlike setVisible there is no equality
	 * check.
	 */
	public void setCoordinateBorder(ICoordinateBorder border) {
		this.coordinateBorder = border;
		fireStateChanged();
	}

	public void fireStateChanged() {
		// Calls stateChanged on each listener in turn; listeners are not told which property
		// changed.
		contentChangeListener.forAllDo(new IClosure<IChangeListener>() {

			@Override
			public void execute(IChangeListener argument) {
				argument.stateChanged();
			}
		});
	}

	public void addContentChangeListener(IChangeListener changeListener) {
		contentChangeListener.add(changeListener);
	}

	public void removeContentChangeListener(IChangeListener changeListener) {
		contentChangeListener.remove(changeListener);
	}

  /**
   * Like setCoordinateBorder, this notifies on every call, even if the flag is unchanged.
   */
  public void setScaleBarVisible(boolean scaleBarVisible) {
    this.scaleBarVisible = scaleBarVisible;
    fireStateChanged();
  }

  public boolean isScaleBarVisible() {
    return scaleBarVisible;
  }

  /**
   * Whether the map content is shown; notifies the content listeners only on a change.
   */
  public void setVisible(boolean visible) {
    if (this.visible == visible) {
      return;
    }
    this.visible = visible;
    fireStateChanged();
  }

  public boolean isVisible() {
    return visible;
  }
}
