/*
 * Holds the geometry being edited together with its attribute array, notifies listeners when the
 * geometry changes, and decides whether automatic legality checking stays on. All setters funnel
 * into setEditObjectInternal, which fires an EditDataChangedEvent only when the geometry differs,
 * then updates the legality flag and stores the attributes. The check is wanted only for line and
 * polygon geometries with geometry checking enabled, and is switched off, with an information
 * message over the parent component, once such a geometry has more points than the limit.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.RectangleEditGeometry;
import de.gallanix.lib.attribute.Attribute;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.Component;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * Editdatenmodell.
 * 
 */
public class EditData {

  private static final Logger logger = Logging.getLogger(EditData.class);

  /**
   * Momentan in Editierung befindliches Objekt. Kann <code>null</code> sein.
   */
  private EditGeometry editGeometry;
  /**
   * Replaced on every set call; setEditGeometry and the point, line and polygon overloads pass the
   * current value back in, so those keep the attributes.
   */
  private Attribute[] attributes;
  /**
   * Once false it stays false for all later geometries until a null geometry is set, because
   * updateLegalityCheckActivation returns early while it is false.
   */
  private boolean legalityCheckActive = true;

  private final ListenerList<IEditDataChangeListener> listeners = new ListenerList<IEditDataChangeListener>();

  private final int legalityCheckLimit;
  private final Component parentComponent;
  /**
   * When false, no geometry is ever judged checkable, so the flag turns off silently on the first
   * non-null geometry.
   */
  private final boolean geometryCheckEnabled;

  /**
   * Konstruktor.
   * 
   * @param legalityCheckLimit
   *          Anzahl der Stützstellen einer Geometrie, bis zu der automatisch eine Legality-Prüfung
   *          durchgeführt werden soll.
   * @param parentComponent
   *          Das Parent-Component, von dem Message-Indikatoren nach oben gereicht werden sollen.
   */
  public EditData(
      final int legalityCheckLimit,
      final Component parentComponent,
      final boolean geometryCheckEnabled) {
    this.legalityCheckLimit = legalityCheckLimit;
    this.parentComponent = parentComponent;
    this.geometryCheckEnabled = geometryCheckEnabled;
  }

  /**
   * Setzt das Editobjekt als Punkt.
   * 
   * @param point
   *          Punkt.
   */
  public void setGeometry(final Point point) {
    setEditGeometry(new PointEditGeometry(point));
  }

  /**
   * Setzt das Editobjekt als Linie.
   * 
   * @param lineString
   *          Linie.
   */
  public void setGeometry(final LineString lineString) {
    setEditGeometry(new PolylineEditGeometry(lineString));
  }

  /**
   * Setzt das Editobjekt als Polygon.
   * 
   * @param polygon
   *          Polygon.
   */
  public void setGeometry(final Polygon polygon) {
    // A polygon with holes is rejected before any state changes; the legality check also reads
    // only the exterior ring.
    if (polygon.getNumInteriorRing() > 0) {
      throw new IllegalArgumentException("Polygons with inner rings not supported.");
    }
    setEditGeometry(new PolygonEditGeometry(polygon));
  }

  /**
   * Setzt die Editgeometrie und teilt das den Listeners mit. Die Editgeometrie muss nicht eine
   * Geometrie aus dem Editvorgang sein, also frei gewählt sein, sondern muss sie auch eine
   * bestehende Geometrie sein - etwa im Fall einer Selektionserweiterung.
   * 
   * @param editGeometry
   *          Neue Editgeometrie.
   */
  public void setEditGeometry(final EditGeometry editGeometry) {
    setEditObjectInternal(editGeometry, attributes);
  }

  public void resetEditObject() {
    setEditObjectInternal(null, null);
  }

  private void setEditObjectInternal(final EditGeometry newObject, final Attribute[] newAttributes) {
    // Clearing the geometry re-arms the legality check, which is the only way back to checking
    // after it was switched off.
    if (newObject == null) {
      legalityCheckActive = true;
    }

    // Listeners hear only about geometry changes; setting an equal geometry, or only new
    // attributes, fires no event.
    if (!ObjectUtilities.equals(editGeometry, newObject)) {
      editGeometry = newObject;
      fireEditDataChangedEvent();
    }
    updateLegalityCheckActivation(newObject);
    attributes = newAttributes;
  }

  private void updateLegalityCheckActivation(final EditGeometry newObject) {
    // Skipped once deactivated or for a null geometry, so the message below appears at most once
    // until the next reset.
    if (!legalityCheckActive || newObject == null) {
      return;
    }
    // Example: with a limit of 1000, a line of 1000 points keeps the check active, while 1001
    // points turns it off.
    legalityCheckActive = isLegalityCheckActivatedFor(newObject);

    // The message shows only when a check was wanted but the size limit prevented it; points
    // switch the flag off without a message.
    if (isLegalityCheckDesired(newObject) && !legalityCheckActive) {
      final IMessage message = new Message(
          "Die aktuelle Geometrie ist zu groß, so dass ihre Konsistenz"
              + "\nnicht überprüft werden kann. Die automatische Überprüfung wurde deaktiviert.",
          MessageType.INFORMATION);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
  }

  private boolean isComplexGeometry(final EditGeometry testGeometry) {
    return testGeometry.getType() == EditGeometryType.LINE
        || testGeometry.getType() == EditGeometryType.POLYGON;
  }

  public EditGeometry getEditGeometry() {
    return editGeometry;
  }

  public void addEditDataChangeListener(final IEditDataChangeListener listener) {
    listeners.add(listener);
  }

  public void removeEditDataChangeListener(final IEditDataChangeListener listener) {
    listeners.remove(listener);
  }

  /**
   * One event instance is shared by all listeners and carries only this source, so listeners read
   * the new state back through getEditData.
   */
  private void fireEditDataChangedEvent() {
    final EditDataChangedEvent event = new EditDataChangedEvent(this);
    listeners.forAllDo(new IClosure<IEditDataChangeListener>() {
      @Override
      public void execute(final IEditDataChangeListener input) {
        input.editDataChanged(event);
      }
    });
  }

  public void setGeometry(final Envelope envelope) {
    // Unlike the other overloads, the rectangle path clears the attributes instead of keeping
    // them.
    setEditObjectInternal(new RectangleEditGeometry(envelope), null);
  }

  public void setEditObject(final EditGeometry object, final Attribute[] attr) {
    setEditObjectInternal(object, attr);
  }

  public IEditObject getEditObject() {
    // A new wrapper is built on each call, pairing the geometry and attributes held at that
    // moment.
    return new EditObject(editGeometry, attributes);
  }

  private boolean isLegalityCheckDesired(final EditGeometry legalityGeometry) {
    return geometryCheckEnabled && isComplexGeometry(legalityGeometry);
  }

  /**
   * Returns false when no check is desired; otherwise compares the point count of the line, or of
   * the polygon's exterior ring, with the limit, the casts relying on the type matching the class.
   */
  public boolean isLegalityCheckActivatedFor(final EditGeometry legalityGeometry) {
    if (!isLegalityCheckDesired(legalityGeometry)) {
      return false;
    }
    if (legalityGeometry.getType() == EditGeometryType.POLYGON) {
      final PolygonEditGeometry polygonGeometry = (PolygonEditGeometry) legalityGeometry;
      final Polygon polygon = polygonGeometry.getAsGeometry();
      return isLegalityCheckableLineString(polygon.getExteriorRing());
    }
    if (legalityGeometry.getType() == EditGeometryType.LINE) {
      final PolylineEditGeometry lineGeometry = (PolylineEditGeometry) legalityGeometry;
      final LineString lineString = lineGeometry
          .getAsGeometry();
      return isLegalityCheckableLineString(lineString);
    }
    throw new IllegalArgumentException("Geometry of class '"
        + legalityGeometry.getClass()
        + "' not supported");
  }

  private boolean isLegalityCheckableLineString(final LineString lineString) {
    logger.debug("Number of geometry points: " + lineString.getNumPoints());
    return lineString.getNumPoints() <= legalityCheckLimit;
  }
}
