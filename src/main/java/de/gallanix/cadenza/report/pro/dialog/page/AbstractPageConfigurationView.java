/*
 * Builds the page setup controls once, on first request, from a PageConfigurationDialogModel: two
 * combo boxes for DIN format and orientation, and four QuantityView rows for the margins. Each
 * control is bound both ways to one of the model's value models. The edited result is not kept
 * here; getConfiguration asks the model to build a fresh PageConfiguration on each call.
 * addCheckInputValidListener attaches the listener to all six value models, so any edit in the
 * controls reaches it, since the controls write through to those models.
 */
package de.gallanix.cadenza.report.pro.dialog.page;

import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageOrientation;
import de.gallanix.cadenza.report.pro.gui.QuantityView;
import de.gallanix.lib.basics.measure.Quantity;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.events.ICheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

/**
 * Page setup controls: format and orientation above, the four margins below. Subclasses may add to
 * the format panel, a grid of four columns.
 */
public abstract class AbstractPageConfigurationView implements IPageConfigurationView
{
  private final PageConfigurationDialogModel model;
  /**
   * Built lazily by getContent and then reused, so every call returns the same component tree and
   * the controls are created only once.
   */
  private JComponent content;

  protected AbstractPageConfigurationView(PageConfigurationDialogModel model)
  {
    this.model = model;
  }

  protected PageConfigurationDialogModel getModel()
  {
    return model;
  }

  @Override
  public JComponent getContent()
  {
    if (content == null)
    {
      JPanel panel = new JPanel(new BorderLayout(0, 8));
      panel.add(createPageDimensionPanel(), BorderLayout.NORTH);
      panel.add(createMarginsPanel(), BorderLayout.CENTER);
      content = panel;
    }
    return content;
  }

  @Override
  public PageConfiguration getConfiguration()
  {
    return model.createConfiguration();
  }

  /** @return a panel with a grid of four columns holding format and orientation */
  protected JPanel createPageDimensionPanel()
  {
    // Four columns hold label, combo, label, combo in one row; components that subclasses add
    // continue this grid, so they fill rows in groups of four.
    JPanel panel = new JPanel(new GridDialogLayout(4, false, 4, 4));
    panel.add(new JLabel("Format:")); //$NON-NLS-1$
    panel.add(createCombo(model.getFormatModel(), model.getAllowedFormats()));
    panel.add(new JLabel("Ausrichtung:")); //$NON-NLS-1$
    panel.add(createCombo(model.getOrientationModel(), PageOrientation.values()));
    return panel;
  }

  private JPanel createMarginsPanel()
  {
    // Three columns match the three components each QuantityView contributes (label, text field
    // and unit label), so each margin fills exactly one row.
    JPanel panel = new JPanel(new GridDialogLayout(3, false, 4, 4));
    addQuantityView(panel, new QuantityView("Rand links:", model.getLeftMarginModel())); //$NON-NLS-1$
    addQuantityView(panel, new QuantityView("Rand oben:", model.getTopMarginModel())); //$NON-NLS-1$
    addQuantityView(panel, new QuantityView("Rand rechts:", model.getRightMarginModel())); //$NON-NLS-1$
    addQuantityView(panel, new QuantityView("Rand unten:", model.getBottomMarginModel())); //$NON-NLS-1$
    return panel;
  }

  private static void addQuantityView(JPanel panel, QuantityView view)
  {
    panel.add(view.getLabel());
    panel.add(view.getTextField());
    panel.add(view.getUnitLabel());
  }

  /** A combo box showing the model's value; a null value shows no selection. */
  private static <T> JComboBox<T> createCombo(final ObjectModel<T> valueModel, T[] values)
  {
    final JComboBox<T> combo = new JComboBox<T>(values);
    // A null model value clears the selection; a value that is not among the listed values leaves
    // the combo unselected as well.
    combo.setSelectedItem(valueModel.getValue());
    combo.addActionListener(new ActionListener()
    {
      @SuppressWarnings("unchecked")
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // The identity check breaks the loop between the two listeners: after the combo writes the
        // model, the model's change listener below finds the same object selected and leaves the
        // combo alone.
        if (combo.getSelectedItem() != valueModel.getValue())
        {
          valueModel.setValue((T) combo.getSelectedItem());
        }
      }
    });
    valueModel.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        // Same guard in the other direction: setting the combo fires its action listener, which
        // then finds the model already holding that value.
        if (combo.getSelectedItem() != valueModel.getValue())
        {
          combo.setSelectedItem(valueModel.getValue());
        }
      }
    });
    return combo;
  }

  @Override
  public void addCheckInputValidListener(ICheckInputValidListener listener)
  {
    // The listener is cast to IChangeListener and attached to the format, orientation and all four
    // margin models, so a change to any edited value notifies it.
    model.getFormatModel().addChangeListener((IChangeListener) listener);
    model.getOrientationModel().addChangeListener((IChangeListener) listener);
    for (ObjectModel<Quantity> margin : new ObjectModel[] { model.getLeftMarginModel(), model.getTopMarginModel(),
        model.getRightMarginModel(), model.getBottomMarginModel() })
    {
      margin.addChangeListener((IChangeListener) listener);
    }
  }
}
