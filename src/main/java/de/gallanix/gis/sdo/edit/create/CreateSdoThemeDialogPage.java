/*
 * Builds the dialog page for creating a new Oracle SDO theme. Each input panel is backed by its
 * own model, and that model's change listener copies every edit into the shared
 * CreateSdoThemeProperties, so that object holds the latest input. Validators attached to the
 * panels return an error message while a value is missing or invalid, and null once it is
 * acceptable. If the schema array is empty, the page shows only an error panel and no input
 * panels.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.pro.edit.create.AbstractNewThemeDialogPage;
import de.gallanix.gis.gisterm.pro.edit.create.AttributesDefinitionDialogPanel;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsSelectionModel;
import de.gallanix.gis.sdo.SdoGeometryType;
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
import net.gallanix.commons.swing.ui.IObjectUi;

public class CreateSdoThemeDialogPage extends AbstractNewThemeDialogPage {

  /**
   * These schemas are offered in the schema combo box; an empty array switches the page to the
   * error panel alone.
   */
  private final OraSpatialFeatureSchema[] featureSchemas;
  /**
   * Shared with the caller. Its current values seed each panel when addPanels runs, and the panel
   * listeners write back into it.
   */
  private final CreateSdoThemeProperties properties;

  public CreateSdoThemeDialogPage(
      CreateSdoThemeProperties properties,
      OraSpatialFeatureSchema[] featureSchemas ) {
    super ( new BasicMessage("Geben Sie bitte einen Tabellennamen f\u00fcr die Oracle Datenbanktabelle an und stellen Sie die gew\u00fcnschten Optionen ein."));
    Ensure.ensureArgumentNotNull( properties );
    Ensure.ensureArgumentNotNull( featureSchemas );
    this.properties = properties;
    this.featureSchemas = featureSchemas;
  }

  @Override
  protected void addPanels(
      ISmartDialogPanelsBuilder builder ) {
    // With no schema to choose, no table can be created, so only the error panel is added and all
    // input panels are skipped.
    if( featureSchemas.length == 0 ) {
      builder.add(new NoSdoFeatureTypeAvailableErrorPanel());
      return;
    }
    // Panels are handed to the builder in this order: schema, table name, theme name, geometry
    // type and SRS, then, after vertical spacing, extent and attributes.
    builder.add( createFeatureSchemaSelectionPanel() );
    builder.add( createDatabaseTableNamePanel() );
    builder.add( createThemeNamePanel() );
    ComboSelectionDialogPanel<SdoGeometryType> shapeTypeSelectionPanel = createSdoGeometryTypeSelectionPanel();
    builder.add( shapeTypeSelectionPanel );
    final ISmartDialogPanel srsPanel = createSrsPanel();
    builder.add( srsPanel );
    builder.addVerticalComponentSpacing();
    final ISmartDialogPanel worldBoxPanel = createWorldBoxPanel();
    builder.add( worldBoxPanel );
    // The attribute panel gets the fixed geometry column name "GEOMETRY", an empty initial
    // attribute array and the properties' single SdoAttributeProperties instance.
    IAttributesDialogPanelConfiguration<IColumnAttribute> attributesDialogPanelConfiguration = new SdoAttributesDialogPanelConfiguration(
        properties.getGeometryColumnName(), new IColumnAttribute[0]);
    final AttributesDefinitionDialogPanel attributesDialogPanel = new AttributesDefinitionDialogPanel(
        attributesDialogPanelConfiguration, properties.getAttributeProperties());
    builder.add(attributesDialogPanel);
  }

  private ISmartDialogPanel createSrsPanel() {
    // The model starts from the properties' SRS, which is null if none has been set yet.
    final SrsSelectionModel model = new SrsSelectionModel();
    model.setSrs(properties.getSrs());
    // Each SRS change is copied straight into properties, so they reflect the selection without
    // reading the panel afterwards.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        final Srs srs = model.getSrs();
        properties.setSrs(srs);
      }
    });
    // Unlike the schema, table, theme and type panels, this panel is built without a validator.
    return new SrsDialogPanel( "SRID:", model );
  }

  private ComboSelectionDialogPanel<SdoGeometryType> createSdoGeometryTypeSelectionPanel() {
    final ISelectableItemsPanelConfiguration<SdoGeometryType> configuration = new SdoGeometryTypeSelectionPanelConfiguration();
    final ObjectModel<SdoGeometryType> model = new ObjectModel<SdoGeometryType>(
        properties.getGeometryType() );
    model.addChangeListener( new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setGeometryType( model.getValue() );
      }
    } );
    final IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // A null selection is the only error; any chosen geometry type is accepted.
        return model.getValue() == null
            ? new BasicMessage(
                "Es ist kein Typ ausgew\u00e4hlt. W\u00e4hlen Sie bitte einen Typ aus, mit dem die Datei erzeugt werden soll.",
                MessageType.ERROR)
            : null;
      }
    };
    return new ComboSelectionDialogPanel<SdoGeometryType>("Typ:",
        model, configuration, validator);
  }

  private ISmartDialogPanel createWorldBoxPanel() {
    // The value is set before the listener is attached, so this initial value is never written
    // back into properties by that listener.
    final ObjectModel<IWorldBox> model = new ObjectModel<IWorldBox>();
    model.setValue( properties.getWorldBox() );
    model.addChangeListener( new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setWorldBox( model.getValue( ) );
      }
    } );
    final WorldBoxModelSmartDialogPanel worldBoxPanel = new WorldBoxModelSmartDialogPanel( model );
    return new LabelSmartDialogPanelDecorator( "Maximale Ausdehnung:", worldBoxPanel );
  }

  private ComboSelectionDialogPanel<OraSpatialFeatureSchema> createFeatureSchemaSelectionPanel() {
    final ObjectModel<OraSpatialFeatureSchema> model = new ObjectModel<OraSpatialFeatureSchema>();
    model.setValue( properties.getFeatureSchema() );
    model.addChangeListener( new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setFeatureSchema( model.getValue() );
      }
    } );
    // getItems returns the same array reference passed to the constructor, not a copy.
    final ISelectableItemsPanelConfiguration<OraSpatialFeatureSchema> configuration = new ISelectableItemsPanelConfiguration<OraSpatialFeatureSchema>() {
      // A new object UI is created on each call.
      public IObjectUi<OraSpatialFeatureSchema> getObjectUi() {
        return new OraSpatialFeatureSchemaObjectUi();
      }

      @Override
      public OraSpatialFeatureSchema[] getItems() {
        return featureSchemas;
      }
    };
    // The checks run in order, and the first failing one supplies the message: a missing
    // selection, then a schema whose isSrsTextValid is false.
    final IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        if( model.getValue() == null ) {
          return new BasicMessage(
              "Es ist kein Datenbank-Schema ausgew\u00e4hlt. W\u00e4hlen Sie bitte ein Datenbank-Schema aus der Liste aus.",
              MessageType.ERROR);
        }
        else if( !model.getValue().isSrsTextValid() ) {
          return new BasicMessage(
              "Die Koordinatenreferenzsysteme in der Datenbank m\u00fcssen aktualisiert werden. Informationen dazu finden Sie im Abschnitt \u00fcber die Voraussetzungen f\u00fcr Geodatenbanken in der Dokumentation.",
              MessageType.ERROR);
        }
        return null;
      }
    };
    return new ComboSelectionDialogPanel<OraSpatialFeatureSchema>("Datenbank-Schema:",
      model, configuration, validator );
  }

  private DefaultTextSmartDialogPanel createDatabaseTableNamePanel() {
    // The model starts from getTableName, which trims and upper-cases, so a name entered earlier
    // comes back in upper case.
    final ObjectModel<String> model = new ObjectModel<String>(properties.getTableName());
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // The raw text is stored untrimmed and in the user's case; CreateSdoThemeProperties
        // normalizes it only when it is read.
        properties.setTableName(model.getValue());
      }
    });
    final IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        final String tableName = model.getValue();
        // Null, empty or whitespace-only names fail first. This also keeps the length and regex
        // checks below from running on null.
        if( StringUtilities.isNullOrTrimmedEmpty(tableName) ) {
          return new BasicMessage(
              "Der Tabellenname ist leer. " + //$NON-NLS-1$
              "Bitte geben Sie einen Namen f\u00fcr die Tabelle an.", //$NON-NLS-1$
              MessageType.ERROR );
        }
        // The limit of 22 applies to the raw text, so spaces count. For example, a 25-character
        // name reports 25 - 22 = 3 characters too many.
        if( tableName.length() > 22 ) {
          return new BasicMessage(
              "Der Name '" + tableName + "'" + " ist " + (tableName.length() - 22) + " Zeichen zu lang: "
                  + "Oracle Datenbanken unterst\u00fctzen "
                + "Tabellennamen mit einer maximalen L\u00e4nge von " + 22 + " Zeichen. "
                + "Bitte geben Sie einen k\u00fcrzeren Namen an.", MessageType.ERROR );
        }
        // String.matches requires the whole string to match: one ASCII letter, then only letters,
        // digits or underscores. So "a-b", "1abc" or a name with spaces fails.
        if( !tableName.matches( "[a-zA-Z]\\w*" ) ) { //$NON-NLS-1$
          return new BasicMessage(
              "Der Tabellenname ist ung\u00fcltig. " + //$NON-NLS-1$
              "Bitte geben Sie einen anderen Namen f\u00fcr die Tabelle an.", //$NON-NLS-1$
              MessageType.ERROR );
        }
        return null;
      }
    };
    return new DefaultTextSmartDialogPanel(
        "Tabellenname:", //$NON-NLS-1$
        model,
        validator );
  }

  private DefaultTextSmartDialogPanel createThemeNamePanel() {
    final ObjectModel<String> model = new ObjectModel<String>(
        properties.getThemeName() );
    model.addChangeListener( new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setThemeName( model.getValue() );
      }
    } );
    final IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // The theme name is only checked for emptiness; no length or character rules apply.
        final boolean isEmpty = StringUtilities
            .isNullOrTrimmedEmpty( model.getValue() );
        return isEmpty
            ? new BasicMessage(
                "Der Themenname ist leer. Bitte geben Sie einen Namen f\u00fcr das Thema an.",
                MessageType.ERROR)
            : null;
      }
    };
    return new DefaultTextSmartDialogPanel( "Themenname:", model,
        validator );
  }

  @Override
  public String getTitle() {
    return "Neues Oracle SDO Thema erzeugen";
  }
}
