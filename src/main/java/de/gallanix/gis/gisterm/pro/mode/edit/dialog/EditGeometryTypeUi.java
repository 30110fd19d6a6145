/*
 * Singleton that supplies a German display label and an icon for each edit geometry type. Both
 * tables are filled once in static initializers by visiting every EditGeometryType value, so each
 * visit method the visitor declares yields one mapping. Icons are loaded by relative path from the
 * GisTerm icon provider when the class is initialized. getIcon and getLabel are plain map lookups.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditGeometryTypeVisitor;

import gis.gisterm.GisTermIcons;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.swing.image.IImageProvider;
import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class EditGeometryTypeUi extends AbstractObjectUi<EditGeometryType> {
  /**
   * Double-brace initialization: an anonymous HashMap subclass whose instance initializer runs a
   * visitor over all values and calls put on itself; a type whose accept calls no visit method
   * would be left without a label.
   */
  private final static Map<EditGeometryType, String> LABELS_BY_TYPE = new HashMap<EditGeometryType, String>() {
    {
      EditGeometryType[] allTypes = EditGeometryType.values();
      for (int i = 0; i < allTypes.length; i++) {
        allTypes[i].accept(new IEditGeometryTypeVisitor() {
          public void visitPoint(EditGeometryType type) {
            put(type, "Punkt");
          }

          public void visitPolygon(EditGeometryType type) {
            put(type, "Fläche");
          }

          public void visitRectangle(EditGeometryType type) {
            put(type, "Rechteck");
          }

          public void visitLine(EditGeometryType type) {
            put(type, "Linie");
          }

          public void visitMultiPolygon(EditGeometryType type) {
            put(type, "Komplexe Fläche");
          }

          public void visitMultiLine(EditGeometryType type) {
            put(type, "Komplexe Linie");
          }

          public void visitMultiPoint(EditGeometryType type) {
            put(type, "Multipunkte");
          }
        });
      }
    }
  };

  /**
   * Same pattern as the labels; the provider is fetched once and captured by the anonymous
   * visitors, which is why it is declared final.
   */
  private final static Map<EditGeometryType, Icon> ICONS_BY_TYPE = new HashMap<EditGeometryType, Icon>() {
    {
      final IImageProvider resources = GisTermIcons.getInstance();
      EditGeometryType[] allTypes = EditGeometryType.values();
      for (int i = 0; i < allTypes.length; i++) {
        allTypes[i].accept(new IEditGeometryTypeVisitor() {
          public void visitPoint(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/point.gif"));
          }

          public void visitPolygon(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/polygon.gif"));
          }

          public void visitRectangle(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/rectangle.gif"));
          }

          public void visitLine(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/polyline.gif"));
          }

          public void visitMultiPolygon(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/multipolygon.gif"));
          }

          public void visitMultiLine(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/multipolyline.gif"));
          }

          public void visitMultiPoint(EditGeometryType type) {
            put(type, resources.getImageIcon("edit/multipoint.gif"));
          }
        });
      }
    }
  };

  private final static EditGeometryTypeUi instance = new EditGeometryTypeUi();

  public static EditGeometryTypeUi getInstance() {
    return instance;
  }

  /**
   * Protected rather than private, so subclasses can create further instances besides the shared
   * one.
   */
  protected EditGeometryTypeUi() {
  }

  /**
   * Returns null for null or for a type missing from the table; EditModeInactivePanel passes the
   * result straight into an action as its icon.
   */
  public Icon getIcon(EditGeometryType value) {
    return ICONS_BY_TYPE.get(value);
  }

  public String getLabel(EditGeometryType value) {
    return LABELS_BY_TYPE.get(value);
  }
}
