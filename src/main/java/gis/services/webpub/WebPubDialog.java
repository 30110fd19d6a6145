package gis.services.webpub;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.GisTermUtilities;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * The Dialog asks for the address of the web servlet and the names of the
 * mml and html files. <p>
 * 
 * @see WebPublishingService
 */
public class WebPubDialog extends JDialog implements ActionListener {

    /**
     * Result codes returned by showDialog. WebPublishingService repeats CANCEL_OPTION and
     * SAVE_LOAD_OPTION with the same values, so 1 and 3 must stay as they are.
     */
    public static final short APPROVE_OPTION = 0;
    public static final short CANCEL_OPTION = 1;
    public static final short OK_EXIT_OPTION = 2;
    public static final short SAVE_LOAD_OPTION = 3;
    /**
     * Starts as CANCEL_OPTION, so closing the window without pressing a button reads as cancel.
     * Only the save, save & load and cancel buttons change it.
     */
    short lastOption = CANCEL_OPTION;

    /**
     * One hidden frame is the owner of every dialog instance.
     */
    private final static JFrame frame = new JFrame();
    protected JButton ok, help, cancel, saveload;
    private GisTerm gisTerm = null;
    private String mmlfilename = ""; // filename for mml file
    private String htmlfilename = ""; // filename for html file
    private String webServerAdr = ""; // adress of web server for html file
    private final JTextField textField1;
    private final JTextField textField2;
    private final JTextField textField3;
    private final WebPublishingService webpub;
    protected Properties serviceProperties;

    /**
     * Standard Konstruktor
     * 
     * @param webpub
     *            der zugehoerige WebPublishingService
     */
    public WebPubDialog(WebPublishingService webpub) {
        // The dialog is modal: setVisible(true) blocks the caller until the dialog is hidden
        // again.
        super(frame, WebPublishingService.getMsg("WebPub020",
                "WebPublishingService: Choose Names"), true);
        this.webpub = webpub;
        // Hier Properties aufladen
        this.serviceProperties = GisTermUtilities.loadServiceProperties(webpub
                .getServiceName());
        // The main window is optional. Without it the name fields start with bare extensions and
        // the dialog is not repositioned.
        GisTermService s = GisTerm.lookupService("gis.gisterm.GisTerm");
        if (s != null && s instanceof GisTerm) {
            gisTerm = (GisTerm) s;
        }
        getContentPane().setLayout(new BorderLayout());
        JPanel buttonPanel = new JPanel();
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 24,
                LayoutUtilities.getComponentSpacing(), 22));

        String tempname = "";
        if (gisTerm != null) {
            tempname = gisTerm.getSelectedGisView().getName();
        }

        JPanel unten = new JPanel();
        unten.setLayout(new BorderLayout());
        JPanel links = new JPanel();
        links.setLayout(new GridLayout(3, 1));
        JLabel l1 = new JLabel(WebPublishingService.getMsg("WebPub021",
                "Adress of WebServlet:"));
        links.add(l1);
        JLabel l2 = new JLabel(WebPublishingService.getMsg("WebPub022",
                "MML-filename: "));
        links.add(l2);
        JLabel l3 = new JLabel(WebPublishingService.getMsg("WebPub023",
                "HTML-filename: "));
        links.add(l3);

        unten.add("West", links);

        JPanel rechts = new JPanel();

        rechts.setLayout(new GridLayout(3, 1));
        this.textField1 = new JTextField();
        // schreibe default Adresse in das Ausgabefeld
        String temp = null;
        temp = serviceProperties.getProperty("ServerName");
        if (temp != null) {
            textField1.setText(serviceProperties.getProperty("ServerName"));
        } else {
            textField1.setText("http://");
        }
        rechts.add(textField1);
        this.textField2 = new JTextField();
        // Example: a selected view named "city" gives "city.mml" here and "city.html" below.
        textField2.setText(tempname + ".mml");

        rechts.add(textField2);
        this.textField3 = new JTextField();
        textField3.setText(tempname + ".html");
        rechts.add(textField3);
        unten.add(rechts);
        contentPanel.add("Center", unten);

        ok = new JButton(WebPublishingService.getMsg("WebPub033", "Save"));
        // The action commands set on the buttons must match the strings tested in actionPerformed.
        ok.setActionCommand("ok"); // im actionPerformed abfragen
        ok.addActionListener(this);
        buttonPanel.add(ok);
        saveload = new JButton(WebPublishingService.getMsg("WebPub034",
                "Save & Load"));
        saveload.setActionCommand("saveload");
        saveload.addActionListener(this);
        buttonPanel.add(saveload);

        cancel = new JButton("Abbrechen");
        cancel.setActionCommand("close");
        cancel.addActionListener(this);
        buttonPanel.add(cancel);

        help = new JButton(getMessage("Help"));
        help.setActionCommand("help");
        help.addActionListener(this);
        buttonPanel.add(help);
        contentPanel.add(buttonPanel);
        getContentPane().add("Center", contentPanel);
        pack();
    }

    /**
     * Liefert den String zu einem Key aus den GisTerm-Ressourcen.
     * 
     * @param key
     *            der Key, der in den Ressourcen enhalten sein soll
     * @return String String zum Key
     */
    private String getMessage(String key) {
        return GIStermResources.getInstance().getString(key);
    }

    /**
     * Diese Methode zeigt das Dialog-Fenster an. Es ermittelt zuvor die Position
     * des GisTerm-Fensters und platziert das Dialog-Fenster relativ dazu.
     */
    @Override
    public void setVisible(boolean state) {
        // Ermitteln der Position des Hauptfensters und Berechnen der Postion des
        // Dialoges
        if (state && (this.gisTerm != null)) {
            // Places the dialog 50 pixels right of and 150 pixels below the main window's top-left
            // corner. For example, (100, 40) gives (150, 190).
            Point p = this.gisTerm.getLocationOnScreen();
            p.setLocation(p.x + 50, p.y + 150);
            this.setLocation(p);
        }
        super.setVisible(state);
    }

    /**
     * Diese Methode zeigt das Dialogfenster an und liefert das Ereignis, welches
     * das Fenster beendet hat.
     */
    public short showDialog() {
        // Returns only after the modal dialog has been hidden, so lastOption holds the button that
        // ended it.
        setVisible(true);
        return lastOption;
    }

    /**
     * Diese Methode liefert den vom Benutzer eingegebenen Dateinamen
     * 
     * @return String der eingetragene Dateiname
     */
    public String getMMLfilename() {
        return mmlfilename;
    }

    /**
     * Diese Methode liefert den vom Benutzer eingegebenen Dateinamen fuer das
     * html File
     * 
     * @return String der eingetragene Dateiname
     */
    public String getHTMLfilename() {
        return htmlfilename;
    }

    public String getWebServerAdr() {
        return webServerAdr;
    }

    /**
     * Diese Methode wertet die Benutzereingabe aus, prueft die Eingabefelder
     * und merkt sich die gewaehlte Option.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Both save buttons share the same checks. The field texts are copied into the values
        // behind the getters before checking, even when a check then fails.
        if (e.getActionCommand().equals("ok")
                || e.getActionCommand().equals("saveload")) {
            webServerAdr = textField1.getText();
            mmlfilename = textField2.getText();
            htmlfilename = textField3.getText();

            // Fields are checked in the order address, html name, mml name. Only the first empty
            // field is reported, and the dialog stays open.
            if (webServerAdr.equals("")) {
                showMessageDialog("WebPub024",
                        "Please enter WebServeradress");
            } else if (htmlfilename.equals("")) {
                showMessageDialog("WebPub025",
                        "Please enter  html-filename");
            } else if (mmlfilename.equals("")) {
                showMessageDialog("WebPub026",
                        "Please enter mml-filename");
            } else {
                // Hiding ends the modal wait. lastOption then tells the caller which of the two
                // save buttons was used.
                setVisible(false);
                if (e.getActionCommand().equals("ok")) {
                    lastOption = WebPubDialog.APPROVE_OPTION;
                } else if (e.getActionCommand().equals("saveload")) {
                    lastOption = WebPubDialog.SAVE_LOAD_OPTION;
                }
            }
        } else if (e.getActionCommand().equals("close")) {
            // Cancel does not copy the fields, so the getters keep the values from the last save
            // attempt.
            setVisible(false);
            lastOption = WebPubDialog.CANCEL_OPTION;
        } else if (e.getActionCommand().equals("help")) {
            ServiceUtilities.showHelp("Webpub", this);
        }
    }

    private void showMessageDialog(String messageKey, String defaultMessage) {
        JOptionPane.showMessageDialog(this, WebPublishingService.getMsg(
                messageKey, defaultMessage));
    }
}
