/*
 * Base class for style preview panels that draw a fixed set of sketch objects in a map preview.
 * The constructor asks the subclass for the sketch objects once, puts them on an uneditable sketch
 * layer, and then keeps the preview in step with the model. On every model change, isModelValid
 * decides whether the layer is shown or the preview is cleared.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.map.layer.sketch.ISketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.UneditableSketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.preview.MapPreviewComponent;

import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.IComponentContainer;

public abstract class AbstractStylePreviewPanel implements IComponentContainer {

	private final AbstractStyleEditModel model;
	private final ISketchLayer sketchLayer;
	private final MapPreviewComponent mapPreviewComponent;

	public AbstractStylePreviewPanel(AbstractStyleEditModel model) {
		Ensure.ensureArgumentNotNull(model);
		this.model = model;
		// This abstract method runs before any subclass constructor body, so overrides must not
		// rely on subclass fields.
		ISketchObject[] sketchObjects = createSketchObjects(model.getCurrentProperties());
		sketchLayer = new UneditableSketchLayer();
		// The objects are added once; later model changes do not rebuild them.
		for (int index = 0; index < sketchObjects.length; index++) {
			sketchLayer.getGraphicsObjectList().add(sketchObjects[index]);
		}
		// Must exist before the listener is registered and before updatePreview runs, since both
		// use it.
		this.mapPreviewComponent = new MapPreviewComponent();
		model.addChangeListener(new IChangeListener() {
			@Override
			public void stateChanged() {
				updatePreview();
			}
		});
		// Sets the initial state so that a model that is already invalid starts with an empty
		// preview.
		updatePreview();
	}

	@Override
	public final JComponent getContent() {
		return mapPreviewComponent.getContent();
	}

	private void updatePreview() {
		if (isModelValid(model)) {
			// Passing null clears the preview instead of drawing the sketch objects with an
			// incomplete style.
			mapPreviewComponent.setPreviewLayer(sketchLayer);
		}
		else {
			mapPreviewComponent.setPreviewLayer(null);
		}
	}

	protected abstract ISketchObject[] createSketchObjects(ISketchGraphicsProperties properties);

	protected abstract boolean isModelValid(AbstractStyleEditModel model);

}
