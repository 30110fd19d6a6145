/*
 * Edits a world box through four number fields bound to value models and keeps them in sync with
 * an ObjectModel of IWorldBox in both directions. A change of the box model copies its corners
 * into the fields. A change in any field checks all four values and, when they form a valid box,
 * writes a new WorldBox back into the model. The check leaves its result in basicMessage, which
 * createOptionalCurrentMessage recomputes and returns. The min X field is built in the constructor
 * so requestFocus works before fillInto, which creates the other three.
 */
package de.gallanix.gisterm.pro.map.extent;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.textfield.DoubleModelTextField;

public class WorldBoxModelSmartDialogPanel extends AbstractSmartDialogPanel
{

  private final ObjectModel<IWorldBox> model;

  private final ObjectModel<Double> minXValueModel = new ObjectModel<>();
  private final ObjectModel<Double> minYValueModel = new ObjectModel<>();
  private final ObjectModel<Double> maxXValueModel = new ObjectModel<>();
  private final ObjectModel<Double> maxYValueModel = new ObjectModel<>();

  private final DoubleModelTextField minXValueTextField;
  /**
   * Null after a check that found a valid box; otherwise the error for the first missing or
   * rejected value.
   */
  private IBasicMessage basicMessage = null;

  public WorldBoxModelSmartDialogPanel(ObjectModel<IWorldBox> model)
  {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        updateValues();
      }
    });

    // Loads the initial box before the field listeners below exist, so this first copy does not
    // trigger a check.
    updateValues();

    final IChangeListener listener = new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        checkWorldBoxValues();
      }
    };

    minXValueModel.addChangeListener(listener);
    minYValueModel.addChangeListener(listener);
    maxXValueModel.addChangeListener(listener);
    maxYValueModel.addChangeListener(listener);

    minXValueTextField = new DoubleModelTextField(12, minXValueModel);
  }

  /**
   * Checks min X, min Y, max X and max Y in that order and stops at the first missing value, so
   * only one message is kept.
   */
  void checkWorldBoxValues()
  {
    Double minXValue = minXValueModel.getValue();
    if (minXValue == null)
    {
      basicMessage = new BasicMessage(
          "Es ist kein Rechtswert für die untere linke Ecke angegeben. Geben Sie bitte einen Wert an.",
          MessageType.ERROR);
      return;
    }
    Double minYValue = minYValueModel.getValue();
    if (minYValue == null)
    {
      basicMessage = new BasicMessage(
          "Es ist kein Hochwert für die untere linke Ecke angegeben. Geben Sie bitte einen Wert an.",
          MessageType.ERROR);
      return;
    }
    Double maxXValue = maxXValueModel.getValue();
    if (maxXValue == null)
    {
      basicMessage = new BasicMessage(
          "Es ist kein Rechtswert für die rechte obere Ecke angegeben. Geben Sie bitte einen Wert an.",
          MessageType.ERROR);
      return;
    }
    Double maxYValue = maxYValueModel.getValue();
    if (maxYValue == null)
    {
      basicMessage = new BasicMessage(
          "Es ist kein Hochwert für die rechte obere Ecke angegeben. Geben Sie bitte einen Wert an.",
          MessageType.ERROR);
      return;
    }

    try
    {
      // The argument order mirrors updateValues, which reads min X and max Y from the upper-left
      // corner and max X and min Y from the lower-right. For example, lower left (10, 20) and
      // upper right (30, 40) give new WorldBox(10, 40, 30, 20).
      model.setValue(new WorldBox(minXValue, maxYValue, maxXValue, minYValue));
      basicMessage = null;
      return;
    }
    catch (IllegalArgumentException e)
    {
      // An IllegalArgumentException from building or setting the box is reported as a wrongly
      // oriented rectangle.
      basicMessage = new BasicMessage(
          "Falsche Orientierung des Rechtecks. Geben Sie bitte andere Werte an.",
          MessageType.ERROR);
      return;
    }
  }

  void updateValues()
  {
    // A null box leaves the fields unchanged.
    IWorldBox value = model.getValue();
    if (value != null)
    {
      // Left and bottom go to the min fields, right and top to the max fields.
      minXValueModel.setValue(new Double(value.getUlx()));
      minYValueModel.setValue(new Double(value.getLry()));
      maxXValueModel.setValue(new Double(value.getLrx()));
      maxYValueModel.setValue(new Double(value.getUly()));
    }
  }

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    // Outside listeners are told about edits in any field as well as direct changes of the box
    // model.
    minXValueModel.addChangeListener(listener);
    minYValueModel.addChangeListener(listener);
    maxXValueModel.addChangeListener(listener);
    maxYValueModel.addChangeListener(listener);
    model.addChangeListener(listener);
  }

  @Override
  public void requestFocus()
  {
    minXValueTextField.requestFocus();
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    // Checks again on each call, so the message matches the current field values even without a
    // change event.
    checkWorldBoxValues();
    return basicMessage;
  }

  /**
   * Lays out a three-column grid: a header row, then a lower-left row and an upper-right row, each
   * with its X then Y field. The grid spans columnCount columns of the host panel.
   */
  public void fillInto(JPanel panel, int columnCount)
  {
    DoubleModelTextField minYValueTextField = new DoubleModelTextField(12, minYValueModel);
    DoubleModelTextField maxXValueTextField = new DoubleModelTextField(12, maxXValueModel);
    DoubleModelTextField maxYValueTextField = new DoubleModelTextField(12, maxYValueModel);

    JPanel content = new JPanel(new GridDialogLayout(3, false));
    content.add(new JLabel());
    content.add(new JLabel("Rechtswert"), GridDialogLayoutData.CENTER); //$NON-NLS-1$
    content.add(new JLabel("Hochwert"), GridDialogLayoutData.CENTER);
    content.add(new EndOfLineMarkerComponent());
    content.add(new JLabel("Unten links:"), GridDialogLayoutData.RIGHT);
    // Reuses the field from the constructor, which requestFocus targets.
    content.add(minXValueTextField.getContent());
    content.add(minYValueTextField.getContent());
    content.add(new EndOfLineMarkerComponent());
    content.add(new JLabel("Oben rechts:"), GridDialogLayoutData.RIGHT);
    content.add(maxXValueTextField.getContent());
    content.add(maxYValueTextField.getContent());
    content.add(new EndOfLineMarkerComponent());
    //== Ende Koordinaten ==

    panel.add(content, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount));
  }

  public int getColumnCount()
  {
    // Reports a single column, while fillInto spans whatever count it is given.
    return 1;
  }

}
