/*
 * Hosts the applet for tests in a Frame that is never shown, acting as both its AppletStub and
 * AppletContext. The constructor sets it up and starts it on the event thread, and ferme later
 * stops and disposes it. Mouse gestures go straight to the applet's listeners, and dessine paints
 * it synchronously into an off-screen image. The code base is the target/applet directory, so
 * images the applet requests load from there.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

// hôte de test : joue le rôle d'IcedTea-Web (cadre, codebase target/applet, images)
class hote_applet implements AppletStub, AppletContext {
    final transist_fonct applet = new transist_fonct();
    final Frame cadre = new Frame();

    hote_applet() throws Exception {
        // All steps run in one event-thread task that finishes before the constructor returns.
        // setStub comes before init so that code-base and image lookups during init reach this
        // host.
        EventQueue.invokeAndWait(() -> {
            // With a null layout the frame keeps the bounds given by setBounds instead of resizing
            // the applet.
            cadre.setLayout(null);
            applet.setStub(this);
            applet.setBounds(0, 0, 600, 350);
            cadre.add(applet);
            cadre.addNotify();            // rend l'applet affichable sans montrer le cadre
            applet.init();
            applet.start();
        });
    }

// =======>=======> souris : appui, glissé puis relâché, envoyés à l'applet, puis dessin comme après repaint()
    void glisse(int x0, int y0, int x1, int y1) throws Exception {
        // The three events go out in one task, so nothing can come between them. The drag jumps
        // straight to the end point with no steps in between.
        EventQueue.invokeAndWait(() -> {
            souris(MouseEvent.MOUSE_PRESSED, x0, y0);
            souris(MouseEvent.MOUSE_DRAGGED, x1, y1);
            souris(MouseEvent.MOUSE_RELEASED, x1, y1);
        });
        dessine();
    }

// glisse le curseur k (0 Vbb, 1 Vcc, 2 Rc) jusqu'à l'abscisse x
    void curseur(int k, int x) throws Exception {
        // The press lands at x = c[0] + c[2] and 4 pixels below c[1], and the drag stays on that
        // row.
        int[] c = applet.Xcur[k];
        glisse(c[0] + c[2], c[1] + 4, x, c[1] + 4);
    }

    void souris(int id, int x, int y) {
        // Each event is sent straight to the applet's listeners rather than queued, with no
        // modifiers, a click count of 1 and button 1.
        applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), 0, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

// =======>=======> dessine l'applet dans une image et la rend
    BufferedImage dessine() throws Exception {
        BufferedImage im = new BufferedImage(600, 350, BufferedImage.TYPE_INT_RGB);
        // Calling paint directly, not repaint, means the image is complete when this returns.
        EventQueue.invokeAndWait(() -> applet.paint(im.getGraphics()));
        return im;
    }

    void ferme() throws Exception {
        EventQueue.invokeAndWait(() -> { applet.stop(); applet.destroy(); cadre.dispose(); });
    }

// AppletStub
    public boolean isActive() { return true; }
    /**
     * The document base is the same as the code base.
     */
    public URL getDocumentBase() { return getCodeBase(); }
    public URL getCodeBase() {
        // The path is relative to the working directory. A malformed URL is rethrown unchecked.
        try { return new File("target/applet/").toURI().toURL(); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Every parameter lookup returns null.
     */
    public String getParameter(String nom) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int l, int h) { }

// AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    /**
     * Only image loading does real work here; the other context methods return null or do nothing.
     */
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String nom) { return null; }
    public Enumeration<Applet> getApplets() { return null; }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String cible) { }
    public void showStatus(String statut) { }
    public void setStream(String cle, InputStream flux) { }
    public InputStream getStream(String cle) { return null; }
    public Iterator<String> getStreamKeys() { return null; }
}
