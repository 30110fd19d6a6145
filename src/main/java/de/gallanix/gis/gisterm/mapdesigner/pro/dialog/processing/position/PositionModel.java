/*
 * Holds the x and y values edited in the positioning dialog. It also keeps the page size and the
 * object size needed to check that the object stays on the page. Both coordinates start from the
 * object's current position, converted to the page's default unit and rounded. getPosition turns
 * whatever values are current back into a position.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.position;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class PositionModel implements IPositionModel {
	private final ObjectModel<Quantity> xModel;
	private final ObjectModel<Quantity> yModel;

	private final PhysicalDimension pageSize;
	private final PhysicalDimension objectSize;

	/**
	 * The object's size is kept so isLegal can subtract it from the page size.
	 */
	public PositionModel(
			final PhysicalDimension size,
			final PhysicalArea area) {
		pageSize = size;
		objectSize = area.getSize();
		final PhysicalPosition position = area.getPosition();

		this.xModel = new ObjectModel<Quantity>(
				position.getX()
						.convertedTo(PageConfiguration.DEFAULT_UNIT)
						.roundedTo(2));
		this.yModel = new ObjectModel<Quantity>(
				position.getY()
						.convertedTo(PageConfiguration.DEFAULT_UNIT)
						.roundedTo(2));
	}

	@Override
	public ObjectModel<Quantity> getXModel() {
		return xModel;
	}

	@Override
	public ObjectModel<Quantity> getYModel() {
		return yModel;
	}

	/**
	 * Built from the current model values, which may differ from the object's original unrounded
	 * position.
	 */
	public PhysicalPosition getPosition() {
		return new PhysicalPosition(xModel.getValue(), yModel.getValue());
	}

	/**
	 * Legal when all of the object's edges stay within the page. For example, page width
	 * 210 and object width 50 allow x up to 160.
	 */
	@Override
	public boolean isLegal() {
		// Both bounds are inclusive: in the example, x = 0 and x = 160 pass, but any x above 160
		// fails. An object larger than the page makes the upper bound negative, so no position is
		// legal.
		return Quantity.ZERO.lessOrMeets(xModel.getValue())
				&& Quantity.ZERO.lessOrMeets(yModel.getValue())
				&& xModel.getValue().lessOrMeets(pageSize.getWidth().minus(objectSize.getWidth()))
				&& yModel.getValue().lessOrMeets(pageSize.getHeight().minus(objectSize.getHeight()));
	}

	@Override
	public void addChangeListener(final IChangeListener inputValidListener) {
		// Registered on both models, so an edit of either coordinate reaches the listener.
		xModel.addChangeListener(inputValidListener);
		yModel.addChangeListener(inputValidListener);
	}
}
