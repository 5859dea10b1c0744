/*
 * Checks the applet's displayed readings and drawing after driving it only through its own
 * listeners. Each test gets a new host with a running applet that has been painted once, and it is
 * closed afterwards. Sliders are moved with hote.curseur and the checkbox with an ItemEvent. lit
 * then compares each label's text, with comma decimals, and its colour. case_puissance reads
 * single pixels to tell which drawing is shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// l'applet lancée comme par son hôte, pilotée par ses propres écouteurs
public class transist_fonctTest {
    hote_applet hote;
    transist_fonct a;

    @Before public void lance() throws Exception { hote = new hote_applet(); a = hote.applet; hote.dessine(); }
    @After public void ferme() throws Exception { hote.ferme(); }

    /**
     * The expected text doubles as the message of the colour check, so a failure names the label.
     */
    void lit(Label l, String texte, Color c) {
        assertEquals(texte, l.getText());
        assertEquals(texte, c, l.getForeground());
    }

    /**
     * Ic / Ib = 21.0 / 0.140 = 150 at start.
     */
    @Test public void demarrage() {
        lit(a.val_vbe, "Vbe = 0,60 V", a.bleu);
        lit(a.val_ib, "Ib = 0,140 mA", a.bleu);
        lit(a.val_ic, "Ic = 21,0 mA", a.bleu);
        lit(a.val_vce, "Vce = 9,8 V", a.bleu);
        lit(a.val_P, "P = 204 mW", a.bleu);
    }

    /**
     * When cut off, Ib and Ic are 0 in red and Vce equals the full 15.0 V supply. When saturated,
     * Ic is 60.0 mA and Vce is 0 in red.
     */
    @Test public void curseur_Vbb_bloque_puis_sature() throws Exception {
        hote.curseur(0, 365);
        lit(a.val_ib, "Ib = 0,000 mA", a.rouge);
        lit(a.val_ic, "Ic = 0,0 mA", a.rouge);
        lit(a.val_vce, "Vce = 15,0 V", a.bleu);
        hote.curseur(0, 465);
        lit(a.val_ic, "Ic = 60,0 mA", a.bleu);
        lit(a.val_vce, "Vce = 0,0 V", a.rouge);
    }

    @Test public void curseur_Vcc() throws Exception {
        hote.curseur(1, 365);      // Vcc = 5 V : Ic limité à Vcc/Rc
        // 5 V / 0.020 A gives a starting Rc of 250 ohms, so the initial Vce is 15 − 250 × 0.021 =
        // 9.75, shown as 9.8.
        lit(a.val_ic, "Ic = 20,0 mA", a.bleu);
        lit(a.val_vce, "Vce = 0,0 V", a.rouge);
    }

    @Test public void curseur_Rc() throws Exception {
        hote.curseur(2, 465);      // Rc = 430 ohms
        // 15 − 430 × 0.021 ≈ 6.0 V. Saturated, 15 / 430 gives 34.9 mA.
        lit(a.val_vce, "Vce = 6,0 V", a.bleu);
        hote.curseur(0, 465);      // saturé : Ic = Vcc/Rc
        lit(a.val_ic, "Ic = 34,9 mA", a.bleu);
    }

    @Test public void case_puissance() throws Exception {
        int bleu = a.bleu.getRGB();   // (479, 90) : résistance Rc du schéma ; (385, 140) : axe du graphe de puissance
        assertEquals(bleu, hote.dessine().getRGB(479, 90));
        // Both calls send SELECTED, yet the drawing is expected to switch each time: first to the
        // power graph, then back to the circuit diagram.
        coche();
        BufferedImage im = hote.dessine();
        assertNotEquals(bleu, im.getRGB(479, 90));
        assertEquals(bleu, im.getRGB(385, 140));
        coche();
        im = hote.dessine();
        assertEquals(bleu, im.getRGB(479, 90));
        assertNotEquals(bleu, im.getRGB(385, 140));
    }

    void coche() throws Exception {
        EventQueue.invokeAndWait(() -> a.choixP.dispatchEvent(
                new ItemEvent(a.choixP, ItemEvent.ITEM_STATE_CHANGED, a.choixP, ItemEvent.SELECTED)));
    }

// =======>=======> règles : limites des régimes, butées des curseurs, appui hors curseur
    @Test public void limites_des_regimes() throws Exception {
        // One pixel takes Vbb from 0.6 to 0.65 V. At 0.6 V Ib still reads zero even though Vbe
        // shows 0,60. Above it, Ic = 150 × 0.005 = 0.75, shown as 0.8.
        hote.curseur(0, 377);      // Vbb = 0,6 V : encore bloqué
        lit(a.val_vbe, "Vbe = 0,60 V", a.bleu);
        lit(a.val_ib, "Ib = 0,000 mA", a.rouge);
        hote.curseur(0, 378);      // Vbb = 0,65 V : linéaire
        lit(a.val_ib, "Ib = 0,005 mA", a.bleu);
        lit(a.val_ic, "Ic = 0,8 mA", a.bleu);
    }

    @Test public void butees_des_curseurs() throws Exception {
        // Dragging past either end is clamped: offset 100 gives 430 ohms and offset 0 gives 230
        // ohms, so 100 pixels span 200 ohms.
        hote.curseur(2, 580);
        assertEquals(430, a.Rc, 0);
        assertEquals(100, a.Xcur[2][2]);
        hote.curseur(2, 100);
        assertEquals(230, a.Rc, 0);
        assertEquals(0, a.Xcur[2][2]);
    }

    @Test public void appui_hors_curseur() throws Exception {
        // Vbb keeps its starting 2.0 V and Ic keeps 21.0 mA.
        hote.glisse(420, 243, 460, 243);           // sur la barre de Vbb, pas sur son curseur
        assertEquals(2.0, a.Vbb, 0);
        lit(a.val_ic, "Ic = 21,0 mA", a.bleu);
    }
}
