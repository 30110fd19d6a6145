/*
 * A deprecated sketch layer that turns shapes drawn on a display into graphics primitives under
 * its tree and reports them to registered listeners. setNewGeometryControl subscribes the layer to
 * a control's new-primitive events. newPrimitiveActionPerformed then acts only while the layer is
 * selected: it wraps each shape in its own child group, styled from the notes-layer graphics
 * properties, and fires a NewGeometryEvent for points, lines, polygons, rectangles and surfaces.
 * The tree can be flattened back into JTS geometries, and the selected or all primitives can be
 * removed from the top-level group.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.display.INewGeometryControl;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.INewGeometryConsumer;
import de.gallanix.gis.gisterm.map.layer.sketch.AbstractSketchLayer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.noteslayer.INotesLayerGraphicsProperties;
import gis.gisterm.dialog.noteslayer.NotesLayerGraphicsProperties;
import gis.gisterm.gcore.Circle;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.gcore.DisplayNewPrimitiveListener;
import gis.gisterm.gcore.DrawUtil;
import gis.gisterm.gcore.GParc;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GPpolygon;
import gis.gisterm.gcore.GPrect;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.PointSignature;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;
import gis.gisterm.map.legend.IconedLayerLegendRenderer;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.EventListenerList;

import net.gallanix.commons.swing.util.GuiUtilities;

@Deprecated
public abstract class NotesLayer extends BasicLegendPossessingLayer implements
    DisplayNewPrimitiveListener,
    INewGeometryConsumer {
  private static final Logger logger = Logging.getLogger(NotesLayer.class);

  /**
   * Control whose new-primitive events this layer receives; replaced through
   * setNewGeometryControl.
   */
  private INewGeometryControl control;
  /**
   * Holds NewGeometryListener registrations as class/listener pairs for fireNewGeometryAdded.
   */
  private final EventListenerList listenerList;

  protected NotesLayer(GraphicsPrimitive tree) {
    super(tree, "Grafiklayer", StaticLayerDataProvider.getInstance());
    setLegendRenderer(new IconedLayerLegendRenderer(AbstractSketchLayer.SKETCH_LAYER_ICON));
    setTree(tree);
    listenerList = new EventListenerList();
    notifyLegendSettingsChanged();
  }

  /**
   * The label reference scale is stored as the font reference scale of the tree's own graphics
   * context, so both accessors read and write the same value.
   */
  public void setLabelReferenceScale(double r) {
    getTree().getGraphicsContext().setFontRefScale(r);
  }

  public double getLabelReferenceScale() {
    return getTree().getGraphicsContext().getFontRefScale();
  }

  /**
   * delete the selected primitives from the layer.
   */
  public void deleteSelection() {
    // Only direct children of the top-level group are checked for selection; primitives inside
    // nested groups are removed only together with their selected parent group.
    GPgroup parent = (GPgroup) getTree();
    if (parent == null) {
      return;
    }
    validateExtent();
    Enumeration<GraphicsPrimitive> e = parent.getPrimitives();
    while (e.hasMoreElements()) {
      GraphicsPrimitive gp = e.nextElement();
      if ((gp.isSelected())) {
        parent.removePrimitive(gp);
      }
    }
    validateExtent();
  }

  /** delete all primitives in the layer */
  public void deleteAll() {
    GPgroup parent = (GPgroup) getTree();
    if (parent == null) {
      return;
    }
    validateExtent();
    Enumeration<GraphicsPrimitive> e = parent.getPrimitives();
    while (e.hasMoreElements()) {
      GraphicsPrimitive gp = e.nextElement();
      parent.removePrimitive(gp);
    }
    validateExtent();
  }

  /**
   * Ignores the event unless this layer is the selected one, so only the active notes layer
   * receives drawn shapes.
   */
  @Override
  public void newPrimitiveActionPerformed(DisplayNewPrimitiveEvent e) {
    if (!isSelectedLayer()) {
      return;
    }
    GPgroup root = (GPgroup) getTree();
    // Each drawn shape gets its own group, created with the root as parent. The style is then
    // carried by the group's context instead of the primitive.
    GPgroup contextGroup = new GPgroup(root);

    GraphicsContext gc = getGraphicsPropertiesGraphicsContext();
    contextGroup.setGraphicsContext(gc);
    
    contextGroup.setActive(true);

    // primitive type codes of DisplayNewPrimitiveEvent
    switch (e.getPrimitiveType()) {
      // A point becomes an arc of the default point-signature size, anchored at its centre on the
      // event coordinates.
      case DisplayNewPrimitiveEvent.NEW_POINT :
        GParc gpArc =
            new GParc(
                e.getX(),
                e.getY(),
                PointSignature.getDefaultPointSignatureSize(),
                PointSignature.getDefaultPointSignatureSize(),
                contextGroup);
        gpArc.setFill(true);
        gpArc.setBorder(true);
        gpArc.setActive(false);
        gpArc.setAnchor(Anchor.CENTER);
        gpArc.setSizeMode(1);
        
        // The point case calls validateDisplay, while the other cases call validateExtent.
        validateDisplay();
        fireNewGeometryAdded(e.getPoint());
        break;
      case DisplayNewPrimitiveEvent.NEW_LINE :
      case DisplayNewPrimitiveEvent.NEW_POLY :
        LineString ls = (LineString) e.getGeom();
        // Zero-length line strings, such as a click without dragging, are skipped and no event is
        // fired.
        if (ls.getLength() >0) {
          GPpolygon p = new GPpolygon(JtsGeometryUtilities.getXs(ls), JtsGeometryUtilities.getYs(ls), contextGroup);
          p.setActive(false);
    
          validateExtent();          
          fireNewGeometryAdded(ls);          
        }
        break;
      case DisplayNewPrimitiveEvent.NEW_RECT :
        Object geometry = e.getGeom();
        WorldBox wb2;
        // The rectangle may arrive as a JTS Envelope or as a WorldBox; an Envelope is converted so
        // the rest of the code works on a WorldBox.
        if (geometry instanceof Envelope) {
          wb2 = new WorldBox((Envelope)geometry);        
        } else {
          wb2 = (WorldBox)e.getGeom();
        }
        // A rectangle is accepted when either side is positive, so a box with one zero dimension
        // still produces a primitive.
        if (wb2.getWidth() > 0 || wb2.getHeight() > 0) {
          GPrect gr =
              new GPrect(
                  wb2.getUlx(),
                  wb2.getUly(),
                  wb2.getWidth(),
                  wb2.getHeight(),
                  contextGroup);
          gr.setActive(false);
          validateExtent();
          fireNewGeometryAdded(WorldBoxUtilities.asGeometry(wb2));                    
        }
        break;
      case DisplayNewPrimitiveEvent.NEW_CIRCLE :
        Circle c = (Circle) e.getGeom();
        if (c.getR() > 0) {
          // The arc's bounding box is derived from centre and radius: a centre (10, 20) with r = 5
          // gives upper-left (5, 25) and width and height 10, swept from 0 to 360 degrees. No
          // NewGeometryEvent is fired in this case.
          GParc ga =
              new GParc(
                  c.getX() - c.getR(),
                  c.getY() + c.getR(),
                  2 * c.getR(),
                  2 * c.getR(),
                  0,
                  360,
                  contextGroup);
          ga.setActive(false);
          validateExtent();
        }
        break;
      case DisplayNewPrimitiveEvent.NEW_SURFACE :
        LineString sf = (LineString) e.getGeom();
        if (sf.getLength() > 0) {
          
          // For surfaces, fill and border are set on the enclosing group rather than on the
          // polygon itself.
          contextGroup.setFill(true);
          contextGroup.setBorder(true);
          GPpolygon p = new GPpolygon(JtsGeometryUtilities.getXs(sf), JtsGeometryUtilities.getYs(sf), contextGroup);
          p.setActive(false);
          
          validateExtent();
          fireNewGeometryAdded(sf);
        }
        break;
      case DisplayNewPrimitiveEvent.NEW_PIC :
        WorldBox wb = (WorldBox) e.getGeom();
        if (wb.getWidth() > 0 || wb.getHeight() > 0) {
          // The picture is created in the group through DrawUtil, sized to the dragged box, with
          // the event's window as dialog owner; no NewGeometryEvent is fired in this case.
          DrawUtil.createPictureFromFile(
              GuiUtilities.getWindowForComponent(e),
              contextGroup,
              wb);
          validateExtent();
        }
        break;
      default :
        break;
    }
  }

  private INotesLayerGraphicsProperties getGraphicsProperties() {
    // A fresh properties object is created on every call, so each drawn shape picks up the
    // properties' current values.
    return new NotesLayerGraphicsProperties();
  }

  /**
   * Copies line width, start and end decorations, colour and font into a new context that becomes
   * the style of one shape's group.
   */
  private GraphicsContext getGraphicsPropertiesGraphicsContext() {
    INotesLayerGraphicsProperties properties = getGraphicsProperties();
    GraphicsContext gc = new GraphicsContext();
    gc.setLineWidth(properties.getLineWidth());
    gc.setLineStartDecoration(properties.getLineStartDecoration());
    gc.setLineEndDecoration(properties.getLineEndDecoration());
    gc.setForegroundColor(properties.getGraphicsObjectColor());
    gc.setFont(properties.getFont());
    return gc;
  }

  @Deprecated
  public Geometry[] getGeometries() {
    List<Geometry> primitives = new LinkedList<>();
    if (getTree() instanceof GPgroup) {
      addPrimitives((GPgroup) getTree(), primitives);
    }
    else {
      Geometry geom = null;
      try {
        geom = getTree().getGeometry();
        primitives.add(geom);
      }
      catch (RuntimeException e) {
        logger.warn("Unsupported geometry ignored in getGeometries: "
            + (geom==null ? null : geom.getClass().getName()));
      }
    }

    return primitives.toArray(new Geometry[primitives.size()]);
  }

  /**
   * Depth-first traversal: nested groups are expanded in place, so the list keeps the enumeration
   * order of the leaf primitives.
   */
  private void addPrimitives(GPgroup group, List<Geometry> primitives) {
    Enumeration<GraphicsPrimitive> enumeration = group.getPrimitives();

    while (enumeration.hasMoreElements()) {
      GraphicsPrimitive p = enumeration.nextElement();
      Geometry geom = null;
      if (p instanceof GPgroup) {
        addPrimitives((GPgroup) p, primitives);
      }
      else {
        try {
          geom = p.getGeometry();
          primitives.add(geom);
        }
        catch (RuntimeException e) {
          e.printStackTrace();
          logger.warn("Unsupported geometry ignored in addPrimitive: "
              + (geom==null ? null : geom.getClass().getName()));
        }

      }
    }

  }
  
  public void addNewGeometryListener(NewGeometryListener l) {
    listenerList.add(NewGeometryListener.class, l);
  }
  
  public void removeNewGeometryListener(NewGeometryListener l) {
    listenerList.remove(NewGeometryListener.class, l);    
  }
  
  /**
   * One event is shared by all listeners. The listener array holds class/listener pairs, which is
   * why the loop steps by two from the end; the most recently added listener is notified first.
   */
  private void fireNewGeometryAdded(Geometry geom) {
    Object[] listeners = listenerList.getListenerList();
    NewGeometryEvent event = new NewGeometryEvent(this, geom);
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == NewGeometryListener.class) {
        ((NewGeometryListener) listeners[i + 1]).newGeometryAdded(event);
      }
    }
  }

  @Override
  public void setNewGeometryControl(INewGeometryControl control) {
    if (this.control != null) {
      this.control.removeDisplayNewPrimitiveListener(this);
    }
    this.control = control;
    if (this.control != null) {
      this.control.addDisplayNewPrimitiveListener(this);
    }
  }
}
