/*
 * Builds two dialog pages over one shared MapChartPresentationModel. The first has one combo box
 * per data series group for its chart type, and the second a form for map chart size, legend and
 * coordinate marks. Every control writes into the model as soon as it changes, and nothing here
 * touches the chart itself, since the model carries the values over. Both pages return their same
 * fixed message as the current one, so the message never changes with the input.
 */
package de.gallanix.cadenza.diag.dialog.mapcharts.presentation;

import de.gallanix.cadenza.diag.DChartType;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

/**
 * Creates the pages editing a map chart presentation model: chart types and appearance.
 */
public class MapChartPresentationDialogPageFactory
{
  /**
   * Each call makes new pages. Both hold the same model, so edits on either page land in one
   * working copy.
   */
  public IDialogPage[] createDialogPages(MapChartPresentationModel model)
  {
    return new IDialogPage[] { new ChartTypePage(model), new AppearancePage(model) };
  }

  private static final class ChartTypePage extends AbstractDialogPage
  {
    private static final IBasicMessage MESSAGE = new BasicMessage("W\u00e4hlen Sie den Diagrammtyp jeder Datenreihengruppe."); //$NON-NLS-1$
    private final MapChartPresentationModel model;

    ChartTypePage(MapChartPresentationModel model)
    {
      super(MESSAGE);
      this.model = model;
    }

    @Override
    public String getTitle()
    {
      return "Diagrammtyp"; //$NON-NLS-1$
    }

    @Override
    public IBasicMessage createCurrentMessage()
    {
      return MESSAGE;
    }

    @Override
    public JComponent createContent()
    {
      JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
      for (int i = 0; i < model.getGroupCount(); i++)
      {
        // The loop index is copied to a final local so the anonymous listener can capture it, and
        // each listener writes only its own group's slot.
        final int index = i;
        final JComboBox<DChartType> types = new JComboBox<DChartType>(DChartType.values());
        // The selection is set before the listener is added, so setting the initial value records
        // nothing in the model.
        types.setSelectedItem(model.getChartType(i));
        types.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent e)
          {
            model.setChartType(index, (DChartType) types.getSelectedItem());
          }
        });
        // Groups are numbered from 1 for the user while the model counts from 0, e.g. index 0 is
        // shown as Gruppe 1.
        panel.add(new JLabel("Gruppe " + (i + 1) + ":")); //$NON-NLS-1$ //$NON-NLS-2$
        panel.add(types);
      }
      return panel;
    }
  }

  private static final class AppearancePage extends AbstractDialogPage
  {
    private static final IBasicMessage MESSAGE = new BasicMessage("Legen Sie die Darstellung der Kartendiagramme fest."); //$NON-NLS-1$
    private final MapChartPresentationModel model;

    AppearancePage(MapChartPresentationModel model)
    {
      super(MESSAGE);
      this.model = model;
    }

    @Override
    public String getTitle()
    {
      return "Darstellung"; //$NON-NLS-1$
    }

    @Override
    public IBasicMessage createCurrentMessage()
    {
      return MESSAGE;
    }

    @Override
    public JComponent createContent()
    {
      JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
      // Starts at the model's width and allows 0.001 to 1.0E9 map units in steps of 100.
      // SpinnerNumberModel throws IllegalArgumentException if the current value lies outside that
      // range, e.g. a width of 0; the height spinner below has the same bounds.
      final JSpinner width = new JSpinner(new SpinnerNumberModel(model.getWidth(), 0.001, 1.0E9, 100.0));
      width.addChangeListener(new ChangeListener()
      {
        @Override
        public void stateChanged(ChangeEvent e)
        {
          model.setWidth(((Number) width.getValue()).doubleValue());
        }
      });
      final JSpinner height = new JSpinner(new SpinnerNumberModel(model.getHeight(), 0.001, 1.0E9, 100.0));
      height.addChangeListener(new ChangeListener()
      {
        @Override
        public void stateChanged(ChangeEvent e)
        {
          model.setHeight(((Number) height.getValue()).doubleValue());
        }
      });
      final JCheckBox legend = new JCheckBox("Legende anzeigen", model.isLegendVisible()); //$NON-NLS-1$
      final JCheckBox point = new JCheckBox("Koordinate markieren", model.isCoordinatePointShown()); //$NON-NLS-1$
      final JCheckBox line = new JCheckBox("Linie zur Koordinate", model.isCoordinateLineShown()); //$NON-NLS-1$
      // One shared listener copies all three check boxes into the model whenever any one is
      // clicked, so the model always matches every box shown, not only the clicked one.
      ActionListener checkListener = new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          model.setLegendVisible(legend.isSelected());
          model.setCoordinatePointShown(point.isSelected());
          model.setCoordinateLineShown(line.isSelected());
        }
      };
      legend.addActionListener(checkListener);
      point.addActionListener(checkListener);
      line.addActionListener(checkListener);
      panel.add(new JLabel("Breite (Karteneinheiten):")); //$NON-NLS-1$
      panel.add(width);
      panel.add(new JLabel("H\u00f6he (Karteneinheiten):")); //$NON-NLS-1$
      panel.add(height);
      panel.add(legend);
      panel.add(point);
      panel.add(line);
      return panel;
    }
  }
}
