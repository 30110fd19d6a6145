/*
 * Fixed set of settings for the sketch-object tools. Each constant bundles a command string, the
 * create-new-object mode, a detail mode naming the shape, an icon and a German tooltip. The
 * constructor is private, so the eight constants are the only instances, and getByType maps a
 * SketchObjectType to its constant through a visitor. NewSketchObjectTool reads these values
 * through the getters when it builds its button and when it executes.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools.sketch;

import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.GisTermIcons;
import gis.gisterm.gcore.DisplayModeEvent;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class NewSketchObjectToolConfiguration {

  /**
   * Image and text objects share the command "ano", while the six geometric shapes use "new". All
   * eight constants use the same mode and differ only in the detail mode.
   */
  public final static NewSketchObjectToolConfiguration IMAGE_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "ano", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_PIC,
      BasicActionIconResources.IMAGE,
      "Neues Bild-Zeichenobjekt");

  /**
   * The text, point and shape icons are loaded through GisTermIcons during class initialization,
   * whereas the image icon is a ready-made resource constant.
   */
  public final static NewSketchObjectToolConfiguration TEXT_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "ano", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_LABEL,
      GisTermIcons.getInstance().getImageIcon("toolbar/text.gif"),
      "Neues Text-Zeichenobjekt");

  public final static NewSketchObjectToolConfiguration POINT_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "new", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_POINT,
      GisTermIcons.getInstance().getImageIcon("toolbar/point.gif"),
      "Neues Punkt-Zeichenobjekt");

  public final static NewSketchObjectToolConfiguration POLYGON_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "new", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_SURFACE,
      GisTermIcons.getInstance().getImageIcon("toolbar/free.gif"),
      "Neues Flächen-Zeichenobjekt");

  public final static NewSketchObjectToolConfiguration OVAL_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "new", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_CIRCLE,
      GisTermIcons.getInstance().getImageIcon("toolbar/circle.gif"),
      "Neues Kreis-Zeichenobjekt");

  public final static NewSketchObjectToolConfiguration RECTANGLE_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "new", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_RECT,
      GisTermIcons.getInstance().getImageIcon("toolbar/box.gif"),
      "Neues Rechteck-Zeichenobjekt");

  public final static NewSketchObjectToolConfiguration POLYLINE_CONFIGURATION = new NewSketchObjectToolConfiguration(
      "new", //$NON-NLS-1$
      DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
      DisplayModeEvent.GRA_NEW_POLY,
      GisTermIcons.getInstance().getImageIcon("toolbar/freeline.gif"),
      "Neues Polylinien-Zeichenobjekt");

  public final static NewSketchObjectToolConfiguration LINE_CONFIGURATION =
      new NewSketchObjectToolConfiguration(
          "new", //$NON-NLS-1$
          DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT,
          DisplayModeEvent.GRA_NEW_LINE,
          GisTermIcons.getInstance().getImageIcon("toolbar/line.gif"),
          "Neues Linien-Zeichenobjekt");

  /**
   * Detail mode that selects which kind of object is created, for example GRA_NEW_CIRCLE for the
   * oval constant.
   */
  private final int modeDetailId;
  /**
   * Top-level display mode; every constant stores MODE_CHANGE_CREATE_NEW_OBJECT here.
   */
  private final int modeId;
  private final String command;
  private final Icon icon;
  private final String toolTipText;

  private NewSketchObjectToolConfiguration(
      String command,
      int mode,
      int modeDetail,
      Icon icon,
      String toolTipText) {
    // These not-null checks run as each constant is built during class initialization, so a null
    // icon from getImageIcon is rejected there rather than reaching a button. The two modes are
    // ints and need no check.
    Ensure.ensureArgumentNotNull(command);
    Ensure.ensureArgumentNotNull(icon);
    Ensure.ensureArgumentNotNull(toolTipText);
    this.icon = icon;
    this.toolTipText = toolTipText;
    this.command = command;
    this.modeId = mode;
    this.modeDetailId = modeDetail;
  }

  public String getCommand() {
    return command;
  }

  public int getModeId() {
    return modeId;
  }

  public int getModeDetailId() {
    return modeDetailId;
  }

  public Icon getIcon() {
    return icon;
  }

  public String getToolTipText() {
    return toolTipText;
  }

  public static NewSketchObjectToolConfiguration getByType(
      SketchObjectType type) {
    // A one-element array holds the result because the anonymous visitor cannot assign to a local
    // variable of the enclosing method.
    final NewSketchObjectToolConfiguration configuration[] = new NewSketchObjectToolConfiguration[1];
    // Each of the eight visit methods stores one constant; for example, visitOval yields
    // OVAL_CONFIGURATION, whose detail mode is GRA_NEW_CIRCLE. The mapping relies on accept
    // calling the matching visit method.
    type.accept(new ISketchObjectTypeVisitor() {

      @Override
      public void visitOval(SketchObjectType visitedType) {
        configuration[0] = OVAL_CONFIGURATION;
      }

      @Override
      public void visitPolygon(SketchObjectType visitedType) {
        configuration[0] = POLYGON_CONFIGURATION;
      }

      @Override
      public void visitPoint(SketchObjectType visitedType) {
        configuration[0] = POINT_CONFIGURATION;
      }

      @Override
      public void visitRectangle(SketchObjectType visitedType) {
        configuration[0] = RECTANGLE_CONFIGURATION;
      }

      @Override
      public void visitPolyline(SketchObjectType visitedType) {
        configuration[0] = POLYLINE_CONFIGURATION;
      }

      @Override
      public void visitLine(SketchObjectType visitedType) {
        configuration[0] = LINE_CONFIGURATION;
      }

      @Override
      public void visitImage(SketchObjectType visitedType) {
        configuration[0] = IMAGE_CONFIGURATION;
      }

      @Override
      public void visitText(SketchObjectType visitedType) {
        configuration[0] = TEXT_CONFIGURATION;
      }
    });
    // Stays null if accept calls none of the visit methods, so callers get null rather than an
    // exception for such a type.
    return configuration[0];
  }

}
