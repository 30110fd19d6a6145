/*
 * Publishes the current map as a pair of files. When the "publish" menu command arrives, a modal
 * WebPubDialog collects a server address and MML and HTML names. The service then reads the
 * configured server XML file to find a destination directory and a map location string, and saves
 * the map through MMLService. Finally it copies template.html with the server URL and image path
 * filled in. initService must run first: it loads serviceProperties, the language table behind
 * getMsg (which the dialog also uses), and the GisTerm reference that enables the MML save.
 */
package gis.services.webpub;

import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.GisTermUtilities;
import gis.gisterm.view.GisTermView;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.mml.MMLService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

import org.w3c.dom.DOMException;

/**
 * The Application saves the map into a mml-file and generates a html file
 * <p>
 * 
 * Used service properties: WebPublishing-RootDir, WebPublishingshowMenu,
 * ConfigFile, ServerName
 */
public class WebPublishingService implements GisTermService, ActionListener {

    /**
     * Shared GisTerm resource table; supplies the M378 and M379 texts reported when saving the MML
     * file fails.
     */
    private final static IStringResourceHandler resources = GIStermResources
            .getInstance();

    // Logging
    private static Logger logger = Logging
            .getLogger(WebPublishingService.class);

    /**
     * Hier der Messageindikator, der die Messages auf das StatusSLotfeld
     * rausschreibt
     */
    private final IProxyMessageIndicator messageIndicator = GIStermModule
            .getMessageIndicator();

    /**
     * Static and shared by all instances; after each MML save its text is shown as an error
     * message only when it is non-empty.
     */
    private static StringBuffer errorMessage = new StringBuffer(); // Fehlernachricht

    protected Properties parameter = new Properties(); // Parameterdatei
    protected GisTerm gisTerm = null; // zeigt auf die Hauptklasse
    protected static Properties webPubLang = null; // Objekt for language
    protected Properties serviceProperties;
    protected String mmlfilename = ""; // filename for mml file
    protected String htmlfilename = ""; // filename for html file
    /**
     * Holds the absolute path of template.html once the publish step has checked that it exists;
     * the HTML output is built from this file.
     */
    protected String filename2 = ""; // filename for template.html
    /**
     * Filled from the dialog; becomes the start of the URL substituted into the template, followed
     * by "?action=loadMap&file=" and the location string.
     */
    protected String servername = ""; // adress of the webserver where to
    // webpublish
    protected String location = ""; // describe where to find the file

    // Ueber die Dialogboxen gelieferte Parameter
    public static final short CANCEL_OPTION = 1; // Abbrechen
    /**
     * Same value as WebPubDialog.SAVE_LOAD_OPTION; the publish flow itself compares only against
     * the dialog's CANCEL_OPTION, so Save and Save & Load run the same steps here.
     */
    public static final short SAVE_LOAD_OPTION = 3; // Save & load: save and load
    // the html-document in the
    // Browser

    /**
     * Dieser ActionListener behandelt die Menuausswahl der WEbPublishing
     * Funktionen im GisTerm und ruft entsprechende Aktionskaskaden auf.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // "publish" is the only command handled; it is the action command of the menu item
        // registered in initService.
        if (e.getActionCommand().equals("publish")) {
            // Hole Zeiger auf den MMLService
            MMLService mmlService = ServiceUtilities.getMMLService();
            // Without an MML service the command does nothing at all, not even showing the dialog.
            if (mmlService != null) { // ein Dialog der die Namen fuer die
                // mml- und html-Datei bestimmt, oeffnen
                WebPubDialog webPubDialog = new WebPubDialog(this);
                // The dialog is modal, so this call blocks until it is hidden. Closing it through
                // the window frame leaves its initial CANCEL_OPTION, which ends the flow as well.
                webPubDialog.setVisible(true);

                // pruefe, ob abgebrochen wurde
                if (webPubDialog.lastOption == WebPubDialog.CANCEL_OPTION) {
                    return;
                }
                // The dialog has already rejected empty values, so these three strings are
                // non-empty here.
                mmlfilename = webPubDialog.getMMLfilename();
                htmlfilename = webPubDialog.getHTMLfilename();
                servername = webPubDialog.getWebServerAdr();

                // pruefe, ob configServer.xml vorhanden ist
                String configServerFileName = this.serviceProperties.getProperty("ConfigFile"); // filename
                // for configServer
                URL tmpURL = null;
                try {
                    tmpURL = new URL(configServerFileName);
                } catch (MalformedURLException malforme) {
                    malforme.printStackTrace();
                    return;
                }

                // For a file: URL, getFile yields the path part, which is then checked on the
                // local file system.
                File test3 = new File(tmpURL.getFile());

                if (test3.exists() == false) {
                    JFrame tempFrame = new JFrame();

                    JOptionPane.showMessageDialog(
                            tempFrame,
                            getMsg("WebPub032",
                                    "The following File does not exist: ")
                            + " " + tmpURL.getFile());
                    return;
                }

                // pruefe ob templayte.html vorhanden ist
                File file2 = null;
                try {
                    file2 = new File(new URL(this.serviceProperties
                            .getProperty("WebPublishing-RootDir")
                            + "template.html").getFile());
                } catch (MalformedURLException malforme) {
                    malforme.printStackTrace();
                    return;
                }
                // The template path is the WebPublishing-RootDir URL with "template.html"
                // appended. The property value must therefore end with a separator for the name to
                // be joined correctly.
                filename2 = file2.getAbsolutePath();

                File test4 = new File(filename2);
                if (test4.isFile() == false) {
                    JFrame tempFrame = new JFrame();

                    JOptionPane.showMessageDialog(
                            tempFrame,
                            getMsg("WebPub032",
                                    "The following File does not exist: ")
                            + " " + filename2);
                    return;
                }

                // klinke configServer.xml ein und hole automatisch die
                // Directory
                try {
                    // The ConfigFile URL is parsed again here, and the absolute path replaces the
                    // URL text so that error messages show a file path.
                    File configServerFile = new File(new URL(
                            configServerFileName).getFile());
                    configServerFileName = configServerFile.getAbsolutePath();
                    // Reads the whole file one character at a time into a StringWriter; the reader
                    // is closed in the finally block even if a read fails.
                    BufferedReader br = new BufferedReader(new FileReader(
                            configServerFile));
                    int c;
                    StringWriter sr = new StringWriter(); // inhalt des files
                    // in einen
                    // String einlesen
                    try {
                        while (true) {
                            c = br.read();
                            if (c == -1) {
                                break;
                            }
                            sr.write(c);
                        }
                    } finally {
                        br.close();
                    }

                    // suche nach bereich <map location></map>... und dann nach
                    // prefix= bzw postfix=

                    String destinationdir = "";

                    String configstringfile = sr.toString();
                    int currentIndex = 0;
                    int startIndex;
                    int endIndex;
                    currentIndex = configstringfile.indexOf("mapLocation");
                    currentIndex = configstringfile.indexOf("mapLocation",
                            currentIndex);
                    startIndex = configstringfile.indexOf("<url");
                    endIndex = configstringfile.indexOf("</url>");

                    if (currentIndex != -1) {
                        currentIndex = 0;
                    }
                    if (startIndex != -1) {
                        currentIndex = 0;
                    }
                    if (endIndex != -1) {
                        currentIndex = 0;
                    }

                    // Only the text from the first "<url" to the first "</url>" is used; a missing
                    // tag aborts via an IOException that is caught below.
                    if (startIndex == -1 || endIndex == -1) {
                        throw new IOException("No url element in " + configServerFileName);
                    }
                    // Adding 6, the length of "</url>", keeps the closing tag, so lastIndexOf('<')
                    // below finds the start of that tag.
                    configstringfile = configstringfile.substring(startIndex,
                            endIndex + 6);
                    // The base name without extension goes into the location string; the full
                    // names are still used for the file paths.
                    String baseName = FileUtilities.removeExtension(mmlfilename);
                    // With an element such as <url Prefix="maps">/srv/out</url>, the location
                    // becomes "maps" (text between the first and last quote), destinationdir
                    // becomes "/srv/out" (text between the first '>' and the last '<'), and
                    // location turns into "maps:" followed by the base name.
                    if (configstringfile.indexOf("Prefix=") != -1) {
                        location = configstringfile.substring(configstringfile
                                .indexOf("\"") + 1, configstringfile
                                .lastIndexOf("\""));
                        destinationdir = configstringfile.substring(
                                configstringfile.indexOf(">") + 1,
                                configstringfile.lastIndexOf("<"));
                        // prefix+filename
                        location = location
                        + ":"
                        + baseName;
                    }
                    // Uses the same quote and tag positions, but puts the base name first, e.g.
                    // base name followed by ":maps". If both attributes occur, this branch runs
                    // last and its values win.
                    if (configstringfile.indexOf("Postfix=") != -1) {
                        location = configstringfile.substring(configstringfile
                                .indexOf("\"") + 1, configstringfile
                                .lastIndexOf("\""));
                        destinationdir = configstringfile.substring(
                                configstringfile.indexOf(">") + 1,
                                configstringfile.lastIndexOf("<"));
                        // filename+postfix
                        location = baseName
                                + ":" + location;
                    }

                    // Ensures a separator before the file names. If neither attribute was found,
                    // destinationdir stays empty and becomes "/", so both names start with "/".
                    if (!destinationdir.endsWith("/")) {
                        destinationdir += "/";
                    }

                    // Both output files go into the same destination directory. If the config
                    // parsing threw, execution skips this and continues after the catch with the
                    // names exactly as the dialog returned them.
                    mmlfilename = destinationdir + mmlfilename;
                    htmlfilename = destinationdir + htmlfilename;

                    // standard file ending for mml and html
                    if (mmlfilename.endsWith(".mml") == false) {
                        mmlfilename += ".mml";
                    }
                    // Only a missing exact ".html" ending is added: "index" becomes "index.html",
                    // while "page.htm" becomes "page.htm.html".
                    if (htmlfilename.endsWith(".html") == false) {
                        htmlfilename += ".html";
                    }
                } catch (IOException ee) {
                    // The user sees the same template.html text even though the failure came from
                    // reading or parsing the server config file.
                    logger.warn(ee);
                    // Fehlermeldung kommt auch, wenn die Datei nicht da ist
                    Message message = new Message("GisTerm",
                            "Could not find template.html(" + ee.getMessage()
                            + ")", MessageType.ERROR);
                    this.messageIndicator.showMessage(message);
                }

                // zeige an, dass die Datai gespeichert wird.
                JFrame tempFramen = new JFrame();
                // The directory shown is the part of the MML path before its last
                // File.separatorChar or '/', or empty if there is none.
                String tmptxt = mmlfilename.substring(0, Math.max(0, Math.max(
                        mmlfilename.lastIndexOf(File.separatorChar),
                        mmlfilename.lastIndexOf('/'))));
                // The option pane is modal, so saving begins only after the user dismisses this
                // notice.
                JOptionPane.showMessageDialog(tempFramen,
                        getMsg("WebPub031",
                        "The Files are saved in following directory:")
                        + " " + tmptxt);

                // Jetzt beginnen alles zu speichernde...
                IMapModel mapModel = null; // Ein MapModel
                // gisTerm is set only by initService. The map model itself is taken from the
                // GisTermView singleton's current view, not from gisTerm.
                if (gisTerm != null) {
                    // Das Kartenmodel der aktuellen Ansicht holen
                    mapModel = GisTermView.getInstance().getGisViewContainer()
                    .getGisView().getMapModel();

                    if (mmlfilename.equals("") == false) {
                        File test1 = new File(mmlfilename);
                        if (test1.isFile()) { // Datei ist schon voerhanden
                            JFrame tempFrame = new JFrame();
                            // Answering No skips only the MML save; the flow still goes on to
                            // generate the HTML file.
                            int n = JOptionPane.showConfirmDialog(
                                    tempFrame,
                                    getMsg("WebPub027", "The File") + " "
                                    + mmlfilename + " "
                                    + getMsg("WebPub028",
                                    "allready exists!\nOverwrite it?"),
                                    getMsg("WebPub029",
                                    "WebPublishingService: Warning"),
                                    JOptionPane.YES_NO_OPTION

                            );
                            if (n == JOptionPane.YES_OPTION) {
                                try {
                                    // Writes the map model with its legend to the MML path built
                                    // above.
                                    MMLService.saveMapWithLegend(mapModel,
                                            new File(mmlfilename));
                                    // show errorMessages if any existing
                                    if (errorMessage.length() != 0) {
                                        Message message = new Message(
                                                "GisTerm",
                                                errorMessage.toString(),
                                                MessageType.ERROR);
                                        this.messageIndicator
                                        .showMessage(message);
                                    }
                                } catch (IOException ioe) {
                                    // I/O failures report only the M378 resource text, while DOM
                                    // failures below append the exception message to M379.
                                    Message message = new Message("GisTerm",
                                            resources.getString("M378"),
                                            MessageType.ERROR);
                                    this.messageIndicator.showMessage(message);
                                } catch (DOMException dome) {
                                    Message message = new Message("GisTerm",
                                            resources.getString("M379") + "("
                                            + dome.getMessage() + ")",
                                            MessageType.ERROR);
                                    this.messageIndicator.showMessage(message);
                                }
                            }
                        } else { // Datei ist noch nicht vorhanden
                            // New file: same save and error handling as the overwrite branch,
                            // without asking first.
                            try {
                                MMLService.saveMapWithLegend(mapModel,
                                        new File(mmlfilename));
                                // show errorMessages if any existing
                                if (errorMessage.length() != 0) {
                                    Message message = new Message("GisTerm",
                                            errorMessage.toString(),
                                            MessageType.ERROR);
                                    this.messageIndicator.showMessage(message);
                                }
                            } catch (IOException ioe) {
                                Message message = new Message("GisTerm",
                                        resources.getString("M378"),
                                        MessageType.ERROR);
                                this.messageIndicator.showMessage(message);
                            } catch (DOMException dome) {
                                Message message = new Message("GisTerm",
                                        resources.getString("M379") + "("
                                        + dome.getMessage() + ")",
                                        MessageType.ERROR);
                                this.messageIndicator.showMessage(message);
                            }
                        }
                    }
                }

                // Kopieren, Ersetzen und Speichern

                // Hier wird die Vorlage template.html gelesen und processed, um das
                // Einsetzen der Serveradresse zu ermoegchlichen.
                try {
                    // The template is read fully into memory, in the same way as the config file,
                    // before any substitution.
                    BufferedReader br = new BufferedReader(new FileReader(
                            filename2));
                    int c;
                    StringWriter sr = new StringWriter(); // inhalt des files in
                    // einen String
                    // einlesen

                    try {
                        while (true) {
                            c = br.read();
                            if (c == -1) {
                                break;
                            }
                            sr.write(c);
                        }
                    } finally {
                        br.close();
                    }
                    String stringfile2 = sr.toString();

                    // Ersetze URL and eventuelle Verzeichnispfade!
                    // Ersetzt den Zeigerauf die Adresse mit dem serververnamen
                    String toSearch = "http://www.gallanix.net/dummy/?dummy";
                    // Only the last occurrence of the placeholder URL is replaced. With servername
                    // S and location maps:city, the text becomes S?action=loadMap&file=maps:city.
                    int startIndex = stringfile2.lastIndexOf(toSearch);
                    int endIndex = stringfile2
                    .lastIndexOf("http://www.gallanix.net/dummy/?dummy")
                    + "http://www.gallanix.net/dummy/?dummy".length();
                    // sb is the StringWriter's own buffer, so every replace edits it in place;
                    // stringfile2 and stringfile3 are snapshots taken after each change.
                    StringBuffer sb = sr.getBuffer();
                    sb.replace(startIndex, endIndex, this.servername
                            + "?action=loadMap&file=" + this.location);
                    stringfile2 = sb.toString(); // reload string with changed
                    // server or filename

                    // Ersetzt den Pfad
                    String stringfile3 = stringfile2;
                    String toSearch2 = "bilderverzeichnis";
                    String serverRootDir = this.serviceProperties
                    .getProperty("ServerName");
                    serverRootDir = serverRootDir.substring(0, serverRootDir
                            .lastIndexOf('/'));
                    serverRootDir = serverRootDir.substring(0, serverRootDir
                            .lastIndexOf('/'));
                    serverRootDir = serverRootDir.substring(0, serverRootDir
                            .lastIndexOf('/'));

                    // Replaces the last "bilderverzeichnis" in the text with the server root
                    // computed above.
                    startIndex = stringfile3.lastIndexOf(toSearch2);
                    endIndex = stringfile3.lastIndexOf(toSearch2)
                    + toSearch2.length();
                    if ((startIndex != -1) && (endIndex != -1)) {
                        sb.replace(startIndex, endIndex, serverRootDir);
                    }
                    stringfile3 = sb.toString(); // reload string with changed
                    // server or filename

                    // Ersetzt den Pfad
                    toSearch2 = "bilderverzeichnis";
                    serverRootDir = this.serviceProperties
                    .getProperty("ServerName");
                    serverRootDir = serverRootDir.substring(0, serverRootDir
                            .lastIndexOf('/'));
                    serverRootDir = serverRootDir.substring(0, serverRootDir
                            .lastIndexOf('/'));
                    serverRootDir = serverRootDir.substring(0, serverRootDir
                            .lastIndexOf('/'));

                    // stringfile3 now holds the text after the first replacement, so lastIndexOf
                    // finds the next earlier occurrence. Together the two passes replace at most
                    // the last two occurrences, working from the end.
                    startIndex = stringfile3.lastIndexOf(toSearch2);
                    endIndex = stringfile3.lastIndexOf(toSearch2)
                    + toSearch2.length();
                    if ((startIndex != -1) && (endIndex != -1)) {
                        sb.replace(startIndex, endIndex, serverRootDir);
                    }
                    stringfile2 = sb.toString();

                    // Bevor gespeichert wird, wird geprueft, ob es schon ein File
                    // dieses Namens gibt
                    File test1;
                    // Same overwrite question as for the MML file; declining leaves the existing
                    // HTML file unchanged and ends the publish flow.
                    test1 = new File(htmlfilename);
                    if (test1.isFile()) { // Datei ist schon voerhanden
                        JFrame tempFrame = new JFrame();
                        int n = JOptionPane.showConfirmDialog(
                                tempFrame,
                                getMsg("WebPub027", "The File") + " "
                                + htmlfilename + " "
                                + getMsg("WebPub028",
                                "already exists!\nOverwrite it?"),
                                getMsg("WebPub029",
                                "WebPublishingService: Warning"),
                                JOptionPane.YES_NO_OPTION);
                        if (n == JOptionPane.YES_OPTION) {
                            BufferedWriter wr = new BufferedWriter(
                                    new FileWriter(htmlfilename));
                            try {
                                wr.write(stringfile2, 0, stringfile2.length());
                            } finally {
                                wr.close();
                            }
                        }
                        // Both branches end the flow here; there is nothing left to do after the
                        // HTML file.
                        return;
                    } else { // wenn noch nicht vorhanden!
                        BufferedWriter wr = new BufferedWriter(new FileWriter(
                                htmlfilename));
                        try {
                            wr.write(stringfile2, 0, stringfile2.length());
                        } finally {
                            wr.close();
                        }
                    }
                } catch (IOException ee) {
                    // Every IOException in this block, including write failures, is reported with
                    // the same template.html text.
                    logger.warn(ee);
                    Message message = new Message("GisTerm",
                            "Could not find template.html(" + ee.getMessage()
                            + ")", MessageType.ERROR);
                    this.messageIndicator.showMessage(message);
                }
            }
        }
    }

    /**
     * Liefert den String zu einem Key aus den GisTerm-Ressourcen.
     * 
     * @param key
     *            der Key, der in den Ressourcen enhalten sein soll
     * @return String String zum Key
     */
    private static String getMessage(String key) {
        return GIStermResources.getInstance().getString(key);
    }

    /**
     * Liefert den Namen des Service.
     */
    @Override
    public String getServiceName() {
        // The fully qualified class name is also the key used to load this service's properties,
        // both here and in WebPubDialog.
        return WebPublishingService.class.getName();
    }

    /**
     * Initialisiert den Service. Der Service meldet sich als Menuzeile im GisTerm
     * an
     */
    @Override
    public void initService(GisTerm gisTerm) {
        // These properties must be loaded before any publish action, because actionPerformed reads
        // ConfigFile, WebPublishing-RootDir and ServerName from them.
        this.serviceProperties = GisTermUtilities
        .loadServiceProperties(this.getServiceName());
        // Storing the reference here is what later allows the publish flow to save the MML file.
        this.gisTerm = gisTerm;
        String langPath = this.serviceProperties
        .getProperty("WebPublishing-RootDir");

        // To initialize strings from definitions file
        String lang = GisTerm.getLanguage();
        if (langPath == null) {
            logger.error("WebPublishingService warning: Property "
                    + "WebPublishing-RootDir not set!");
        } else {
            try {
                // The language file is WebPubLanguage with the GisTerm language as its extension,
                // resolved inside the WebPublishing-RootDir URL, so the root value must end with a
                // separator.
                URL langURL = new URL(langPath + "WebPubLanguage." + lang);
                // The static table is shared with every getMsg caller, including the dialog.
                WebPublishingService.webPubLang = new Properties();

                WebPublishingService.webPubLang.load(gisTerm
                        .openStream(langURL));
            } catch (MalformedURLException e) {
                logger.error("WebPublishingService: Error searching " + langPath
                        + " (" + e.getMessage() + ")");
                // On any load failure the table is reset to null, so getMsg returns its default
                // texts from then on.
                WebPublishingService.webPubLang = null;
            } catch (java.io.FileNotFoundException e) {
                logger.error("GisTerm: File " + langPath + " not found.");
                WebPublishingService.webPubLang = null;
            } catch (java.io.IOException e) {
                logger.error("GisTerm: Error while reading file " + langPath
                        + " (" + e.getMessage() + ")");
                WebPublishingService.webPubLang = null;
            }
        }

        // Sollte der WebPublishing Menueeintrag angezeigt werden?
        String m = this.serviceProperties
        .getProperty("WebPublishingshowMenu");
        // The comparison is case-sensitive: only the exact value "true" adds the menu item; an
        // unset property or any other value leaves the menu unchanged.
        if (m != null && m.equals("true")) {
            // The item's action command must match the "publish" check in actionPerformed.
            JMenuItem item = new JMenuItem(getMsg("WebPub002", "Publish"));
            item.setActionCommand("publish");
            item.addActionListener(this);
            GUIConfigurator guiConfig = ServiceUtilities
                    .getGuiConfigurator(true);
            guiConfig.addExtrasMenuItem(item);
        }
    }

    /**
     * Destroy the service
     */
    @Override
    public void destroyService() {
    }

    /**
     * Liefert den String zu einem Key aus der Sprachdatei oder den String, der
     * sonst uebergeben wird, falls es keinen String in der Sprachdatei zum key
     * gibt.
     * 
     * @param msgKey
     *            der Key, der in der Sprachdatei enthalten sein soll
     * @param defaultMsg
     *            String, der zurueckgegeben werden soll, falls es keinen String
     *            zum key in der Sprachdatei gibt
     * @return String der Text zum Key oder defaultMsg
     */
    public static String getMsg(String msgKey, String defaultMsg) {
        // Without a loaded language table every lookup returns the caller's default text.
        if (WebPublishingService.webPubLang == null) {
            return defaultMsg;
        }
        if (WebPublishingService.webPubLang.getProperty(msgKey) == null) {
        }
        // Falls back to defaultMsg when the key is absent from the loaded table.
        return WebPublishingService.webPubLang.getProperty(msgKey, defaultMsg);
    }

}
