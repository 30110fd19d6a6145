/*
 * Wraps an editable combo box for choosing a scale denominator, offering preset scales and a
 * button that copies the current display scale. With hideDefault set, the default value is shown
 * as an empty selection, and getSelectedScale turns an empty selection back into the default. Text
 * and values passed in are matched to existing entries by rounded scale, and unmatched values are
 * inserted at the top. The button is visible only while a scale provider is set.
 */
package gis.gisterm.dialog;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.scale.ScaleRangeUtilities;
import de.gallanix.lib.gui.component.IntComboBoxEditor;

import gis.gisterm.GIStermResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.component.ButtonizedComponent;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class ScaleSelector {

  private static final class ScaleIntegerUi extends AbstractObjectUi<Integer> {
    @Override
    public String getLabel(Integer value) {
      return ScaleRangeUtilities.createScaleDisplayText(value.intValue());
    }
  }

  /**
   * Preset entries in ascending order. Every combo item must be an Integer, because findItem and
   * getSelectedScale cast to Integer.
   */
  private static final Integer[] DEFAULT_SCALE_ITEMS = new Integer[] {
      new Integer(10000), new Integer(25000), new Integer(50000),
      new Integer(100000), new Integer(200000), new Integer(500000),
      new Integer(1000000), new Integer(1500000), new Integer(2000000),
      new Integer(5000000), };

  private final double defaultValue;
  private final boolean hideDefault;

  private final JComboBox comboBox;
  private final ButtonizedComponent content;

  private IScaleProvider scaleProvider;

  /**
   * The default Double.MAX_VALUE is shown as an empty field; getSelectedScale returns it when
   * nothing is selected.
   */
  public static ScaleSelector createMaxScaleSelector(IScaleProvider scaleProvider) {
    return new ScaleSelector(Double.MAX_VALUE, true, scaleProvider);
  }

  /**
   * The default 0.0 is shown as an empty field and is returned for an empty selection.
   */
  public static ScaleSelector createMinScaleSelector(IScaleProvider scaleProvider) {
    return new ScaleSelector(0.0, true, scaleProvider);
  }

  /**
   * The default is not hidden, so setValue shows it as a normal entry. getSelectedScale still
   * returns it when the selection is empty.
   */
  public static ScaleSelector createScaleSelector(double defaultValue, IScaleProvider scaleProvider) {
    return new ScaleSelector(defaultValue, false, scaleProvider);
  }

  private ScaleSelector(double defaultValue, boolean hideDefault, IScaleProvider scaleProvider) {
    this.defaultValue = defaultValue;
    this.hideDefault = hideDefault;

    comboBox = new JComboBox(DEFAULT_SCALE_ITEMS);
    comboBox.setRenderer(new ObjectUiListCellRenderer(new ScaleIntegerUi()));
    comboBox.setEditable(true);
    comboBox.setEditor(new IntComboBoxEditor(8, ScaleRangeUtilities.DECIMAL_FORMAT));
    // Keeps the minimum width but takes the height of a default text field, so the combo box lines
    // up with text fields.
    Dimension d = comboBox.getMinimumSize();
    Dimension tfDim = new JTextField().getPreferredSize();
    comboBox.setPreferredSize(new Dimension(new Double(d.getWidth()).intValue(), new Double(tfDim.getHeight())
        .intValue()));

    SmartAction updateToCurrentScaleAction = new SmartAction("Maßstab der aktuellen Darstellung übernehmen",
        GIStermResources.getInstance().getImageIcon("use_current_scale.gif")) {
      @Override
      protected void execute(Component parentComponent) {
        // Rounds the provider's logical scale and passes it through setText, so it is matched or
        // inserted like typed input. This runs only while the button is visible, which means the
        // provider is non-null.
        ScaleSelector.this.setText(String.valueOf(ScaleRangeUtilities.getRoundedScale(ScaleSelector.this.scaleProvider.getLogicalScale())));
      }
    };
    content = new ButtonizedComponent(updateToCurrentScaleAction, comboBox);
    setCurrentScaleProvider(scaleProvider);
  }

  /**
   * Null or empty text clears the selection, which isDefaultValue reads as the default. Text is
   * parsed as a double and truncated, so "25000.7" becomes 25000. Unparseable text returns early
   * and leaves the selection unchanged.
   */
  public void setText(String text) {
    Integer value = null;
    if ((text != null) && (text.length() != 0)) {
      try {
        value = new Integer(Double.valueOf(text).intValue());
      }
      catch (NumberFormatException ex) {
        return;
      }
      double valueRounded = ScaleRangeUtilities.getRoundedScale(value.doubleValue());
      // A value that rounds to the same scale as an existing entry selects that entry instead of
      // adding a duplicate. Otherwise the unrounded value is inserted at index 0 and selected,
      // which shifts every existing index by one.
      int index = findItem(valueRounded);
      if (index == -1) {
        comboBox.insertItemAt(value, 0);
        comboBox.setSelectedIndex(0);
      }
      else {
        comboBox.setSelectedIndex(index);
      }
    }
    else {
      comboBox.setSelectedItem(null);
    }
  }

  /**
   * Scans linearly and compares rounded scales with exact equality. Returns -1 when no entry
   * matches.
   */
  private int findItem(double item) {
    for (int i = 0; i < comboBox.getItemCount(); i++) {
      Integer currentScale = (Integer) comboBox.getItemAt(i);
      double currentScaleRounded = ScaleRangeUtilities.getRoundedScale(currentScale.intValue());
      if (currentScaleRounded == item) {
        return i;
      }
    }
    return -1;
  }

  public void setValue(double value) {
    // Equality is exact, so only the very default value is hidden. Any other value is truncated,
    // so 12345.9 becomes "12345".
    if (hideDefault && (value == defaultValue)) {
      setText("");
    }
    else {
      setText(String.valueOf((int) value));
    }
  }

  public void setToDefault() {
    setValue(defaultValue);
  }

  /**
   * True whenever nothing is selected, whether or not the default is hidden.
   */
  public boolean isDefaultValue() {
    return comboBox.getSelectedItem() == null;
  }

  public void setSelectedIndex(int index) {
    comboBox.setSelectedIndex(index);
  }

  public void removeItem(Integer integer) {
    comboBox.removeItem(integer);
  }

  public void insertItemAt(Integer integer, int index) {
    comboBox.insertItemAt(integer, index);
  }

  public JComponent getContent() {
    return content.getContent();
  }

  public void addActionListener(ActionListener listener) {
    comboBox.addActionListener(listener);
  }

  /**
   * Enables or disables the whole wrapped component, including the button.
   */
  public void setEditable(boolean editable) {
    content.setEnabled(editable);
  }

  /**
   * An empty selection makes the cast or unboxing throw, and the default is returned instead; for
   * example, an empty min selector gives 0.0.
   */
  public double getSelectedScale() {
    try {
      return ((Integer) comboBox.getSelectedItem()).intValue();
    }
    catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * Button visibility follows the provider: a null provider hides it.
   */
  public void setCurrentScaleProvider(IScaleProvider scaleProvider) {
    this.scaleProvider = scaleProvider;
    content.setButtonVisible(scaleProvider != null);
  }
}
