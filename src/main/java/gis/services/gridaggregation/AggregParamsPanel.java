/*
 * Builds the form for grid aggregation parameters and keeps each cell size consistent with its
 * cell count across the layer's extent. Editing the cell width recomputes the east count, and
 * editing the east count recomputes the width; height and north count work the same way. These
 * updates run only when a field loses focus after its text changed. updateDisplay loads a
 * GridProperties object into the fields, checkInputValid reports the first invalid input, and
 * updateProperties writes the fields back.
 */
package gis.services.gridaggregation;

import de.gallanix.cadenza.classification.pro.util.DecimalFormatTextField;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.pro.util.AttributeSelector;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.gui.component.WholeNumberField;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.map.FeatureLayer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.textfield.DoubleField;

public class AggregParamsPanel extends JPanel
{
	/**
	 * Shows at most four decimals, so a width of 12.345678 appears as 12.3457.
	 */
	private static final DecimalFormat CELL_SIZE_FORMAT = new DecimalFormat("0.####");
	
	private static final IStringResourceHandler resources = GIStermResources.getInstance();
	
  private final DecimalFormatTextField decimalFormatTextField;
	private final SpinnerNumberModel classificationCountModel;
	
  private final AttributeSelector attribute;	

  private final DoubleField cellWidth;  //Zellenbreite
  private final DoubleField cellHeight;  //Zellenh?he
  private final WholeNumberField eastAmount;  //Anzahl der Zellen in Ostrichtung
  private final WholeNumberField northAmount;  //Anzahl der Zellen in Nordrichtung
  private final JCheckBox undef; //Gibt an, ob nicht gef?llte B?hne (also Bereiche, die nicht innerhalb der Features liegen, auch bewertet werden sollen).

  
  /**
   * The caller's object itself, not a copy, so updateProperties changes what the caller sees.
   */
  private final GridProperties properties;
  /**
   * Layer extent used to convert between cell sizes and cell counts.
   */
  private final IWorldBox box;
  
  
  public AggregParamsPanel(final FeatureLayer featureLayer, final GridProperties properties)
  {
    Ensure.ensureArgumentNotNull(featureLayer);

    this.properties = properties;
      
    this.setLayout(new GridDialogLayout(2, false));

    this.box = featureLayer.getExtent();
   
    this.add(new JLabel(resources.getString("M609")), GridDialogLayoutData.RIGHT);
    
    
    this.attribute = new AttributeSelector(true, featureLayer.getAttributeConfiguration());
    this.add(this.attribute.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);

    this.add(new JLabel(resources.getString("M610")), GridDialogLayoutData.RIGHT );
    this.cellWidth = new DoubleField(8, 10000.0, CELL_SIZE_FORMAT);
    this.add(this.cellWidth);
    ModifListener doubleKlickSluff;
    
    doubleKlickSluff = new WidthAmountListener();
    cellWidth.getDocument().addDocumentListener(doubleKlickSluff);
    cellWidth.addFocusListener(doubleKlickSluff);
    
    this.add(new JLabel(resources.getString("M611")), GridDialogLayoutData.RIGHT);
    this.cellHeight = new DoubleField(8, 10000.0, CELL_SIZE_FORMAT);
    this.add(this.cellHeight);
    doubleKlickSluff = new HeightAmountList();
    this.cellHeight.getDocument().addDocumentListener(doubleKlickSluff);
    this.cellHeight.addFocusListener(doubleKlickSluff);
    

    this.add(new JLabel(resources.getString("M652")), GridDialogLayoutData.RIGHT);
    
    this.eastAmount = new WholeNumberField(8, 20);
    this.add(this.eastAmount);
    doubleKlickSluff = new EastAmountList();
    this.eastAmount.getDocument().addDocumentListener(doubleKlickSluff);
    this.eastAmount.addFocusListener(doubleKlickSluff);
    
    
    this.add(new JLabel(resources.getString("M653")), GridDialogLayoutData.RIGHT);
    this.northAmount = new WholeNumberField(8, 20);
    this.add(this.northAmount);
    doubleKlickSluff = new NorthAmountList();
    this.northAmount.getDocument().addDocumentListener(doubleKlickSluff);
    this.northAmount.addFocusListener(doubleKlickSluff);
    
    //Number of classifications
    
    
    add(new JLabel("Klassenanzahl:"),  GridDialogLayoutData.RIGHT );
    
    // Starts at 10 classes and lets the user choose from 1 to 50 in steps of 1.
    this.classificationCountModel = new SpinnerNumberModel(10, 1, 50, 1);
    final JSpinner classificationCountSpinner = new JSpinner(this.classificationCountModel);
    this.add(classificationCountSpinner);

    this.add(new JLabel());
    this.undef = new JCheckBox(resources.getString("M613"));
    undef.setSelected(true);
    this.add(this.undef);
    
    
    //Zahlenformat
    add(new JLabel("Zahlenformat:"),  GridDialogLayoutData.RIGHT);
    decimalFormatTextField = new DecimalFormatTextField(getDefaultDecimalFormat());
    add(decimalFormatTextField);
	    
	 	
	// Derives the starting cell sizes from the counts the fields hold at this point, so each size
	// and count pair starts consistent.
	updateCellWidth();
	updateCellHeight();
 }
 
  
  /** Returns a DecimalFormat that should be used for numbers like number of inhabitants when no better format is known.
   */
  private DecimalFormat getDefaultDecimalFormat() {
		return GIStermModule.getInstance().getProperties().getDefaultIntervalClassificationDecimalFormat();
	}


  
  
  
	public void updateDisplay()
  {
    final String preName = this.properties.getSelectedAttribute();
    // A null attribute name leaves the selector on its current choice.
    if(this.attribute != null && preName != null)
    {
      this.attribute.setSelectedAttribute(preName);
    }
    
    this.cellWidth.setValue(properties.getCellWidth());
    this.cellHeight.setValue(properties.getCellHeight());
    this.eastAmount.setValue(properties.getWidthAmount());
    this.northAmount.setValue(properties.getHeightAmount());
    this.classificationCountModel.setValue(new Integer(properties.getClassAmount()));
    this.undef.setSelected(properties.getIfDisplayUndefined());	  
    
    
    
    DecimalFormat decimalFormat = properties.getDecimalFormat();
    
    // Without a stored format the field falls back to the module's default interval format.
    if (decimalFormat == null) {
    	decimalFormatTextField.setDecimalFormat(getDefaultDecimalFormat());
    }
    else {
    	decimalFormatTextField.setDecimalFormat(decimalFormat);
      }    

    
    
  }

  
  
 

	/**
	 * Call this only after checkInputValid returns true, because the GridProperties setters throw
	 * IllegalArgumentException for cell sizes or counts of zero or less.
	 */
	public void updateProperties()
  {
    if(this.attribute != null)
    {
      this.properties.setSelectedAttribute(this.attribute.getSelectedAttribute());
    }
    
    this.properties.setCellWidth(this.cellWidth.getValue());
    this.properties.setCellHeight(this.cellHeight.getValue());
    this.properties.setWidthAmount(this.eastAmount.getValue());
    this.properties.setHeightAmount(this.northAmount.getValue());
    this.properties.setClassAmount(this.classificationCountModel.getNumber().intValue()); 
    this.properties.setIfDisplayUndefined(this.undef.isSelected());
    this.properties.setDecimalFormat(decimalFormatTextField.getDecimalFormat());
        
	}

  public GridProperties getProperties()
  {
    return this.properties;
  }

  
	/**
	 * Performs no checks and always returns true; the real validation is in checkInputValid.
	 */
	public boolean arePropertiesConsistent()
  {
    return true;
  }

  private void updateCellEast() {
	  	final double width = this.cellWidth.getValue();
	  	// Rounds to the nearest whole count, so an extent 1000 wide with cell width 30 gives
	  	// round(33.33) = 33 cells, and 33 × 30 no longer equals 1000 exactly.
	  	eastAmount.setValue( ( int ) Math.round( ( box.getLrx() - box.getUlx() ) / width ) );   
	  }
 
  private void updateCellNorth() {
  		final double height = this.cellHeight.getValue();
  		// Uses upper y minus lower y, so the count is positive when y grows northward; e.g. a 500
  		// high extent with height 40 gives round(12.5) = 13.
  		northAmount.setValue( ( int ) Math.round( ( box.getUly() - box.getLry() ) / height ) );
  	}
  
 
  
	  private void updateCellWidth()
	  {
	  	final int amount = this.eastAmount.getValue();
	    // Divides in double arithmetic, so 20 cells over an extent 1000 wide give width 50.0; a
	    // count of 0 gives an infinite width, and checkInputValid then rejects the zero count.
	    this.cellWidth.setValue( ( box.getLrx() -  box.getUlx() ) / amount );
	  	}
	
	  private void updateCellHeight()
	  {
	  	final int amount = this.northAmount.getValue();
	    this.cellHeight.setValue(( box.getUly() -  box.getLry() ) / amount);
	  	  	}
 
	  
	  /** Runs {@link #doTheJob()} when the field loses focus after its text was changed. */
	  private abstract class ModifListener implements DocumentListener, FocusListener {
		  
		  /**
		   * Set by any document change and cleared when the field gains focus. When the partner
		   * field is updated in code, its flag is set too, but it is cleared again when the user
		   * enters that field, so the updates do not bounce back and forth.
		   */
		  private boolean modif = false;
		  
		  
		public void insertUpdate(final DocumentEvent event) { modif = true; }
			
		public void removeUpdate(final DocumentEvent event) { modif = true; }

		public void changedUpdate(final DocumentEvent event) { modif = true; }
			
		public void focusGained(final FocusEvent event) { modif = false; }

		public void focusLost(final FocusEvent event) {
			// Recomputes only when focus leaves after an actual edit, not on every keystroke, so
			// partial input such as "1" is not applied while the user is still typing.
			if (modif) doTheJob();
		}
			
			
		public abstract void doTheJob();
		}
		
	 private class WidthAmountListener extends ModifListener 
	 
		{
			
			@Override

		   public void doTheJob() { updateCellEast(); }
		}
		
		
		
	    private class HeightAmountList extends ModifListener 
	    
	    	{
			  @Override
				   
				  public void doTheJob() { updateCellNorth(); }
				}
		    
	    	private class EastAmountList extends ModifListener 
	    	
	    	{
				  @Override
				   
				  public void doTheJob() { updateCellWidth(); }
				}

			    
		    	private class NorthAmountList extends ModifListener 
		    	
		    	{
					  @Override
					   
					  public void doTheJob() { updateCellHeight(); }
					}

	public boolean checkInputValid() {
		
	    // Checks run in this order and stop at the first failure, which shows a single error
	    // message and returns false.
	    if (this.cellHeight.getValue() <= 0 || this.cellWidth.getValue() <= 0) {
			SwingMessageIndicator.showMessage(this, new Message(resources.getString("M673"), MessageType.ERROR));
			return false;
		}
	    else if (this.northAmount.getValue() < 1 || this.eastAmount.getValue() < 1) {
			SwingMessageIndicator.showMessage(this, new Message(resources.getString("M672"), MessageType.ERROR));
			return false;
		}
	    else if (this.northAmount.getValue() * this.eastAmount.getValue() > 2500) {
			SwingMessageIndicator.showMessage(this, new Message(resources.getString("M675"), MessageType.ERROR));
			return false;
		}
	    
		
	    // The decimal format text field reports its own parse problem; its text is shown again as
	    // an error message.
	    IBasicMessage decimalFormatMessage = this.decimalFormatTextField.getErrorMessage();
	    if (decimalFormatMessage != null) {
	    	SwingMessageIndicator.showMessage(this, new Message(decimalFormatMessage.getText(), MessageType.ERROR));
	    	return false;
	    }
			
	    
	    return true;
	}
}
