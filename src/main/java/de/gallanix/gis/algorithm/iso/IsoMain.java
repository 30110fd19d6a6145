/*
 * Opens an AWT test window for the iso polygon pipeline. It builds a TriangleScene from the chosen
 * demo scene factory, runs the scene algorithms that the checkboxes switch on, and draws the
 * result on a Scene2dCanvas through the selected DisplayMode. Controls that change the computation
 * call updateDemoScene, which recomputes from scratch and then redraws. The border checkbox and
 * the display mode list only call updateGraphicsDisplay, which redraws the current scene. Debug
 * buttons print the current scene to standard output, and the text area lists the scene's levels.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.algorithm.CollinearPointRemoveAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.PolygonOptimizationAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneDisjunctPolygonMergingAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneEdgeIntersectionAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneHoleSplittingAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleScenePolygonCollector;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleScenePolygonOptimizationAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneSamePolygonMergingAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneSubPolygonCreationAlgorithm;
import de.gallanix.gis.algorithm.iso.debug.DebugPrinter;
import de.gallanix.gis.algorithm.iso.demoscenes.DemoSceneCollection;
import de.gallanix.gis.algorithm.iso.demoscenes.DemoSceneFactory;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.milelia.gfx.g2d.Point2d;
import de.milelia.gfx.g2d.Scene2dCanvas;
import de.milelia.gfx.g2d.event.G2DMoveObjectsListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

public class IsoMain {
  private final Scene2dCanvas canvas;
  /**
   * Replaced by each updateDemoScene call; redraws and the debug buttons read whichever scene was
   * built last.
   */
  private TriangleScene triangleScene;
  private Choice chLevelCount;
  private Choice chScenario;
  private TextArea taLevels;
  protected TextField tfLocation;
  private Choice chGraphicsDisplay;
  private Checkbox cbPolygonMerging;
  private Checkbox cbSamePolygonMerging;
  private Checkbox cbHoleCutting;
  private Checkbox cbBorder;
  private Checkbox checkboxOpenIntervals;
  /**
   * Factory indices match the entries of chScenario, because the list is filled from this
   * collection in index order.
   */
  private final DemoSceneCollection demoScenes = new DemoSceneCollection();
  private Checkbox cbPolygonOptimization;

  /**
   * Uses the selected list position as the factory index, which relies on createControls having
   * filled chScenario in factory order.
   */
  private DemoSceneFactory getSceneFactory() {
    return demoScenes.getFactory(this.chScenario.getSelectedIndex());
  }

  /**
   * Builds the window and then computes the first scene. createControls must run before
   * updateDemoScene, because updateDemoScene reads the choices and checkboxes that createControls
   * creates.
   */
  public IsoMain() {
    this.canvas = new Scene2dCanvas();
    this.canvas.addG2dListener(new G2DMoveObjectsListener(this.canvas));
    canvas.addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseMoved(MouseEvent event) {
        // The frame is shown before the first scene is set, so mouse motion can arrive while the
        // canvas has no scene yet.
        if (canvas.getScene() == null) {
          return;
        }
        // Maps the pixel to scene coordinates and shows at most two fraction digits; for example
        // 12.3456 and 7 appear as "12.35; 7" in an English locale.
        Point2d p = canvas.getScene().getPoint2dForPoint(event.getPoint());
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(2);
        tfLocation.setText(f.format(p.x) + "; " + f.format(p.y));
      }
    });
    this.canvas.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseExited(MouseEvent e) {
        tfLocation.setText("");
      }
    });

    final Frame frame = new Frame("ISO-Test");
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        // Closing the window ends the whole process.
        System.exit(0);
      }
    });

    frame.setLayout(new BorderLayout());
    frame.add(this.canvas, BorderLayout.CENTER);
    frame.add(createControls(), BorderLayout.SOUTH);

    frame.pack();
    frame.setVisible(true);

    // The first scene uses the first scenario, which Choice selects automatically when it is
    // filled, and the level count 5 set in createControls.
    updateDemoScene();
  }

  private Panel createControls() {
    this.chScenario = new Choice();
    for (int sceneIndex = 0; sceneIndex < this.demoScenes.getFactoryCount(); sceneIndex++) {
      this.chScenario.add(this.demoScenes.getFactory(sceneIndex).getName());
    }
    this.chScenario.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // Recomputes with the new scenario, selects that scenario's preferred level count, and
        // then recomputes so the scene uses that count. Calling select from code fires no item
        // event, so the level listener does not run here. If the preferred count is outside 1 to
        // 79, select finds no entry and the previous count stays.
        updateDemoScene();
        chLevelCount.select(String.valueOf(getSceneFactory().getPreferredLevelCount()));
        updateDemoScene();
      }
    });

    this.chGraphicsDisplay = new Choice();
    DisplayMode[] modes = DisplayMode.getAll();
    // Entries follow the order of DisplayMode.getAll, which updateGraphicsDisplay indexes by the
    // selected position.
    for (int modeIndex = 0; modeIndex < modes.length; modeIndex++) {
      chGraphicsDisplay.add(modes[modeIndex].getName());
    }
    this.chGraphicsDisplay.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        updateGraphicsDisplay();
      }
    });

    this.chLevelCount = new Choice();
    // Offers level counts 1 to 79 as text; getDemoLevelCount parses the selected text back to an
    // int.
    for (int chLevel = 1; chLevel < 80; chLevel++) {
      this.chLevelCount.add(String.valueOf(chLevel));
    }
    this.chLevelCount.select("5");
    this.chLevelCount.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        updateDemoScene();
      }
    });

    Button bPrintDebug = new Button("print debug");
    bPrintDebug.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        System.out.println("==================================");
        DebugPrinter.print(triangleScene);
      }
    });

    Button bPrintTriangleSetup = new Button("print triangle setup");
    bPrintTriangleSetup.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        System.out.println("==================================");
        DebugPrinter.printTriangleSetup(triangleScene);
      }
    });

    Button bPrintSubEdges = new Button("print subEdges");
    bPrintSubEdges.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        System.out.println("==================================");
        DebugPrinter.printSubEdges(triangleScene);
      }
    });

    this.tfLocation = new TextField("mouse location");

    // Merging starts switched on; the other algorithm checkboxes start switched off.
    cbPolygonMerging = new Checkbox("PolygonMerging", true);
    cbPolygonMerging.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        updateDemoScene();
      }
    });
    cbSamePolygonMerging = new Checkbox("SamePolygonMerging", false);
    cbSamePolygonMerging.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        updateDemoScene();
      }
    });
    cbHoleCutting = new Checkbox("HoleSplitting", false);
    cbHoleCutting.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        updateDemoScene();
      }
    });
    cbPolygonOptimization = new Checkbox("OptimizePolygons", false);
    cbPolygonOptimization.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        updateDemoScene();
      }
    });
    // Border only affects drawing, so changing it redraws without recomputing the scene.
    cbBorder = new Checkbox("Border", true);
    cbBorder.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        updateGraphicsDisplay();
      }
    });
    // Passed to the scene factory when the scene is created, so changing it rebuilds the scene.
    checkboxOpenIntervals = new Checkbox("Open Intervals", true);
    checkboxOpenIntervals.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        updateDemoScene();
      }
    });

    // Two left-aligned rows of controls are stacked in a one-column grid at the top, with the
    // level text area in the centre and the algorithm checkboxes at the bottom.
    Panel panel1 = new Panel();
    panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel1.add(new Label("Scenario:", Label.RIGHT));
    panel1.add(this.chScenario);
    panel1.add(new Label("Levels:", Label.RIGHT));
    panel1.add(this.chLevelCount);
    panel1.add(new Label("Graphics options:", Label.RIGHT));
    panel1.add(this.chGraphicsDisplay);

    Panel panel2 = new Panel();
    panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel2.add(bPrintDebug);
    panel2.add(bPrintTriangleSetup);
    panel2.add(bPrintSubEdges);
    panel2.add(this.tfLocation);
    panel2.add(cbBorder);
    panel2.add(checkboxOpenIntervals);

    Panel pTop = new Panel();
    pTop.setLayout(new GridLayout(0, 1));
    pTop.add(panel1);
    pTop.add(panel2);

    Panel pBottom = new Panel();
    pBottom.add(cbPolygonMerging);
    pBottom.add(cbSamePolygonMerging);
    pBottom.add(cbHoleCutting);
    pBottom.add(cbPolygonOptimization);

    this.taLevels = new TextArea(6, 40);
    Panel p = new Panel();
    p.setLayout(new BorderLayout());
    p.add(pTop, BorderLayout.NORTH);
    p.add(taLevels, BorderLayout.CENTER);
    p.add(pBottom, BorderLayout.SOUTH);
    return p;
  }

  /**
   * Each call builds a new scene, so no step sees the results of an earlier update. Edge
   * intersection and sub polygon creation run first on every call. The optional steps follow in a
   * fixed order: disjunct merging with polygon collecting and an optimization pass, then same
   * polygon merging, then hole splitting, then optimization followed by collinear point removal.
   */
  private void updateDemoScene() {
    DemoSceneFactory sceneFactory = getSceneFactory();
    System.out.println("=== updating demo scene ===");
    this.triangleScene =
        sceneFactory.createScene(getDemoLevelCount(), checkboxOpenIntervals.getState());
    new TriangleSceneEdgeIntersectionAlgorithm().perform(this.triangleScene);
    new TriangleSceneSubPolygonCreationAlgorithm().perform(this.triangleScene);
    if (cbPolygonMerging.getState()) {
      System.out.println("========== DisjunctPolygonMerging ===============");
      new TriangleSceneDisjunctPolygonMergingAlgorithm().perform(this.triangleScene);
      new TriangleScenePolygonCollector().perform(this.triangleScene);
      System.out.println("========== DisjunctPolygonMerging done ==========");
      // With merging on, one optimization pass already runs here; ticking OptimizePolygons as well
      // runs PolygonOptimizationAlgorithm a second time further down.
      new TriangleScenePolygonOptimizationAlgorithm(new PolygonOptimizationAlgorithm())
          .perform(this.triangleScene);
    }
    if (cbSamePolygonMerging.getState()) {
      System.out.println("========== SamePolygonMerging ===============");
      new TriangleSceneSamePolygonMergingAlgorithm().perform(this.triangleScene);
      System.out.println("========== SamePolygonMerging done ==========");
    }
    if (cbHoleCutting.getState()) {
      System.out.println("========== HoleSplitting ===============");
      new TriangleSceneHoleSplittingAlgorithm().perform(triangleScene);
      System.out.println("========== HoleSplitting done ==========");
    }
    if (cbPolygonOptimization.getState()) {
      System.out.println("========== PolygonOptimization ===============");
      new TriangleScenePolygonOptimizationAlgorithm(new PolygonOptimizationAlgorithm())
          .perform(this.triangleScene);
      // Collinear point removal runs only in this branch, after the optimization pass.
      new TriangleScenePolygonOptimizationAlgorithm(new CollinearPointRemoveAlgorithm())
          .perform(this.triangleScene);
      System.out.println("========== PolygonOptimization done ==========");
    }
    // Redraws with the new scene before the level list in the text area is refreshed.
    updateGraphicsDisplay();
    this.taLevels.setText(DebugPrinter.toString(this.triangleScene.getLevels()));
  }

  /**
   * The list holds only the numbers 1 to 79, so the parse succeeds whenever an entry is selected.
   */
  private int getDemoLevelCount() {
    String item = this.chLevelCount.getSelectedItem();
    return Integer.parseInt(item);
  }

  private void updateGraphicsDisplay() {
    // Creates a new Scene2d from the current triangleScene on every call and replaces the canvas
    // scene; for the aggregated mode this runs the polygon builder again.
    DisplayMode mode = DisplayMode.getAll()[this.chGraphicsDisplay.getSelectedIndex()];
    this.canvas.setScene(mode.createScene(this.triangleScene, this.cbBorder.getState()));
  }

  /**
   * The constructor builds and shows the window; once main returns, the AWT event thread keeps the
   * program running.
   */
  public static void main(String[] args) {
    new IsoMain();
  }
}
