/*
 * Edits an ISOPropertyContainer for iso surfaces built from a feature layer. It covers the
 * classification attribute, the class count, the number format, how duplicate coordinates are
 * handled, and the hole filter choice with its interpolation radius. The constructor only builds
 * the widgets. createContent lays them out, wires the radio buttons and then calls initDisplay to
 * copy the container's current values in. createCurrentMessage reports an error while the radius
 * option has no positive radius. updateProperties writes the widget state back into the same
 * container, so that one container feeds the page and receives its result.
 */
package gis.services.iso.surfaces.dialog;

import de.gallanix.cadenza.classification.pro.util.DecimalFormatTextField;
import de.gallanix.cadenza.pro.util.AttributeSelector;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.map.FeatureLayer;
import gis.services.ServiceUtilities;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.iso.surfaces.options.IsoAggregationType;

import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.textfield.DoubleField;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class ISOPropertiesDialogPage extends AbstractDialogPage {
	private static final String HELP_INDEX = "ISOPropertiesDialog";
	private static final IStringResourceHandler resources = GIStermResources.getInstance();
	private final DecimalFormatTextField decimalFormatTextField;
	/**
	 * Starts at 5 classes and allows 1 to 50 in steps of 1; initDisplay overwrites the start value
	 * only for stored counts above 1.
	 */
	private final SpinnerNumberModel classificationCountModel;
	private final AttributeSelector attribute;
	private final ISOPropertyContainer properties;
	private final DoubleField interpolationRadiusField;

	/**
	 * These three buttons are joined into one ButtonGroup in createFilterRadioButtons, and
	 * initRadioButtonDisplay always selects exactly one of them.
	 */
	private final JRadioButton radioButtonDefaultFilter        = new JRadioButton("Filter mit Standardheuristik");
	private final JRadioButton radioButtonInterpolationRadiusFilter   = new JRadioButton("Interpolationsradius");
	private final JRadioButton radioButtonNoFilter             = new JRadioButton("Kein Filter");
	
	private final JComboBox aggregationTypeComboBox; 

	public ISOPropertiesDialogPage(
			FeatureLayer featureLayer, ISOPropertyContainer prop) {
		super(new BasicMessage(GIStermResources.getInstance().getString(
				"IsoSurfacePropertiesDialogPage.BasicMessage")));                        //$NON-NLS-1$
		// Offers every value returned by IsoAggregationType.getAll; labels come from the renderer
		// set in createContent.
		aggregationTypeComboBox = new JComboBox(IsoAggregationType.getAll());

		// Null arguments are rejected, and the layer must hold at least one feature proxy.
		Ensure.ensureArgumentNotNull(featureLayer);
		Ensure.ensureArgumentNotNull(prop);
		Ensure.ensureArgumentTrue("Proxy set must not be empty.",               //$NON-NLS-1$
				(featureLayer.getFeatureProxySet().getFeatureProxyCount() > 0));
		this.properties = prop;
		attribute = new AttributeSelector(true, featureLayer
				.getAttributeConfiguration());
		classificationCountModel = new SpinnerNumberModel(5, 1, 50, 1);

		interpolationRadiusField = new DoubleField();

		this.decimalFormatTextField = new DecimalFormatTextField(
                getDefaultDecimalFormat());
	}

	/**
	 * Precedence is a defined radius, then the heuristic flag, then no filter. For example, a
	 * container with radius 250 and the heuristic flag also set shows the radius button.
	 */
	private void initRadioButtonDisplay() {
		if (properties.isInterpolationRadiusDefined()) {
			radioButtonInterpolationRadiusFilter.setSelected(true);
		} else if (properties.isHeuristicForUndefinedInterpolationRadiusUsed()) {
			radioButtonDefaultFilter.setSelected(true);
		} else {
			radioButtonNoFilter.setSelected(true);
		}
		
		//Fill DoubleField
		if (properties.isInterpolationRadiusDefined()) {
			interpolationRadiusField.setValue(properties.getInterpolationRadius());
		}
		else {
			interpolationRadiusField.setText("");        
		}
	}

	@Override
	public IBasicMessage createCurrentMessage() {
		// The field is checked only while its button is selected, so a leftover invalid value
		// under another option does not block the page.
		if(radioButtonInterpolationRadiusFilter.isSelected() && interpolationRadiusField.getValue() <= 0) {
			return new BasicMessage("Geben Sie bitte einen positiven Interpolationsradius in Karteneinheiten an.", MessageType.ERROR);			
		} 

		return getDefaultMessage();
	} 

	@Override
	public String getTitle() {
		return GIStermResources.getInstance().getString(
				"IsoSurfacePropertiesDialogPage.Title");                              //$NON-NLS-1$
	}

	@Override
	public JComponent createContent() {
		// Must run before the layout and before initDisplay, so the group and the action listeners
		// exist when the buttons are selected.
		createFilterRadioButtons();

		JPanel generalOptionsPanel = new JPanel(new GridDialogLayout(2, false));

		//Attribute-Selector
		generalOptionsPanel.add(new JLabel("Klassifikationsattribut:")); //$NON-NLS-1$
		generalOptionsPanel.add(attribute.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);

		//Classification-Spinner
		generalOptionsPanel.add(new JLabel("Klassenanzahl:")); //$NON-NLS-1$
		generalOptionsPanel.add(new JSpinner(classificationCountModel), GridDialogLayoutData.FILL_HORIZONTAL);

		//Zahlenformat-TextField
		generalOptionsPanel.add(new JLabel("Zahlenformat:")); //$NON-NLS-1$
		generalOptionsPanel.add(decimalFormatTextField, GridDialogLayoutData.FILL_HORIZONTAL);
		
		// IsoAggregationType-ComboBox
		generalOptionsPanel.add(new JLabel("Doppelte Koordinaten:"), GridDialogLayoutData.RIGHT);
		// IsoAggregationTypeUi turns each aggregation type into its label through its visitor.
		aggregationTypeComboBox.setRenderer(new ObjectUiListCellRenderer(new IsoAggregationTypeUi()));
		generalOptionsPanel.add(aggregationTypeComboBox);

		//Filter-Panel
		JPanel holePanel = new JPanel(new GridDialogLayout(2, false));
		holePanel.add(radioButtonDefaultFilter);
		holePanel.add(new EndOfLineMarkerComponent());

		holePanel.add(radioButtonInterpolationRadiusFilter);
		holePanel.add(interpolationRadiusField, GridDialogLayoutData.FILL_HORIZONTAL);

		holePanel.add(radioButtonNoFilter);
		holePanel.add(new EndOfLineMarkerComponent());
		
		// Registered before initDisplay, so the text that initRadioButtonDisplay writes into the
		// field also reaches this listener.
		interpolationRadiusField.getDocument().addDocumentListener(getCheckInputValidListener());
		GridDialogLayoutData holePanelData = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
		holePanelData.setHorizontalSpan(2);

		// Runs after all widgets are added, copying the container's values into them.
		initDisplay();

		//Components
		JPanel panel = new JPanel(new GridDialogLayout(1, false, 0, 
				LayoutUtilities.getComponentGroupsSpacing()));
		panel.add(generalOptionsPanel, GridDialogLayoutData.FILL_HORIZONTAL);
		panel.add(new TitledPanel(resources.getString("M764"), holePanel), GridDialogLayoutData.FILL_HORIZONTAL); //$NON-NLS-1$
		return panel;
	}

	private void createFilterRadioButtons() {
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(radioButtonDefaultFilter);
		buttonGroup.add(radioButtonInterpolationRadiusFilter);
		buttonGroup.add(radioButtonNoFilter);

		radioButtonDefaultFilter.addActionListener(getCheckInputValidListener());
		radioButtonInterpolationRadiusFilter.addActionListener(getCheckInputValidListener());
		radioButtonNoFilter.addActionListener(getCheckInputValidListener());

		ToggleComponentEnabler.connect(radioButtonInterpolationRadiusFilter, interpolationRadiusField);
	}

	@Override
	public boolean isHelpAvailable() {
		return true;
	}

	@Override
	public void performHelp() {
		// The radius field serves as the component the help is shown for.
		ServiceUtilities.showHelp(HELP_INDEX, interpolationRadiusField);
	}

	/**
	 * Module-wide default format, used both at construction and whenever the container holds no
	 * format.
	 */
	private DecimalFormat getDefaultDecimalFormat() { 
		return GIStermModule.getInstance().getProperties().getDefaultIntervalClassificationDecimalFormat();
	} 

	public void updateProperties() {
		properties.setSelectedAttribute(attribute.getSelectedAttribute());
		properties.setClassAmount(classificationCountModel.getNumber().intValue());
		
		// The radius is taken from the field only when its option is selected; otherwise it is
		// cleared to NaN. A value of 0 or less is stored as NaN, not as a number.
		if (radioButtonInterpolationRadiusFilter.isSelected()) {
			double interpolationRadius = interpolationRadiusField.getValue();
			properties.setInterpolationRadius((interpolationRadius <= 0) ? Double.NaN : interpolationRadius);
		} else {
			properties.setInterpolationRadius(Double.NaN);
		}

		// The heuristic flag is true only for the default filter button. Together with the NaN
		// radius this lets initRadioButtonDisplay restore the same choice next time: radius 120
		// selected stores 120 with the flag false, and reopening selects the radius button again.
		properties.setUseHeuristicForUndefinedInterpolationRadius(radioButtonDefaultFilter.isSelected());
		properties.setDecimalFormat(decimalFormatTextField.getDecimalFormat());
		properties.setAggregationType((IsoAggregationType) aggregationTypeComboBox.getSelectedItem());
	}

	private void initDisplay() {
		initRadioButtonDisplay();
		String preName = properties.getSelectedAttribute();
		if (preName != null) {
			attribute.setSelectedAttribute(preName);
		}
		// Counts of 1 or less, such as 0 from an unset container, leave the spinner at its start
		// value of 5.
		if (properties.getClassAmount() > 1) {
			classificationCountModel.setValue(new Integer(properties.getClassAmount()));
		}

		// A container without a format falls back to the module default.
		if (properties.getDecimalFormat() == null) {
			decimalFormatTextField.setDecimalFormat(getDefaultDecimalFormat());
		} else {
			decimalFormatTextField.setDecimalFormat(properties.getDecimalFormat());
		}
        aggregationTypeComboBox.setSelectedItem(properties.getAggregationType());
	}
}
