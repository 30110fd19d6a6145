/*
 * Swing editor for one report part at a time. setReportPart moves the part listener and rebuilds
 * one graphics object per element block through the factory. The panel paints the white page, an
 * optional 1 cm grid, each visible block, dashed selection outlines and, optionally, the position
 * before a drag. Mouse handling selects the topmost object under the pointer, drags a single
 * selected object (snapping to 0.5 cm while the grid is visible) and opens a popup menu built by
 * the processing provider. Lengths are converted between pixels and physical units at 96 dpi times
 * the zoom, which is read afresh each time.
 */
package de.gallanix.cadenza.report.pro.smartgraphics;

import de.gallanix.cadenza.report.IReportPartListener;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.pro.editor.IReportPartEditor;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObjectFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.cadenza.report.zoom.IZoomConfigurationProvider;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;

import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.processing.IGraphicsObjectProcessingProvider;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;
import de.gallanix.smartgraphics.view.snap.SnappingConfigurationModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * Shows the blocks of a report part on its page body and lets the user select and move them and
 * open their context menu. With the grid shown, moved blocks snap to half centimeters.
 */
class ReportPartGraphicsEditor implements IReportPartEditor, IDocumentContainer
{
  /**
   * Snap step in centimeters, used only while the grid is visible; the painted grid lines are 1 cm
   * apart, so every second snap position lies on a line.
   */
  private static final double GRID_CM = 0.5;

  private final IReportGraphicsObjectFactory factory;
  private final IGraphicsObjectProcessingProvider processingProvider;
  private final IZoomConfigurationProvider zoomProvider;
  private final SnappingConfigurationModel snapping;
  private final boolean renderOldPosition;
  /**
   * Graphics objects in block order; painting walks it forwards, so later objects are drawn on
   * top, and hit testing walks it backwards to find the topmost one first.
   */
  private final List<IGraphicsObject> objects = new ArrayList<IGraphicsObject>();
  /**
   * Cleared whenever the objects are rebuilt, so it never refers to objects of a previous part or
   * of an earlier rebuild.
   */
  private final List<IGraphicsObject> selection = new ArrayList<IGraphicsObject>();
  /**
   * Revalidate is needed as well as repaint because the preferred size depends on the zoom; the
   * panel field is read only when the listener fires, after construction, so its later declaration
   * is not a problem.
   */
  private final IChangeListener repaintListener = new IChangeListener()
  {
    @Override
    public void stateChanged()
    {
      panel.revalidate();
      panel.repaint();
    }
  };
  /**
   * Any added or removed element rebuilds all graphics objects and drops the selection.
   */
  private final IReportPartListener partListener = new IReportPartListener()
  {
    @Override
    public void elementAdded(IElementBlock<?> block)
    {
      rebuildObjects();
    }

    @Override
    public void elementRemoved(IElementBlock<?> block)
    {
      rebuildObjects();
    }
  };
  private final JPanel panel = new JPanel()
  {
    @Override
    protected void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      paintDocument((Graphics2D) g);
    }

    @Override
    public Dimension getPreferredSize()
    {
      if (reportPart == null)
      {
        // Without a part, the panel asks for a fixed 100 by 100 pixels.
        return new Dimension(100, 100);
      }
      PhysicalDimension size = reportPart.getEditableSize();
      // One extra pixel in each direction leaves room for the page's right and bottom edge;
      // paintDocument subtracts it again.
      return new Dimension(toPixels(size.getWidth()) + 1, toPixels(size.getHeight()) + 1);
    }
  };
  private final IElementBlockContainerGraphicsDocument document = new IElementBlockContainerGraphicsDocument()
  {
    @Override
    public IElementBlockContainer getElementBlockContainer()
    {
      return reportPart;
    }

    @Override
    public PhysicalDimension getSize()
    {
      return reportPart.getEditableSize();
    }

    @Override
    public void move(IGraphicsObject object, PhysicalArea area)
    {
      // The new area is set on the object and the panel is repainted right away, so a drag shows
      // every intermediate position.
      object.setArea(area);
      repaintListener.stateChanged();
    }

    @Override
    public void remove(IGraphicsObject[] removed)
    {
      for (IGraphicsObject object : removed)
      {
        // Only report objects are removed, by taking their block's element out of the part; other
        // objects are skipped.
        if (object instanceof IReportGraphicsObject)
        {
          reportPart.removeReportElement(((IReportGraphicsObject) object).getElementBlock().getReportElement());
        }
      }
    }
  };
  private IReportPart reportPart;
  private PhysicalArea dragStartArea;
  private Point dragStartPoint;

  ReportPartGraphicsEditor(IReportGraphicsObjectFactory factory, IGraphicsObjectProcessingProvider processingProvider,
      IZoomConfigurationProvider zoomProvider, SnappingConfigurationModel snapping, boolean renderOldPosition)
  {
    this.factory = factory;
    this.processingProvider = processingProvider;
    this.zoomProvider = zoomProvider;
    this.snapping = snapping;
    this.renderOldPosition = renderOldPosition;
    panel.setBackground(Color.LIGHT_GRAY);
    // Zoom and grid visibility both change the pixel layout, so a change to either repaints and
    // revalidates the panel.
    zoomProvider.addChangeListener(repaintListener);
    snapping.getGridConfigurationModel().addChangeListener(repaintListener);
    MouseAdapter mouse = new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        pressed(e);
      }

      @Override
      public void mouseDragged(MouseEvent e)
      {
        dragged(e);
      }

      @Override
      public void mouseReleased(MouseEvent e)
      {
        released(e);
      }

      @Override
      public void mouseMoved(MouseEvent e)
      {
        panel.setCursor(Cursor.getPredefinedCursor(getObjectAt(e.getPoint()) == null ? Cursor.DEFAULT_CURSOR
            : Cursor.MOVE_CURSOR));
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  private double getZoomFactor()
  {
    // For example, 150 percent gives a factor of 1.5.
    return zoomProvider.getZoomPercent() / 100.0;
  }

  private int toPixels(Quantity length)
  {
    return (int) Math.round(length.getAmountIn(Unit.INCH) * Graphics2DPhysicalGraphics.SCREEN_DPI * getZoomFactor());
  }

  private Quantity toLength(int pixels)
  {
    // Inverse of toPixels, without rounding: at 150 percent, 144 pixels give 144 / (96 x 1.5) = 1
    // inch.
    return new Quantity(pixels / (Graphics2DPhysicalGraphics.SCREEN_DPI * getZoomFactor()), Unit.INCH);
  }

  @Override
  public JComponent getComponent()
  {
    return panel;
  }

  @Override
  public IReportPart getReportPart()
  {
    return reportPart;
  }

  @Override
  public void setReportPart(IReportPart newPart)
  {
    // The listener moves from the old part to the new one, so only the shown part triggers
    // rebuilds; a null part is allowed and leaves the page unpainted.
    if (reportPart != null)
    {
      reportPart.removeReportPartListener(partListener);
    }
    reportPart = newPart;
    if (reportPart != null)
    {
      reportPart.addReportPartListener(partListener);
    }
    rebuildObjects();
  }

  @Override
  public IGraphicsDocument getDocument()
  {
    return document;
  }

  @Override
  public void clearSelection()
  {
    selection.clear();
    panel.repaint();
  }

  @SuppressWarnings("unchecked")
  private void rebuildObjects()
  {
    objects.clear();
    selection.clear();
    if (reportPart != null)
    {
      for (Object block : reportPart.getElementBlocks())
      {
        // The raw cast is needed because the part's block list is iterated as plain objects here.
        IGraphicsObject object = factory.create(document, (IElementBlock) block, reportPart);
        // Content changes of report objects, such as those fired after a context menu edit,
        // repaint the panel.
        if (object instanceof ReportGraphicsObject)
        {
          ((ReportGraphicsObject) object).addContentChangeListener(repaintListener);
        }
        objects.add(object);
      }
    }
    repaintListener.stateChanged();
  }

  private void paintDocument(Graphics2D g)
  {
    if (reportPart == null)
    {
      return;
    }
    // Uses the preferred size minus the extra pixel, so the page matches the part's editable size
    // at the current zoom.
    Rectangle page = new Rectangle(0, 0, panel.getPreferredSize().width - 1, panel.getPreferredSize().height - 1);
    g.setColor(Color.WHITE);
    g.fill(page);
    if (snapping.getGridConfigurationModel().isGridVisible())
    {
      g.setColor(new Color(225, 225, 225));
      // Grid lines are 1 cm apart in pixels but never closer than 2 pixels, so a very small zoom
      // cannot leave the loops with a step of zero or one.
      int step = Math.max(2, toPixels(Quantity.cm(1.0)));
      for (int x = step; x < page.width; x += step)
      {
        g.drawLine(x, 0, x, page.height);
      }
      for (int y = step; y < page.height; y += step)
      {
        g.drawLine(0, y, page.width, y);
      }
    }
    // One physical graphics per paint, built with the zoom factor of that moment.
    Graphics2DPhysicalGraphics physical = new Graphics2DPhysicalGraphics(g, getZoomFactor());
    for (IGraphicsObject object : objects)
    {
      IElementBlock block = object instanceof IReportGraphicsObject ? ((IReportGraphicsObject) object)
          .getElementBlock() : null;
      // Hidden blocks are neither drawn here nor found by getObjectAt, so they cannot be selected.
      if (block != null && !block.isVisible())
      {
        continue;
      }
      // Reset to black for each object, since a render strategy may leave another color set.
      g.setColor(Color.BLACK);
      if (object instanceof ReportGraphicsObject)
      {
        ((ReportGraphicsObject) object).getRenderStrategy().render(object, physical);
      }
      if (block != null && block.hasBorder())
      {
        physical.drawRectangle(object.getArea());
      }
    }
    g.setColor(Color.BLUE);
    // Dashed line, 3 pixels on and 3 off, for the selection outlines; it is drawn after all
    // objects, so the outlines stay visible on top.
    g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 3f, 3f }, 0f));
    for (IGraphicsObject object : selection)
    {
      g.draw(physical.toPixels(object.getArea()));
    }
    // The grey outline of the start area appears only while a drag is in progress, because
    // released clears dragStartArea.
    if (renderOldPosition && dragStartArea != null)
    {
      g.setColor(Color.GRAY);
      g.draw(physical.toPixels(dragStartArea));
    }
  }

  private IGraphicsObject getObjectAt(Point point)
  {
    // Built without a graphics, only to use its pixel conversion; nothing is drawn through it.
    Graphics2DPhysicalGraphics measure = new Graphics2DPhysicalGraphics(null, getZoomFactor());
    for (int i = objects.size() - 1; i >= 0; i--)
    {
      IGraphicsObject candidate = objects.get(i);
      if (candidate instanceof IReportGraphicsObject
          && !((IReportGraphicsObject) candidate).getElementBlock().isVisible())
      {
        continue;
      }
      Rectangle r = measure.toPixels(candidate.getArea());
      // Each area is widened by 3 pixels on every side, so thin objects such as lines can still be
      // hit.
      r.grow(3, 3);
      if (r.contains(point))
      {
        return candidate;
      }
    }
    return null;
  }

  private void pressed(MouseEvent e)
  {
    IGraphicsObject object = getObjectAt(e.getPoint());
    // Pressing on an already selected object keeps the selection, pressing on another object
    // selects only that one, and pressing on empty space clears it.
    if (object != null && !selection.contains(object))
    {
      selection.clear();
      selection.add(object);
    }
    else if (object == null)
    {
      selection.clear();
    }
    // A popup trigger on press opens the menu instead of starting a drag; where the trigger comes
    // on release instead, released handles it.
    if (e.isPopupTrigger())
    {
      showMenu(e);
    }
    else if (object != null)
    {
      dragStartArea = object.getArea();
      dragStartPoint = e.getPoint();
    }
    panel.repaint();
  }

  private void dragged(MouseEvent e)
  {
    // Only a single selected object is moved; with no drag started, or with a selection of another
    // size, the event is ignored.
    if (dragStartArea == null || selection.size() != 1)
    {
      return;
    }
    // Each offset is measured from the press point and added to the start position, so rounding
    // does not accumulate over many drag events.
    Quantity x = snap(dragStartArea.getX().plus(toLength(e.getX() - dragStartPoint.x)));
    Quantity y = snap(dragStartArea.getY().plus(toLength(e.getY() - dragStartPoint.y)));
    document.move(selection.get(0), new PhysicalArea(new PhysicalPosition(x, y), dragStartArea.getSize()));
  }

  private Quantity snap(Quantity value)
  {
    if (!snapping.getGridConfigurationModel().isGridVisible())
    {
      return value;
    }
    // For example, 1.3 cm divided by 0.5 is 2.6, which rounds to 3, and 3 times 0.5 gives 1.5 cm.
    return Quantity.cm(Math.round(value.getAmountIn(Unit.CENTIMETER) / GRID_CM) * GRID_CM);
  }

  private void released(MouseEvent e)
  {
    // Every release ends the drag, so the old-position outline disappears with the repaint below.
    dragStartArea = null;
    dragStartPoint = null;
    if (e.isPopupTrigger())
    {
      showMenu(e);
    }
    panel.repaint();
  }

  private void showMenu(MouseEvent e)
  {
    // The click point is converted to a physical position at the current zoom for the processing
    // provider.
    PhysicalPosition position = new PhysicalPosition(toLength(e.getX()), toLength(e.getY()));
    List<GroupedMenuItem> items = processingProvider.createMenuItems(this, selection
        .toArray(new IGraphicsObject[selection.size()]), position);
    // No menu is shown when no processing offers an entry.
    if (items.isEmpty())
    {
      return;
    }
    JPopupMenu menu = new JPopupMenu();
    for (GroupedMenuItem item : items)
    {
      menu.add(item.getMenuItem());
    }
    menu.show(panel, e.getX(), e.getY());
  }
}
