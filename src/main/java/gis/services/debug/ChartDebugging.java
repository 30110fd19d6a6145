/*
 * Builds a debugging menu whose actions create map chart layers from random or persistable test
 * data and then change the data, layout and positioning of those charts. Most creation actions
 * follow one path: start a fresh DChart in the shared chart field, add one or more data series
 * groups with a data source and geo reference, call getMapChartVisualization, and pass the chart
 * to the chart service through addLayer. The "Modify Chart Properties" actions, the area chart
 * action and the orthogonal direction action read that same field, so they change whichever chart
 * was built last by an action that sets the field and assume it has a group at index 0. The
 * positioning dialog and the layouter act instead on the layer selected in the GIS view at click
 * time. Persisters for the debug data source and the mock geo reference are registered at most
 * once each, guarded by an isRegistered check.
 */
package gis.services.debug;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.DMapChartProperties;
import de.gallanix.cadenza.diag.DOffset;
import de.gallanix.cadenza.diag.DOrthogonalDirection;
import de.gallanix.cadenza.diag.DPosition;
import de.gallanix.cadenza.diag.datasource.DDataManager;
import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.cadenza.diag.persistence.DDataSourceSourceRegistry;
import de.gallanix.cadenza.diag.persistence.DGeoReferenceSourceRegistry;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.sitraka.DMapChartVisualization;
import de.gallanix.cadenza.diag.test.datasource.ImisDDataSource;
import de.gallanix.cadenza.diag.test.datasource.PersistedMockReferenceValueGeoReference;
import de.gallanix.cadenza.diag.test.datasource.RandomDDataSource;
import de.gallanix.cadenza.diag.test.datasource.RandomUtil;
import de.gallanix.cadenza.diag.test.datasource.RandomizationProperties;
import de.gallanix.cadenza.diag.test.datasource.SimpleDataSourceDefinition;
import de.gallanix.cadenza.diag.test.datasource.SizeChangingPersistedMockDataSourceSource;
import de.gallanix.cadenza.diag.test.datasource.definition.IDataSourceDefinition;
import de.gallanix.cadenza.diag.test.georeference.MockGeoReferenceSourcePersister;
import de.gallanix.cadenza.diag.test.georeference.RandomDGeoReference;
import de.gallanix.cadenza.pro.view.template.TemplateTypeUi;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import gis.gisterm.gcore.GenericLayer;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;
import gis.services.debug.modules.AbstractDebuggingModule;
import gis.services.debug.modules.IDebuggingModule;
import gis.services.debug.modules.chart.PersistableDebugDataSource;
import gis.services.debug.modules.chart.PersistableDebugDataSourceSourcePersister;
import gis.services.diagx.IMapChartService;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.MapChartLayouter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.geom.Dimension2D;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.util.GuiUtilities;

public class ChartDebugging extends AbstractDebuggingModule implements IDebuggingModule {
  /**
   * The chart that the modify actions work on; replaced by each creation action that sets the
   * field, so earlier layers keep their own chart objects and are no longer reachable here.
   */
  private DChart chart;

  private final JMenu menu = new JMenu("Diagrammdienst");

  /**
   * Actions built by buildMenu only capture this module and read the chart field when clicked, so
   * building the menu before the persisters are registered does not change what the actions see.
   */
  public ChartDebugging() {
    menu.setIcon(TemplateTypeUi.SIMPLE_CHART_ICON);
    ImisDDataSource.registerForDynamicPersistence();
    initChart();
    buildMenu();

    registerDataSourcePersisters();
  }

  /**
   * The isRegistered check keeps a second instance of this module from registering the same type
   * twice.
   */
  private void registerDataSourcePersisters() {
    final DDataSourceSourceRegistry registry = DDataSourceSourceRegistry.getInstance();
    if (!registry.isRegistered(PersistableDebugDataSource.TYPE)) {
      registry.register(PersistableDebugDataSource.TYPE, new PersistableDebugDataSourceSourcePersister());
    }
  }

  /**
   * Gives creation actions a new, empty chart so groups are never appended to a chart that already
   * belongs to an added layer.
   */
  private void initChart() {
    chart = new DChart();
  }

  /**
   * Order of the add calls is the order shown in the menu; the separators split creation actions
   * from the actions that change the current chart.
   */
  private void buildMenu() {
    menu.add(getMapChartLayouterAction());
    menu.add(createPositioningMenu());
    menu.addSeparator();
    menu.add(getRandomChartAction());
    menu.add(getHeaderChartAction());
    menu.add(getPieChartAction());
    menu.add(getAddSingleChartAction());
    menu.add(getAddGlobalChartAction());
    menu.add(getAddPlotChartAction());
    menu.add(getOrthogonalColumnChartAction());
    menu.add(getDiagonalColumnChartAction());
    menu.add(getLargeLayerAction());
    menu.addSeparator();
    menu.add(getChangeOrthogonalDirectionAction());
    menu.add(getAreaChartTypeAction());
    menu.addSeparator();
    final JMenu setPropertiesMenu = new JMenu("Modify Chart Properties");
    setPropertiesMenu.add(getSetEqualSizedDataSourceAction());
    setPropertiesMenu.add(getSetIncreasingDataSourceAction());
    setPropertiesMenu.add(getSetShrinkingDataSourceAction());
    setPropertiesMenu.add(getSetLargeValueDataSourceAction());
    setPropertiesMenu.add(getSetTinyValueDataSourceAction());
    setPropertiesMenu.add(getSetInvalidatingDataSourceAction());
    setPropertiesMenu.add(getAddDataSeriesGroupAction());
    menu.add(setPropertiesMenu);

    final JMenu persistenceMenu = new JMenu("Persistence");
    persistenceMenu.add(getCreatePersistableDataSourceChartAction());
    persistenceMenu.add(getCreateErraticPersistableDataSourceChartAction());
    menu.add(persistenceMenu);
  }

  /**
   * Builds a column chart from a PersistableDebugDataSource created with true; the erratic variant
   * below differs only in passing false.
   */
  private Action getCreatePersistableDataSourceChartAction() {
    return new SmartAction("Create Persistable DataSource Chart") {
      @Override
      protected void execute(final Component parentComponent) {
        final PersistableDebugDataSource dataSource = new PersistableDebugDataSource(true);
        final DDataSeriesGroup group = new DDataSeriesGroup(dataSource);
        initChart();
        chart.addDataSeriesGroup(group);
        group.setChartType(DChartType.COLUMN_CHART);
        // The returned visualization is not kept; the call is made on the finished chart before it
        // is handed to the chart service, as in the other creation actions.
        chart.getMapChartVisualization();
        addLayer(chart);
      }
    };
  }

  private Action getCreateErraticPersistableDataSourceChartAction() {
    return new SmartAction("Create Erratic Persistable DataSource Chart") {
      @Override
      protected void execute(final Component parentComponent) {
        final PersistableDebugDataSource dataSource = new PersistableDebugDataSource(false);
        final DDataSeriesGroup group = new DDataSeriesGroup(dataSource);
        initChart();
        chart.addDataSeriesGroup(group);
        group.setChartType(DChartType.COLUMN_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);
      }
    };
  }

  /**
   * Each click builds a new dialog, and DISPOSE_ON_CLOSE releases it when closed, so several
   * dialogs can be open at once.
   */
  private Action createPositioningMenu() {
    return new AbstractAction("Show positioning controls") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final JDialog dialog = GuiUtilities.createDialog(ServiceUtilities.getApplicationWindow(), "Positioning");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Zero rows with four columns lets the grid add rows as needed, so the eight buttons form
        // two rows of four.
        dialog.getContentPane().setLayout(new GridLayout(0, 4));

        dialog.getContentPane().add(new JButton(new AbstractAction("Width x 1.25") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            // The selected layer is looked up on every click, so one dialog can adjust different
            // layers; on null an error message has already been shown and the click does nothing.
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            final Dimension2D dimension2D = locations.getMapChartSize();
            // Only the width changes; 1.25 and the 0.8 of the next button undo each other, e.g.
            // width 40 becomes 50 and then 40 again.
            locations.setMapChartSize(new DoubleDimension(dimension2D.getWidth() * 1.25, dimension2D.getHeight()));
          }
        }));
        dialog.getContentPane().add(new JButton(new AbstractAction("Width x 0.8") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            final Dimension2D dimension2D = locations.getMapChartSize();
            locations.setMapChartSize(new DoubleDimension(dimension2D.getWidth() * 0.8, dimension2D.getHeight()));
          }
        }));
        dialog.getContentPane().add(new JButton(new AbstractAction("Height x 1.25") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            final Dimension2D dimension2D = locations.getMapChartSize();
            locations.setMapChartSize(new DoubleDimension(dimension2D.getWidth(), dimension2D.getHeight() * 1.25));
          }
        }));
        dialog.getContentPane().add(new JButton(new AbstractAction("Height x 0.8") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            final Dimension2D dimension2D = locations.getMapChartSize();
            locations.setMapChartSize(new DoubleDimension(dimension2D.getWidth(), dimension2D.getHeight() * 0.8));
          }
        }));
        // Subtracts half the map chart width from the x offset of every map chart in the layer;
        // with width 60 and dx 10 one click gives dx -20, and each further click moves another 30.
        dialog.getContentPane().add(new JButton(new AbstractAction("Offset.x - Width/2") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            final Dimension2D dimension2D = locations.getMapChartSize();
            final double dx = dimension2D.getWidth() / 2.0;
            final Iterator iterator = layer.getDChart().getMapChartVisualization().getMapChartIterator();
            while (iterator.hasNext()) {
              // This local variable shadows the chart field, so the field is not read or changed
              // inside the loop.
              final DMapChart chart = (DMapChart) iterator.next();
              final DOffset offset = chart.getProperties().getOffset();
              chart.getProperties().setOffset(new DOffset(offset.getDx() - dx, offset.getDy()));
            }
          }
        }));
        // Same as the x variant but on the y offset using half the height, e.g. height 40 and dy 0
        // gives dy -20.
        dialog.getContentPane().add(new JButton(new AbstractAction("Offset.y - Height/2") {
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            final Dimension2D dimension2D = locations.getMapChartSize();
            final double dy = dimension2D.getHeight() / 2.0;
            final Iterator iterator = layer.getDChart().getMapChartVisualization().getMapChartIterator();
            while (iterator.hasNext()) {
              final DMapChart chart = (DMapChart) iterator.next();
              final DOffset offset = chart.getProperties().getOffset();
              chart.getProperties().setOffset(new DOffset(offset.getDx(), offset.getDy() - dy));
            }
          }
        }));
        dialog.getContentPane().add(new JButton(new AbstractAction("LabelRefScale x 1.25") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            // Multiplies the label reference scale on the layer's locations; a scale of 0 stays 0
            // under either button.
            locations.setLabelReferenceScale(locations.getLabelReferenceScale() * 1.25);
          }
        }));
        dialog.getContentPane().add(new JButton(new AbstractAction("LabelRefScale x 0.8") {
          @Override
          public void actionPerformed(final ActionEvent event) {
            final MapChartLayer layer = getSelectedMapChartLayer();
            if (layer == null) {
              return;
            }
            final DLocations locations = layer.getDChart().getLocations();
            locations.setLabelReferenceScale(locations.getLabelReferenceScale() * 0.8);
          }
        }));
        dialog.pack();
        GuiUtilities.show(dialog);
      }
    };
  }

  /**
   * Grows the column count of group 0 by two while also extending its geo reference, see
   * setIllegalDataSource.
   */
  public Action getSetInvalidatingDataSourceAction() {
    return new AbstractAction("Set invaldiating data source") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        setIllegalDataSource(0, 2);
      }
    };
  }

  /**
   * Runs MapChartLayouter on the selected map chart layer; nothing happens if none is selected.
   */
  private Action getMapChartLayouterAction() {
    return new AbstractAction("MapChartLayouter") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        testDiagXMapLayouter();
      }
    };
  }

  /**
   * Unlike the other creation actions this one does not call initChart; it takes the chart out of
   * the static random visualization so the modify actions work on it afterwards.
   */
  private Action getRandomChartAction() {
    return new AbstractAction("Random map chart layer") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final DMapChartVisualization mapCharts = createRandomMapChartVisualization();
        chart = mapCharts.getDChart();
        addLayer(chart);
      }
    };
  }

  private Action getHeaderChartAction() {
    return new AbstractAction("Headered map chart layer") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // The overridden getters make the data 12 rows by 12 columns with min/max data, whatever
        // values the constructor was given.
        final IDataSourceDefinition definition = new SimpleDataSourceDefinition(1, 1) {
          @Override
          public int getColumnCount() {
            return 12;
          }

          @Override
          public int getRowCount() {
            return 12;
          }

          @Override
          public boolean hasMinMaxData() {
            return true;
          }
        };
        // A new chart is assigned directly here instead of through initChart; the effect on the
        // field is the same.
        chart = new DChart();
        final RandomizationProperties properties = new RandomizationProperties(definition);
        chart.addDataSeriesGroup(createRandomGroup(properties));

        final DMapChartVisualization mapCharts = chart.getMapChartVisualization();
        // Indexes 0 to 8 are read, so the visualization must hold at least nine map charts, or an
        // ArrayIndexOutOfBoundsException stops the action before the layer is added.
        final DMapChart[] allMapCharts = mapCharts.getAllMapCharts();
        setHeaderPosition(allMapCharts[0], DPosition.NORTH);
        setHeaderPosition(allMapCharts[1], DPosition.NORTHEAST);
        setHeaderPosition(allMapCharts[2], DPosition.NORTHWEST);
        setHeaderPosition(allMapCharts[3], DPosition.CENTER);
        setHeaderPosition(allMapCharts[4], DPosition.SOUTH);
        setHeaderPosition(allMapCharts[5], DPosition.SOUTHEAST);
        setHeaderPosition(allMapCharts[6], DPosition.SOUTHWEST);
        setHeaderPosition(allMapCharts[7], DPosition.EAST);
        setHeaderPosition(allMapCharts[8], DPosition.WEST);
        addLayer(chart);
      }

      // Turns on an opaque header with white background, red italic 16-point Arial text, and uses
      // the position's description as the text so each header shows where it is placed.
      private void setHeaderPosition(final DMapChart mapChart, final DPosition position) {
        final DMapChartProperties properties = mapChart.getProperties();
        properties.setHeaderPosition(position);
        properties.getHeaderProperties().setVisible(true);
        properties.getHeaderProperties().setText(position.getDescription());
        properties.getHeaderProperties().setOpaque(true);
        properties.getHeaderProperties().setBackgroundColor(Color.WHITE);
        properties.getHeaderProperties().setForegroundColor(Color.RED);
        properties.getHeaderProperties().setFont(new Font("Arial", Font.ITALIC, 16));
      }
    };
  }

  private Action getAreaChartTypeAction() {
    return new AbstractAction("Change to area chart") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // Acts on group 0 of the current chart; nothing is re-added, the change is made on the
        // chart object the layer already holds.
        chart.getDataSeriesGroup(0).setChartType(DChartType.AREA_CHART);
      }
    };
  }

  /**
   * Only hands the chart to the chart service; callers are expected to have finished building the
   * chart before this point.
   */
  private void addLayer(final DChart chart) {
    final IMapChartService mapChartService = ServiceUtilities.getChartService();
    mapChartService.addChart(chart);
  }

  private Action getLargeLayerAction() {
    return new AbstractAction("Large map chart layer") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        initChart();
        // Nine rows by sixty columns of random values between 0 and 20, with a random geo
        // reference sized to the sixty columns.
        addDataSeriesGroup(9, 60, DChartType.COLUMN_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);
      }
    };
  }

  private Action getOrthogonalColumnChartAction() {
    return new AbstractAction("Random orthogonal column chart layer") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        initChart();
        addDataSeriesGroup(3, 2, DChartType.COLUMN_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);
      }
    };
  }

  public Action getDiagonalColumnChartAction() {
    return new AbstractAction("Random diagonal column chart layer") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        initChart();
        // Same data shape as the orthogonal action, but the group's orthogonal direction is set to
        // ROWS.
        final DDataSeriesGroup group = addDataSeriesGroup(3, 2, DChartType.COLUMN_CHART);
        group.setOrthogonalDirection(DOrthogonalDirection.ROWS);
        group.setChartType(DChartType.COLUMN_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);
      }
    };
  }

  private Action getChangeOrthogonalDirectionAction() {
    return new AbstractAction("Change orthogonal direction") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final DDataSeriesGroup group = chart.getDataSeriesGroup(0);
        // Flips the direction of group 0 to its opposite, so two clicks restore the starting
        // direction.
        group.setOrthogonalDirection(group.getOrthogonalDirection().getOpposite());
      }
    };
  }

  /**
   * Keeps the column count and changes the row count by rowChange, e.g. 5 rows with rowChange 1
   * gives 6 rows and with -1 gives 4. If the current source is not random, a random one with
   * values 0 to 20 is set first so the range can be read from it; the final source reuses that
   * value range. The geo reference is left untouched because columns do not change.
   */
  private void setLegalDataSource(final int groupIndex, final int rowChange) {
    final DDataManager dataManager = chart.getDataSeriesGroup(groupIndex).getDataManager();
    final int newRowCount = dataManager.getDataRowCount() + rowChange;
    if (!(dataManager.getDataSource() instanceof RandomDDataSource)) {
      dataManager.setDataSource(getRandomDataSource(newRowCount, dataManager.getDataColumnCount()));
    }
    final RandomDDataSource dataSource = (RandomDDataSource) dataManager.getDataSource();
    final double maxValue = dataSource.getProperties().getValueMaximum();
    final double minValue = dataSource.getProperties().getValueMinimum();
    final RandomizationProperties properties = new RandomizationProperties(newRowCount, dataManager.getDataColumnCount(),
        minValue, maxValue);
    dataManager.setDataSource(new RandomDDataSource(properties));
  }

  /**
   * Adds columnChange columns and extends the geo reference by the same count, then sets both on
   * the group in one call. Negative changes are rejected up front, and the cast at the reference
   * requires a RandomDGeoReference or a ClassCastException is thrown. E.g. 3 columns with
   * columnChange 2 gives 5 columns and two appended coordinates.
   */
  private void setIllegalDataSource(final int groupIndex, final int columnChange) {
    if (columnChange < 0) {
      throw new IllegalArgumentException("Shrinking illegal data source exchange not supported yet");
    }
    final DDataManager dataManager = chart.getDataSeriesGroup(groupIndex).getDataManager();
    final int newColumnCount = dataManager.getDataColumnCount() + columnChange;
    final DDataSource newDataSource;
    // A source that is not random is replaced by one with values 0 to 20; a random source keeps
    // its minimum and maximum.
    if (!(dataManager.getDataSource() instanceof RandomDDataSource)) {
      newDataSource = getRandomDataSource(dataManager.getDataRowCount(), newColumnCount);
    } else {
      final RandomDDataSource dataSource = (RandomDDataSource) dataManager.getDataSource();
      final double maxValue = dataSource.getProperties().getValueMaximum();
      final double minValue = dataSource.getProperties().getValueMinimum();
      final RandomizationProperties properties = new RandomizationProperties(dataManager.getDataRowCount(), newColumnCount,
          minValue, maxValue);
      newDataSource = new RandomDDataSource(properties);
    }
    final RandomDGeoReference reference = (RandomDGeoReference) dataManager.getGeoReference();
    reference.appendCoordinates(columnChange);
    chart.getDataSeriesGroup(groupIndex).setDataSourceAndGeoReference(newDataSource, reference);
  }

  /**
   * Keeps the row and column counts of the group's current source and only sets a new value range,
   * as used by the tiny (0 to 0.01) and large (1100 to 1200) actions.
   */
  private void setEqualSizeDataSource(final int groupIndex, final double minValue, final double maxValue) {
    final DDataManager dataManager = chart.getDataSeriesGroup(groupIndex).getDataManager();
    final RandomizationProperties properties = new RandomizationProperties(dataManager.getDataRowCount(), dataManager
        .getDataColumnCount(), minValue, maxValue);
    dataManager.setDataSource(new RandomDDataSource(properties));
  }

  private Action getSetIncreasingDataSourceAction() {
    return new AbstractAction("Set increasing data Source") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // One more row per click, with the same columns and value range.
        setLegalDataSource(0, 1);
      }
    };
  }

  private Action getSetShrinkingDataSourceAction() {
    return new AbstractAction("Set shrinking data Source") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // One row fewer per click; after enough clicks the new row count reaches zero and then
        // goes negative, which is passed on unchecked.
        setLegalDataSource(0, -1);
      }
    };
  }

  private Action getSetEqualSizedDataSourceAction() {
    return new AbstractAction("Set equal sized data Source") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // Same size and value range, but the random values are drawn again.
        setLegalDataSource(0, 0);
      }
    };
  }

  private Action getSetTinyValueDataSourceAction() {
    return new AbstractAction("Set tiny value data source") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        setEqualSizeDataSource(0, 0.0, 0.01);
      }
    };
  }

  private Action getAddDataSeriesGroupAction() {
    return new AbstractAction("Add data series group") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // Ten rows by two columns with values 0 to 100; no geo reference is set on this group
        // here, unlike groups built through createRandomGroup or addDataSeriesGroup.
        final RandomizationProperties properties = new RandomizationProperties(10, 2, 0.0, 100.0);
        chart.addDataSeriesGroup(new DDataSeriesGroup(new RandomDDataSource(properties)));
      }
    };
  }

  private Action getSetLargeValueDataSourceAction() {
    return new AbstractAction("Set large value data source") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        setEqualSizeDataSource(0, 1100, 1200);
      }
    };
  }

  private Action getPieChartAction() {
    return new AbstractAction("Random pie chart layer") {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // Three rows by six columns shown as a pie chart with a mock geo reference instead of a
        // random one.
        final RandomizationProperties properties = new RandomizationProperties(3, 6, false);
        final DDataSeriesGroup group = new DDataSeriesGroup(new RandomDDataSource(properties));
        final PersistedMockReferenceValueGeoReference reference = new PersistedMockReferenceValueGeoReference();
        final DGeoReferenceSourceRegistry geoRegistry = DGeoReferenceSourceRegistry.getInstance();
        // The mock persister is registered only the first time, since the registry is checked for
        // the reference's geo type on each click.
        if (!geoRegistry.isRegistered(reference.getGeoType())) {
          DGeoReferenceSourceRegistry.getInstance().register(reference.getGeoType(), new MockGeoReferenceSourcePersister());
        }
        group.getDataManager().setGeoReference(reference);
        initChart();
        chart.addDataSeriesGroup(group);
        group.setChartType(DChartType.PIE_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);

        // These static counts are set after the layer has been added, so they only affect later
        // uses of that class, not the chart just built.
        SizeChangingPersistedMockDataSourceSource.columnCount = 5;
        SizeChangingPersistedMockDataSourceSource.rowCount = 2;
      }
    };
  }

  private SmartAction getAddSingleChartAction() {
    return new SmartAction("Einzelnes Kartendiagramm") {
      @Override
      protected void execute(final Component parentComponent) {
        // Four rows, one column, with the default geo reference type 3 used by createRandomGroup.
        final RandomizationProperties properties = new RandomizationProperties(4, 1, false);
        final DDataSeriesGroup group = createRandomGroup(properties);
        initChart();
        chart.addDataSeriesGroup(group);
        group.setChartType(DChartType.COLUMN_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);

      }
    };
  }

  private SmartAction getAddGlobalChartAction() {
    return new SmartAction("Kartendiagramm mit globaler GeoReferenz") {
      @Override
      protected void execute(final Component parentComponent) {
        // Same data as the single chart but with geo reference type 1 passed to createRandomGroup;
        // the plot chart action below uses the same data and reference type with PLOT_CHART.
        final RandomizationProperties properties = new RandomizationProperties(4, 1, false);
        final DDataSeriesGroup group = createRandomGroup(properties, 1);
        initChart();
        chart.addDataSeriesGroup(group);
        group.setChartType(DChartType.COLUMN_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);

      }
    };
  }

  private SmartAction getAddPlotChartAction() {
    return new SmartAction("Liniendiagramm mit globaler GeoReferenz") {
      @Override
      protected void execute(final Component parentComponent) {
        final RandomizationProperties properties = new RandomizationProperties(4, 1, false);
        final DDataSeriesGroup group = createRandomGroup(properties, 1);
        initChart();
        chart.addDataSeriesGroup(group);
        group.setChartType(DChartType.PLOT_CHART);
        chart.getMapChartVisualization();
        addLayer(chart);

      }
    };
  }

  /**
   * Returns the whole menu; JMenu is a JMenuItem, so the caller can place it in any menu.
   */
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  /**
   * Values range from 0 to 20 with index labels and top index labels enabled; the anonymous
   * definition captures rowCount and columnCount.
   */
  private DDataSource getRandomDataSource(final int rowCount, final int columnCount) {
    final IDataSourceDefinition definition = new SimpleDataSourceDefinition() {
      @Override
      public int getColumnCount() {
        return columnCount;
      }

      @Override
      public int getRowCount() {
        return rowCount;
      }

      @Override
      public double getValueMinimum() {
        return 0.0;
      }

      @Override
      public double getValueMaximum() {
        return 20.0;
      }

      @Override
      public boolean hasIndexLabels() {
        return true;
      }

      @Override
      public boolean hasTopIndexLabels() {
        return true;
      }
    };
    return new RandomDDataSource(new RandomizationProperties(definition));
  }

  /**
   * Appends the group to the current chart field, so callers must call initChart first to start a
   * new chart. The geo reference is sized to the column count the data source reports.
   */
  private DDataSeriesGroup addDataSeriesGroup(final int rowCount, final int columnCount, final DChartType chartType) {
    final DDataSource dataSource = getRandomDataSource(rowCount, columnCount);
    final DDataSeriesGroup group = new DDataSeriesGroup(dataSource);
    final DGeoReference reference = new RandomDGeoReference(dataSource.getDataColumnCount(), 3);
    group.getDataManager().setGeoReference(reference);
    group.setChartType(chartType);
    chart.addDataSeriesGroup(group);
    return group;
  }

  /**
   * Always builds one group, and with probability one half a second group from the same
   * properties, so layers from this method have one or two groups. The data is 12 rows by 8
   * columns with min/max data and index labels.
   */
  public static DMapChartVisualization createRandomMapChartVisualization() {
    final IDataSourceDefinition definition = new SimpleDataSourceDefinition(2, 2) {
      @Override
      public int getColumnCount() {
        return 8;
      }

      @Override
      public int getRowCount() {
        return 12;
      }

      @Override
      public boolean hasMinMaxData() {
        return true;
      }

      @Override
      public boolean hasIndexLabels() {
        return true;
      }
    };
    final DChart chart = new DChart();
    final RandomizationProperties properties = new RandomizationProperties(definition);
    chart.addDataSeriesGroup(createRandomGroup(properties));
    if (Math.random() < 0.5) {
      chart.addDataSeriesGroup(createRandomGroup(properties));
    }
    chart.setDefaultMapChartHeaders();
    return chart.getMapChartVisualization();
  }

  /**
   * Default overload using geo reference type 3.
   */
  private static DDataSeriesGroup createRandomGroup(final RandomizationProperties properties) {
    return createRandomGroup(properties, 3);
  }

  /**
   * The geo reference is sized from the properties' column count, and RandomUtil picks the chart
   * types from the data source, so the caller may override them afterwards with setChartType.
   */
  private static DDataSeriesGroup createRandomGroup(final RandomizationProperties properties, final int geoReferenceType) {
    final DDataSource dataSource = new RandomDDataSource(properties);
    final DDataSeriesGroup group = new DDataSeriesGroup(dataSource);
    final DGeoReference reference = new RandomDGeoReference(properties.getColumnCount(), geoReferenceType);
    group.getDataManager().setGeoReference(reference);
    RandomUtil.setChartTypes(group, dataSource);
    return group;
  }

  private void testDiagXMapLayouter() {
    final MapChartLayer mapLayer = getSelectedMapChartLayer();
    if (mapLayer == null) {
      return;
    }
    MapChartLayouter.doLayout(mapLayer, getSelectedGisView().getMapModel());
  }

  /**
   * Returns null when the selected layer is not a MapChartLayer, which includes no selection at
   * all, after showing an error message anchored to the menu; every caller returns early on null.
   */
  private MapChartLayer getSelectedMapChartLayer() {
    final GenericLayer layer = getSelectedLayer();
    if (layer instanceof MapChartLayer) {
      return (MapChartLayer) layer;
    }
    MessageUtilities.indicateStandardErrorMessage(getDebugMenuItem(), "No MapChartLayer selected.");
    return null;
  }
}
