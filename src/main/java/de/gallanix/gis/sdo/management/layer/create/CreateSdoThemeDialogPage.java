/*
 * Assembles the dialog page for creating a new SDO theme. Each panel edits its own ObjectModel
 * seeded from the shared CreateSdoThemeProperties, and a change listener copies every edit back,
 * so the properties track the user's input. The feature schema model and the attribute properties
 * are the exceptions: they belong to the properties object and are handed to their panels
 * directly. Validators read the panel models and return an error message or null. With no feature
 * schemas available the page shows only an error panel.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.pro.edit.create.AbstractNewThemeDialogPage;
import de.gallanix.gis.gisterm.pro.edit.create.AttributesDefinitionDialogPanel;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsSelectionModel;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.management.layer.OraSpatialFeatureSchemaSelectionPanelFactory;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.gisterm.pro.map.extent.WorldBoxModelSmartDialogPanel;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

import org.eclipse.osgi.util.NLS;

public class CreateSdoThemeDialogPage extends AbstractNewThemeDialogPage{

	// maximum number of characters allowed for the table name
	private static final int MAX_TABLE_NAME_LENGTH = 22;

	private final OraSpatialFeatureSchema[] featureSchemas;
	private final CreateSdoThemeProperties properties;

	/**
	 * Both arguments must be non-null; an empty schema array is allowed and handled in addPanels.
	 */
	public CreateSdoThemeDialogPage(CreateSdoThemeProperties properties,
			final OraSpatialFeatureSchema[] featureSchemas) {

		super(new BasicMessage(GisSdoManagementMessages.CreateSdoThemeDialogPage_DefaultMessage));
		Ensure.ensureArgumentNotNull(properties);
		Ensure.ensureArgumentNotNull(featureSchemas);
		this.properties = properties;
		this.featureSchemas = featureSchemas;
	}

	@Override
	protected void addPanels(ISmartDialogPanelsBuilder builder) {
	    // Without schemas nothing else can be chosen, so only the error panel is added and none of
	    // the other panels or their validators are built.
	    if( featureSchemas.length == 0) {

		builder.add(new NoSdoFeatureTypeAvailableErrorPanel());
	        return;
	    }

			// Panels are added in display order: schema, table name, theme name, geometry type,
			// SRS, spacing, extent, attributes.
			builder.add(createFeatureSchemaSelectionPanel());
			builder.add(createDatabaseTableNamePanel());
			builder.add(createThemeNamePanel());
			final ComboSelectionDialogPanel<SdoGeometryType> shapeTypeSelectionPanel = createSdoGeometryTypeSelectionPanel();
			builder.add(shapeTypeSelectionPanel);
			builder.add(createSrsPanel());
			builder.addVerticalComponentSpacing();
			builder.add(createWorldBoxPanel());
			
			// The configuration gets the fixed geometry column name and an empty array of column
			// attributes, while the attributes panel edits the properties' own attribute object
			// directly.
			final IAttributesDialogPanelConfiguration<IColumnAttribute> configuration = new SdoAttributesDialogPanelConfiguration(properties.getGeometryColumnName(),
			        new IColumnAttribute[0]);
			
			final AttributesDefinitionDialogPanel attributesPanel = new AttributesDefinitionDialogPanel(
			        configuration, properties.getAttributeProperties());
			builder.add(attributesPanel);
	}

	private ISmartDialogPanel createSrsPanel() {
		
		// The model is seeded before the listener is added, so setting the initial SRS does not
		// write back into the properties.
		final SrsSelectionModel model = new SrsSelectionModel();
		model.setSrs(properties.getSrs());
		model.addChangeListener(new IChangeListener() {

			@Override
			public void stateChanged() {

				final Srs srs = model.getSrs();
				properties.setSrs(srs);
			}
		});

		return new SrsDialogPanel(GisSdoManagementMessages.CreateSdoThemeDialogPage_SrsDiologPanelTitel, model);
	}

	private ComboSelectionDialogPanel<SdoGeometryType> createSdoGeometryTypeSelectionPanel() {

		final ISelectableItemsPanelConfiguration<SdoGeometryType> configuration = new SdoGeometryTypeSelectionPanelConfiguration();
		// Starts at the stored geometry type, which is null on fresh properties and so raises the
		// no-type error until the user picks one.
		final ObjectModel<SdoGeometryType> model = new ObjectModel<SdoGeometryType>(properties.getGeometryType());

		model.addChangeListener(new IChangeListener() {

			@Override
			public void stateChanged() {

				properties.setGeometryType(model.getValue());
			}
		});
		final IMessageProducingValidator validator = new IMessageProducingValidator() {

			@Override
			public IBasicMessage createOptionalCurrentMessage() {

				if (model.getValue() == null) {
					return new BasicMessage(GisSdoManagementMessages.CreateSdoThemeDialogPage_NoTypeSelectedMessage, MessageType.ERROR);
				}
				return null;
			}
		};

		return new ComboSelectionDialogPanel<SdoGeometryType>(GisSdoManagementMessages.CreateSdoThemeDialogPage_TypeLabel, model, configuration, validator);
	}

	private ISmartDialogPanel createWorldBoxPanel() {

		final ObjectModel<IWorldBox> model = new ObjectModel<IWorldBox>();
		model.setValue(properties.getWorldBox());
		model.addChangeListener(new IChangeListener() {

			@Override
			public void stateChanged() {

				properties.setWorldBox(model.getValue());
			}
		});
		final WorldBoxModelSmartDialogPanel worldBoxPanel = new WorldBoxModelSmartDialogPanel(model);
		final String titleExpansion = GisSdoManagementMessages.CreateSdoThemeDialogPage_MaxExpansionLabel;
		// The extent panel is wrapped in a decorator that shows the maximum-expansion label as its
		// title.
		return new LabelSmartDialogPanelDecorator(titleExpansion, worldBoxPanel);
	}


	private ComboSelectionDialogPanel<OraSpatialFeatureSchema> createFeatureSchemaSelectionPanel() {

		// The properties' own model is used instead of a copy, so the selection reaches the
		// properties without a listener.
		final ObjectModel<OraSpatialFeatureSchema> model = properties.getFeatureSchemaModel();
		return OraSpatialFeatureSchemaSelectionPanelFactory.createFeatureSchemaSelectionPanel(model, featureSchemas);
	}

	private DefaultTextSmartDialogPanel createDatabaseTableNamePanel() {

		// getTableName returns the stored name trimmed and upper-cased, so reopening the page
		// shows the normalized form while setTableName stores the raw input.
		final ObjectModel<String> model = new ObjectModel<String>(properties.getTableName());
		model.addChangeListener(new IChangeListener() {

			@Override
			public void stateChanged() {

				properties.setTableName(model.getValue());

			}
		});
		final IMessageProducingValidator validator = new IMessageProducingValidator() {

			@Override
			public IBasicMessage createOptionalCurrentMessage() {

				final String tableName = model.getValue();
				
				// Checks run in order: blank, too long, bad characters. Length is measured on the
				// untrimmed input; for example a 25-character name exceeds the limit of 22 by 3,
				// and that excess is bound into the message along with the name.
				if (StringUtilities.isNullOrTrimmedEmpty(tableName)) {
					return new BasicMessage(GisSdoManagementMessages.CreateSdoThemeDialogPage_EmptyTablenameErrorMessage, MessageType.ERROR);
				}
				else if(tableName.length() > MAX_TABLE_NAME_LENGTH) {
					
					return new BasicMessage(
							NLS.bind(
									GisSdoManagementMessages.CreateSdoThemeDialogPage_TablenameTooLongErrorMessage, 
									tableName, 
									Integer.valueOf(tableName.length() - MAX_TABLE_NAME_LENGTH)), 
							MessageType.ERROR);
				}
				else if (!tableName.matches("[a-zA-Z]\\w*")) { //$NON-NLS-1$
					// The pattern needs a leading ASCII letter followed only by letters, digits or
					// underscores, so names like 1TAB or MY-TABLE fail, and surrounding spaces
					// fail too because the raw value is tested.
					return new BasicMessage(GisSdoManagementMessages.CreateSdoThemeDialogPage_InvalidTablenameErrorMessage, MessageType.ERROR);
				}
				return null;
			}
		};
		return new DefaultTextSmartDialogPanel(GisSdoManagementMessages.CreateSdoThemeDialogPage_TablenameLabel, model, validator);
	}

	private DefaultTextSmartDialogPanel createThemeNamePanel() {

		// Unlike the table name, the theme name is stored and shown unchanged and is only checked
		// for being blank.
		final ObjectModel<String> model = new ObjectModel<String>(properties.getThemeName());
		model.addChangeListener(new IChangeListener() {

			@Override
			public void stateChanged() {

				properties.setThemeName(model.getValue());

			}
		});
		final IMessageProducingValidator validator = new IMessageProducingValidator() {

			@Override
			public IBasicMessage createOptionalCurrentMessage() {
				
				if (StringUtilities.isNullOrTrimmedEmpty(model.getValue())) {
					return new BasicMessage(GisSdoManagementMessages.CreateSdoThemeDialogPage_EmptyThemeNameErrorMessage, MessageType.ERROR);
				}
				return null;
			}
		};
		return new DefaultTextSmartDialogPanel(GisSdoManagementMessages.CreateSdoThemeDialogPage_ThemeNameLabel, model, validator);
	}

	@Override
	public String getTitle() {

		return GisSdoManagementMessages.CreateSdoThemeDialogPage_PageTitle;
	}
}
