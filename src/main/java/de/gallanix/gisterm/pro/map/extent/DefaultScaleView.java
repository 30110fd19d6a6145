/*
 * Shows the current map scale as label text and opens an ExtentDialog on a double click. setModel
 * registers the label as scale listener on a view's display, so later scale events update the text
 * through setScale. Until a model is set, double clicks do nothing.
 */
package de.gallanix.gisterm.pro.map.extent;

import de.gallanix.gis.gisterm.map.scale.ScaleRangeUtilities;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.scale.ScaleView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class DefaultScaleView extends JLabel implements ScaleView
{
  private final IStringResourceHandler resourceHandler = GIStermResources.getInstance();
  private IGisView gisView;

  public DefaultScaleView()
  {
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (gisView != null && e.getClickCount() == 2)
        {
          showExtentDialog();
        }
      }
    });
    setToolTipText(resourceHandler.getString("ScaleView.ToolTipText"));
    setForeground(Color.black);
  }

  private void showExtentDialog()
  {
    ExtentDialog eDialog = new ExtentDialog(gisView, this);
    eDialog.show();
  }

  public void setModel(IGisView gisView)
  {
    // Unregisters from the previous display first, so a replaced view no longer updates this
    // label.
    if (this.gisView != null)
    {
      this.gisView.getDisplay().removeDisplayScaleListener(this);
    }
    this.gisView = gisView;
    // gisView must not be null here. The current scale is shown at once instead of waiting for the
    // next scale event.
    gisView.getDisplay().addDisplayScaleListener(this);
    setScale(gisView.getMapModel().getViewProperties().getScale());
  }

  public void setScale(double scale)
  {
    setText(ScaleRangeUtilities.createScaleDisplayText(scale));
  }

  public Dimension getPreferredSize()
  {
    final FontMetrics fm = getFontMetrics(getFont());
    // The size comes from a fixed sample scale text plus padding, so it does not change with the
    // shown scale.
    return new Dimension(fm.stringWidth(" 1 : 1.605.253 ") + 5, fm.getHeight() + 6);
  }

  @Override
  public void startDialog(IGisView newGisView)
  {
    setModel(newGisView);
    showExtentDialog();
  }

  @Override
  public void scaleActionPerformed(DisplayScaleEvent e)
  {
    setScale(e.getScale());
  }
}
