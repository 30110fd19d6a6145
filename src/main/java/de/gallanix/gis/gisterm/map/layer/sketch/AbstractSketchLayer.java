/*
 * Base for map layers that collect sketch objects drawn by the user. Once a display control is
 * attached through setNewGeometryControl, the control reports each new primitive to the internal
 * listener. If this layer is the selected layer, the listener converts the event with the current
 * factory and appends the result to the graphics object list. The renderer created in the
 * constructor draws from that same list.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.display.INewGeometryControl;
import de.gallanix.gis.gisterm.map.layer.INewGeometryConsumer;
import de.gallanix.gis.gisterm.map.layer.graphics.AbstractGraphicsObjectContainingLayer;
import de.gallanix.gis.gisterm.map.layer.graphics.IGraphicsObjectContainingLayerVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.render.SketchLayerRenderer;

import gis.gisterm.GisTermIcons;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.gcore.DisplayNewPrimitiveListener;
import gis.gisterm.map.legend.IconedLayerLegendRenderer;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractSketchLayer extends AbstractGraphicsObjectContainingLayer
    implements ISketchLayer, INewGeometryConsumer {

  public final static Icon SKETCH_LAYER_ICON = GisTermIcons.getInstance()
      .getImageIcon("sketch.gif"); //$NON-NLS-1$

  private final SketchPalette palette;
  private INewGeometryControl control;

  /**
   * Not final, so subclasses can replace it through setSketchObjectFactory. The listener reads it
   * for each event, so a replacement applies to every later drawing.
   */
  private SketchObjectFactory factory = new SketchObjectFactory(
      new ProtoTypeSketchPropertiesFactory());
  /**
   * Held in a field so the very instance added to a control can later be removed from it.
   */
  private final DisplayNewPrimitiveListener newGeometryListener = new DisplayNewPrimitiveListener() {
    @Override
    public void newPrimitiveActionPerformed(DisplayNewPrimitiveEvent e) {
      // An unselected layer ignores the event, so the drawing is stored only in the selected
      // layer.
      if (isSelectedLayer() == false) {
        return;
      }
      ISketchObject newObject = factory.createSketchObject(e);
      // The default factory returns null for unhandled primitive types, degenerate geometry or a
      // cancelled dialog, and such events add nothing.
      if (newObject != null) {
        getGraphicsObjectList().add(newObject);
      }
    }
  };

  public AbstractSketchLayer() {
    this(new GisGraphicsObjectList());
  }

  public AbstractSketchLayer(GisGraphicsObjectList sketchObjectList) {
    this(sketchObjectList, new SketchPalette());
  }

  public AbstractSketchLayer(GisGraphicsObjectList graphicsObjectList, SketchPalette sketchPalette) {
    super(graphicsObjectList);
    palette = sketchPalette;
    setLegendRenderer(new IconedLayerLegendRenderer(SKETCH_LAYER_ICON));
    // The renderer receives the list passed to super, so objects the listener adds are the ones it
    // paints.
    setRenderer(new SketchLayerRenderer(graphicsObjectList));
  }

  @Override
  public final void setNewGeometryControl(INewGeometryControl control) {
    // The listener is detached from the old control first, so the layer does not keep receiving
    // events from a control it no longer holds. Passing null only detaches.
    if (this.control != null) {
      this.control.removeDisplayNewPrimitiveListener(newGeometryListener);
    }
    this.control = control;
    if (this.control != null) {
      this.control.addDisplayNewPrimitiveListener(newGeometryListener);
    }
  }

  @Override
  public final SketchPalette getSketchPalette() {
    return palette;
  }

  protected void setSketchObjectFactory(SketchObjectFactory sketchObjectFactory) {
    Ensure.ensureArgumentNotNull(sketchObjectFactory);
    factory = sketchObjectFactory;
  }

  @Override
  public void accept(IGraphicsObjectContainingLayerVisitor visitor) {
    visitor.visitSketchLayer(this);
  }

}
