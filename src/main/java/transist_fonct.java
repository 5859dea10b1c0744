/*
 * An AWT applet that simulates an NPN transistor fed by a base generator Vbb through Rb and a
 * collector generator Vcc through Rc. Three draggable sliders set Vbb, Vcc and Rc. The mouse
 * handlers store the pointer, pick a slider, rescale its knob offset into a circuit value and
 * request a repaint. update then redraws the whole frame into an off-screen image and copies it to
 * the screen. courbes0 computes Ib, Ic, Vce and the operating regime, and fills the value labels.
 * The checkbox toggles montreP, which swaps the circuit diagram for a dissipated-power curve.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class transist_fonct extends Applet implements Runnable {
    	
    public void init() {
        // These sizes replace the 600×350 field defaults and size the off-screen image below, so
        // fond paints the whole applet area.
        width = getSize().width;            // valeurs issues des paramètres HTML
        height = getSize().height;
        curseur = getImage(getCodeBase(), "curs14.gif");       
        aide = getImage(getCodeBase(),"aide.gif");
// Set up font for general text
	      fSS0 = new Font("Helvetica", Font.PLAIN, 12);
	      fSS1 = new Font("Helvetica", Font.BOLD, 13);
        g = this.getGraphics();
        ima = this.createImage(width, height);
        // h is the off-screen Graphics that every drawing method writes into; it must exist before
        // the first paint, since update draws only through it.
        h = ima.getGraphics();
        setLayout(null);
        addMouseListener(new MHandler(this));
        addMouseMotionListener(new MMHandler(this));
    }  

    /**
     * Builds the checkbox and the five value labels at fixed pixel positions; this works only
     * because init set a null layout.
     */
    public void start() {
// menu de présentation
	      choixP = new Checkbox("Puissance dissipée dans le transistor", false);
	      choixP.setForeground(bleu); 
	      add_comp(choixP, fSS0, BG, 345, 305, 230, 20); 
	      choixP.addItemListener(new BoxListener());
// labels 
                val_vbe = new Label("", Label.CENTER); val_vbe.setForeground(bleu);
                add_comp(val_vbe, fSS0, Color.orange, 210, 185, 100, 20);
                val_ib = new Label("", Label.CENTER); val_ib.setForeground(bleu);
                add_comp(val_ib, fSS0, Color.orange, 210, 210, 100, 20); 
                val_ic = new Label("", Label.CENTER); val_ic.setForeground(bleu);
                add_comp(val_ic, fSS0, Color.orange, 210, 235, 100, 20);
                val_vce = new Label("", Label.CENTER); val_vce.setForeground(bleu);
                add_comp(val_vce, fSS0, Color.orange, 210, 260, 100, 20);
                val_P = new Label("", Label.CENTER); val_P.setForeground(bleu);
                add_comp(val_P, fSS0, Color.orange, 210, 285, 100, 20);
// listeners  
      addMouseListener(new MHandler(this));
      addMouseMotionListener(new MMHandler(this));
    }

    public void stop() {
      // Removes the components start created, so a later start can rebuild them without
      // duplicates.
      removeAll();
    }

    public void run() {
    } 
    
                    // =======>=======> champ graphique
    void fond() {
        h.setColor(bleu);
        h.fillRect(0,0,width,height);
        h.setColor(BG);
        h.fillRect(2,2,width-4,height-4);
        h.draw3DRect(10,10,width-20,height-20,false);
// tracé des axes graphe 1
        h.setColor(bleu);
        vecteur(h,Xo,Yo,Xo+170,Yo,false);
        vecteur(h,Xo,Yo,Xo-130,Yo,false);
        vecteur(h,Xo,Yo,Xo,Yo-140,false);
        vecteur(h,Xo,Yo,Xo,Yo+120,false);
        for (i=-2; i<=2; i++) h.drawLine(Xo-4,Yo-50*i,Xo+4,Yo-50*i);
        for (i=1; i<=3; i++) h.drawLine(Xo+50*i,Yo-4,Xo+50*i,Yo+4);
        for (i=1; i<=2; i++) h.drawLine(Xo-50*i,Yo-4,Xo-50*i,Yo+4);
// textes axes graphe 1
        h.setColor(bleu); h.setFont(fSS0);
        h.drawString("Ic (mA)", Xo+10, Yo-130);
        h.drawString("Vbe (V)", Xo+10, Yo+105); 
        h.drawString("Vbb (V)", Xo+10, Yo+120);
        h.drawString("Vce",Xo+165,Yo+15); h.drawString("(V)",Xo+165,Yo+25);
        h.drawString("Ib",Xo-130,Yo+15); h.drawString("(mA)",Xo-130,Yo+25);
        h.drawString("15",Xo+145,Yo+15); h.drawString("10",Xo+95,Yo+15); 
        h.drawString("5",Xo+45,Yo+15); h.drawString("0",Xo-10,Yo+15); 
        h.drawString("0,2",Xo-55,Yo+15); h.drawString("0,4",Xo-105,Yo+15); 
        h.drawString("0,5",Xo+10,Yo+55); h.drawString("50",Xo-20,Yo-95); 
        h.drawString("25",Xo-20,Yo-45); 
// menu présentation
 	      h.setColor(BG);
        h.fill3DRect(340,225,240,105,true);
// titre
        h.setColor(bleu); 
        h.fillRect(320,20,260,22); 
        h.setFont(fSS1); 
        fm = this.getFontMetrics(fSS1); h.setColor(Color.white);
        String texte = "Fonctionnement d'un transistor NPN";
        // Centres the title in the 260-px bar that starts at x=320.
        int xloc = (260-fm.stringWidth(texte))/2;  
        h.drawString(texte, 320+xloc, 35);
    }

// =======>=======>         schéma (si la puissance n'est pas affichée) 
  void schemas() {
      // Drawn only while the power graph is hidden, because courbesP uses roughly the same area on
      // the right.
      if (!montreP) {
        h.setFont(fSS0); h.setColor(bleu); 
        int larg=140; int haut=150; 
        int d1=90;     // espacement des parties des circuits
        // With haut=150, d2 = (150-102)/2 = 24, which places the Vbb battery symbol midway between
        // the base wire at Yo1+102 and the bottom wire.
        int d2 = (haut-102)/2;       
                                  // circuit collecteur
        h.drawLine(Xo1+d1,Yo1,Xo1+d1,Yo1+15); h.drawRect(Xo1+d1-6,Yo1+15,12,40);
        h.drawString("Rc",Xo1+d1+12,Yo1+40); h.drawLine(Xo1+d1,Yo1+55,Xo1+d1,Yo1+80);
        vecteur(h,Xo1+d1,Yo1+62,Xo1+d1,Yo1+72,false); h.drawString("Ic",Xo1+d1+7,Yo1+72);
        // These strokes draw the transistor symbol: the collector lead, the base bar, and the
        // emitter lead with its arrowhead.
        h.drawLine(Xo1+d1,Yo1+80,Xo1+d1-15,Yo1+92); h.drawLine(Xo1+d1-15,Yo1+86,Xo1+d1-15,Yo1+118);
        h.drawLine(Xo1+d1-15,Yo1+112,Xo1+d1,Yo1+124); h.drawLine(Xo1+d1,Yo1+124,Xo1+d1,Yo1+haut);
        vecteur(h,Xo1+d1+10,Yo1+124,Xo1+d1+10,Yo1+80,false);
        h.drawString("Vce",Xo1+d1+15,Yo1+93); h.drawLine(Xo1+d1-4,Yo1+116,Xo1+d1,Yo1+124);
        h.drawLine(Xo1+d1-9,Yo1+122,Xo1+d1,Yo1+124);
                                    // circuit base
        h.drawLine(Xo1,Yo1+102,Xo1+15,Yo1+102); h.drawRect(Xo1+15,Yo1+102-6,40,12);
        h.drawString("Rb",Xo1+30,Yo1+93); h.drawLine(Xo1+55,Yo1+102,Xo1+d1-15,Yo1+102);
        vecteur(h,Xo1+60,Yo1+102,Xo1+70,Yo1+102,false); h.drawString("Ib",Xo1+60,Yo1+95);
// générateurs
        h.drawLine(Xo1+d1,Yo1,Xo1+larg,Yo1); h.drawLine(Xo1+larg,Yo1,Xo1+larg,Yo1+haut/2-3);
        h.drawLine(Xo1+larg-14,Yo1+haut/2-3,Xo1+larg+14,Yo1+haut/2-3);    
        h.drawLine(Xo1+larg-7,Yo1+haut/2+3,Xo1+larg+7,Yo1+haut/2+3);
        h.drawLine(Xo1+larg,Yo1+haut/2+3,Xo1+larg,Yo1+haut); h.drawLine(Xo1,Yo1+haut,Xo1+larg,Yo1+haut); 
        vecteur(h,Xo1+larg+18,Yo1+haut,Xo1+larg+18,Yo1,false);
        h.drawString("Vcc",Xo1+larg+25,Yo1+13);
        h.drawLine(Xo1,Yo1+102,Xo1,Yo1+102+d2-3);
        h.drawLine(Xo1-14,Yo1+102+d2-3,Xo1+14,Yo1+102+d2-3);
        h.drawLine(Xo1-7,Yo1+102+d2+3,Xo1+7,Yo1+102+d2+3);
        h.drawLine(Xo1,Yo1+102+d2+3,Xo1,Yo1+haut);
        vecteur(h,Xo1-18,Yo1+haut,Xo1-18,Yo1+102,false);
        h.drawString("Vbb",Xo1-45,Yo1+115);
// valeurs montrées
        h.drawString("Rb = 10 k" + (char) 937, 370, 100);
        h.drawString("" + (char) 946 + " = 150", 370, 120);
      }
  }
    
// ========>========>    graphe courbes 
  void courbes0() {
    // Units are mA, V, kΩ for Rb and Ω for Rc. With the defaults, Ibo = 2/10 = 0.2 mA, the
    // saturation current Ico = 15·1000/250 = 60 mA, and Ibb = 60/150 = 0.4 mA, the base current
    // needed to reach Ico.
    Ibo = Vbb/Rb; Ico = Vcc*1000/Rc; double Ibb = Ico/beta;
// affichage des régimes
    fm = this.getFontMetrics(fSS1); String texte="";
    h.setFont(fSS1); 
    // Cut-off: at or below 0.6 V nothing flows, and Vbe simply follows Vbb.
    if (Vbb<=0.6) {
      Ibo = 0; Ib = 0; Ic = 0; Vbe = Vbb;
      h.setColor(bleu); texte = "Fonctionnement en régime BLOQUE";
      int xloc = (300-fm.stringWidth(texte))/2;                                                          
      h.drawString(texte, 20+xloc, 325);
    }           
    if (Vbb>0.6) {    // sortie du régime bloqué
      // Default trace: Ib = (2-0.6)/10 = 0.14 mA and Ic = 150·0.14 = 21 mA. That is at most 60 mA,
      // so the regime is linear.
      Ib = (Vbb-0.6)/Rb; Ic = beta*Ib; Vbe = 0.6;
    }
    // In cut-off Ib stays 0, so this gives Ic = 0 and neither the linear nor the saturated test
    // below matches. Exactly one regime label is therefore drawn.
    Ic = beta*Ib;
    if (Ic<=Ico && Ic>0) {
      h.setColor(vert); texte = "Fonctionnement en régime LINEAIRE"; 
      int xloc = (300-fm.stringWidth(texte))/2;                                                          
      h.drawString(texte, 20+xloc, 325);
    }
    // Saturation clamps Ic to Ico. For example, Vbb = 5 gives Ib = 0.44 and Ic = 66 > 60, so Ic =
    // 60 and Vce = 15 - 250·60/1000 = 0.
    if (Ic>Ico) {
      Ic = Ico; h.setColor(rouge); texte = "Fonctionnement en régime SATURE";
      int xloc = (300-fm.stringWidth(texte))/2;                                                          
      h.drawString(texte, 20+xloc, 325);
    }
    // Rc is in Ω and Ic in mA, so the /1000 yields volts; with the defaults, Vce = 15 -
    // 250·21/1000 = 9.75 V.
    h.setFont(fSS0); Vce=Vcc-Rc*Ic/1000; 
// calcul et tracé droite de charge (adaptée en fonction du régime)
    h.setColor(bleu); 
    // Grid lines every 25 px, which is 12.5 mA at 2 px/mA.
    for (i=1; i<=5; i++) h.drawLine(Xo,Yo-25*i,Xo+150,Yo-25*i); 
    // Input load line from Ib = Ibo at Vbe = 0 to Vbe = Vbb at Ib = 0, in the lower-left quadrant.
    // Its ends are clipped to 150 px left and 120 px down.
    h.setColor(violet); droite_lim(h,Xo,Yo,(int)(-250*Ibo),(int)(-100*Vbb),-150,-120);
    // Output load line from (0 V, Ico) to (Vcc, 0 mA); with the defaults it runs from (Xo, Yo-120)
    // to (Xo+150, Yo).
    h.setColor(vert); traitEpais(Xo,(int)(Yo-2*Ico),(int)(Xo+10*Vcc),Yo);
                          // axes particuliers
    h.setColor(rouge); traitEpais(Xo-120,Yo+60,Xo,Yo+60);
    traitEpais(Xo,Yo,Xo,Yo+60); traitEpais(Xo,Yo,Xo-(int)(250*Ibb),Yo-(int)(2*Ico)); 
    traitEpais(Xo-120,Yo-(int)(2*Ico),Xo-(int)(250*Ibb),Yo-(int)(2*Ico));
    traitEpais(Xo,(int)(Yo-2*Ic),Xo+150,(int)(Yo-2*Ic));
    pointill((int)(Xo-250*Ib),(int)(Yo+100*Vbe),(int)(Xo-250*Ib),(int)(Yo-2*Ic),5,rouge);
    pointill((int)(Xo-250*Ib),(int)(Yo-2*Ic),(int)(Xo+10*Vce),(int)(Yo-2*Ic),5,rouge);   
    // Power in mW (V × mA), truncated: the default 9.75·21 = 204.75 shows 204.
    int p = (int)(Vce*Ic);
    croix(Color.orange,(int)(Xo-250*Ib),(int)(Yo-2*Ic)); 
    croix(Color.orange,(int)(Xo+10*Vce),(int)(Yo-2*Ic)); 
    croix(Color.orange,(int)(Xo-250*Ib),(int)(Yo+100*Vbe)); 
// affichage popup valeurs   
      if (Vbe<0.6) val_vbe.setForeground(rouge);
      else val_vbe.setForeground(bleu); 
      val_vbe.setText("Vbe = "+arrondi(Vbe,2)+" V");
      if (Ib==0) val_ib.setForeground(rouge);
      else val_ib.setForeground(bleu); 
      val_ib.setText("Ib = "+arrondi(Ib,3)+" mA");
      if (Ic==0) val_ic.setForeground(rouge);
      else val_ic.setForeground(bleu); 
      val_ic.setText("Ic = "+arrondi(Ic,1)+" mA");
      if (Vce==0) val_vce.setForeground(rouge);
      else val_vce.setForeground(bleu); 
      val_vce.setText("Vce = "+arrondi(Vce,1)+" V");
      if (p==0) val_P.setForeground(rouge);
      else val_P.setForeground(bleu); 
      val_P.setText("P = "+p+" mW");
  }

// =======>=======> montre curseurs (valeurs et positions) 
  void courbes2() {
    for (int i=0; i<3; i++) {
      // Each slider is 100 px long; Xcur[i][2] is the knob offset. The initial offsets 40, 100 and
      // 10 map through the drag formulas to Vbb 2.0 V, Vcc 15 V and Rc 250 Ω, matching the field
      // defaults.
      curseur1(h,Xcur[i][0],Xcur[i][1],100,5,Xcur[i][2],Xcr[i],Xcr2[i],0);
    }
    h.setColor(bleu);
    h.drawString("Vbb = "+arrondi(Vbb,1)+" V",495,Xcur[0][1]+6);
    h.drawString("Vcc = "+arrondi(Vcc,1)+" V",495,Xcur[1][1]+6);
    h.drawString("Rc = "+(int)Rc+" " + (char) 937, 495, Xcur[2][1]+6);
  }
    
// =======>=======> graphe de la puissance dissipée 
  void courbesP() {
// tracé des axes
        vecteur(h,Xop,Yop,Xop+160,Yop,false);
        vecteur(h,Xop,Yop,Xop,Yop-140,false);
        for (i=1; i<=2; i++) h.drawLine(Xop-4,Yop-50*i,Xop+4,Yop-50*i);
        for (i=1; i<=2; i++) h.drawLine(Xop+50*i,Yop-4,Xop+50*i,Yop+4);  
        for (i=1; i<=5; i++) h.drawLine(Xop+25*i,Yop,Xop+25*i,Yop-125);  
// textes axes
        h.drawString("Ic",Xop+145,Yop-5); h.drawString("(mA)",Xop+145,Yop+15);
        h.drawString("25",Xop+43,Yop+15); h.drawString("50",Xop+93,Yop+15);
        h.drawString("Vce",Xop+5,Yop-135); h.drawString("(V)",Xop+5,Yop-120);
        h.drawString("5",Xop+5,Yop-45); h.drawString("10",Xop+5,Yop-95);
        h.setColor(vert);
        h.drawString("P",Xop-20,Yop-135); 
        h.drawString("(mW)",Xop-35,Yop-120);
        h.drawString("100",Xop-27,Yop-45);
        h.drawString("0",Xop-10,Yop+5);
        h.drawString("200",Xop-27,Yop-95);
// tracé de la puissance en fonction de Ic
        for (i=0; i<Ico; i++) {
          double Pi = 0.5*(Vcc*i-Rc*i*i/1000); double Pf = 0.5*(Vcc*(i+1)-Rc*(i+1)*(i+1)/1000); 
          // The last step's i+1 can exceed Ico when Ico is not whole, which would make P negative;
          // for Ico = 58.3, step 59 gives a value below zero, so it is clamped.
          if (Pf<0) Pf = 0; 
          h.drawLine(Xop+2*i,Yop-(int)Pi,Xop+2*(i+1),Yop-(int)Pf);
        }
        // Marks the operating point; this reads Ic and Vce from courbes0, so courbes0 must run
        // first.
        croix(Color.orange,(int)(Xop+2*Ic),Yop-(int)(0.5*Ic*Vce));
        h.setColor(rouge); traitEpais((int)(Xop+2*Ic),Yop,(int)(Xop+2*Ic),Yop-125);
  } 

// methodes action souris
    public boolean select_X(int i, int j, int k, int l) {
      // Hit test of the last stored pointer position against the given rectangle.
      return new Rectangle(i, j, k, l).contains(sX,sY);
    }
    
 // =======>=======>      tracé curseurs 
    public void curseur1(Graphics h, int xx, int yy, int lx, int ly, int curs, 
                       Color col, Color col2, int rempl) {
// ombre
      h.setColor(Color.lightGray);
      // A light-grey shadow offset 2 px down-right, drawn first so the bar covers it.
      traitEpais(xx+2,yy+2,xx+lx,yy+2);
// barre remplie
      h.setColor(col2);
      h.fillRect(xx+2,yy,curs,ly);
//fil du curseur (depuis la gauche si rempl==0, sinon depuis le milieu)
      h.setColor(col);
      // Every shown call passes rempl=0, so the fill line starts at the left end.
      if (rempl==0) traitEpais(xx+2,yy+4,xx+curs,yy+4);
      else traitEpais(xx+lx/2,yy+4,xx+curs,yy+4);
//contour 
      h.setColor(Color.darkGray);
      h.drawRoundRect(xx,yy,lx,ly,2,2);
//creation curseur triangulaire
      int lc=10; int hc0=8; int hc=11; int dc=lc/2; int dhc=3;
      int xc[] = new int[5]; int yc[] = new int[5]; 
      int xx0 = xx+curs; 
      xc[0]=xx0-dc; xc[1]=xx0+dc; xc[2]=xx0+dc; xc[3]=xx0; xc[4]=xx0-dc; 
      yc[0] = yy-dhc; yc[1] = yy-dhc; yc[2] = yy-dhc +hc0; yc[3]=yy-dhc +hc; yc[4]=yy-dhc +hc0; 
//repères divisions
     h.setColor(Color.gray); h.drawLine(xx,yy+ly+2,xx,yy+ly+6);
     h.drawLine(xx+lx/2,yy+ly+2,xx+lx/2,yy+ly+6); h.drawLine(xx+lx,yy+ly+2,xx+lx,yy+ly+6);
//curseur 
      h.fillPolygon(xc,yc,5);
      h.setColor(Color.darkGray);
      h.drawPolygon(xc,yc,5);
      // The image is drawn last, over the polygon knob.
      h.drawImage(curseur,xx+curs-7,yy-3,this);
    }
    
// =======>=======> droite de charge limitée automatiquement
  void droite_lim(Graphics h, int xx, int yy, int x1, int y1, int x0, int y0) {
    int dx = 0; int dy = 0; int xoo = 0; int yoo=0;
    // A division runs only when |x1| (or |y1|) exceeds a magnitude of at least 0, so the divisor
    // is never zero.
    if (Math.abs(x1)>Math.abs(x0)) {dx=x1-x0; yoo = y1*dx/x1;}
    if (Math.abs(y1)>Math.abs(y0)) {dy=y1-y0; xoo = x1*dy/y1;}
    traitEpais(xx+x1-dx,yy-yoo,xx+xoo,yy-y1+dy);
  }
    
    
  // =======>=======>      mise en place des composants AWT
    void add_comp(Component component, Font ff, Color color, int i, int j, int k, int l) {
        component.setBounds(i,j,k,l);
        component.setFont(ff);
        component.setBackground(color);
        this.add(component);
    }

// =======>=======> tracé en pointillés
    void pointill(int xi, int yi, int xf, int yf, int dp, Color col) {
// dp=distance entre points si dp=5, alors un point tous les 10
      double dx = xf-xi; double dy = yf-yi; 
      // The line is cut into n pieces about dp long, and every other piece is drawn, giving dashes
      // and gaps of about dp px. When the length is under dp, n is 0 and nothing is drawn.
      double k = Math.sqrt(dx*dx+dy*dy); int n = (int)(k/dp);
      h.setColor(col);
      for (int i=0; i<n; i+=2) 
        h.drawLine((int)(xi+i*dx/n),(int)(yi+i*dy/n),(int)(xi+(i+1)*dx/n),(int)(yi+(i+1)*dy/n)); 
    }
    
    //------- arrondissement---------
    String arrondi(double d, int p) {
            int d01; int d1; String s;   
            d01 = Math.abs((int)Math.round(d*Math.pow(10,p)));
            s = ""+d01; d1 = s.length(); 
            for (int j=d1; j<p; j++) { s="0"+s; d1=s.length(); }     
            String s1 = s.substring(0,d1-p); 
            if ((d1-p)==0) s1="0";
            String s2 = s.substring(d1-p,d1);
            if (d>=0) s = ""+s1+","+s2;
            if (d<0) s="- "+s1+","+s2;
            return s;
    }
    
    /**
     * A thick plus sign 13 px wide centred on (j,k).
     */
    void croix(Color col, int j, int k) {
          h.setColor(col);
          traitEpais(j-6,k,j+6,k);
          traitEpais(j,k-6,j,k+6);    
    }
    
    void croix0(Color col, int j, int k) {
          h.setColor(col);
          h.drawLine(j-1,k,j+1,k);
          h.drawLine(j,k-1,j,k+1);    
    }
    
    // ---------tracé de trait épais -----------
    public void traitEpais(int i, int j, int k, int l) {
            h.drawLine(i,j,k,l);
            if (Math.abs(k-i)>Math.abs(l-j)) h.drawLine(i,j+1,k,l+1);
            else h.drawLine(i+1,j,k+1,l);
    }   
    
    // --------tracé de vecteur-------
    public void vecteur(Graphics h, int i, int j, int k, int l, boolean Epais) {
            // Nothing is drawn when either end coordinate is exactly 0.
            if (k==0||l==0) return;
            double d1=0.3,d2=10.0;
            // d4 reverses the y difference because screen y grows downward, so atan2 gives the
            // usual mathematical angle.
            double d3=k-i,d4=j-l;
            if (Epais) traitEpais(i,j,k,l); else h.drawLine(i,j,k,l);
            double d=Math.atan2(d4,d3);
            // Lines shorter than 8 px in both directions get no arrowhead.
            if ((Math.abs(k-i)<8)&&(Math.abs(l-j)<8)) return;
            // Each barb is 10 px long, at ±0.3 rad from the reversed direction of the line, ending
            // at the tip (k,l).
            i=(int)(k-d2*Math.cos(d+d1)+0.5); j=(int)(l+d2*Math.sin(d+d1)+0.5); 
            if (Epais) traitEpais(i,j,k,l); else h.drawLine(i,j,k,l);
            i=(int)(k-d2*Math.cos(d-d1)+0.5); j=(int)(l+d2*Math.sin(d-d1)+0.5); 
            if (Epais) traitEpais(i,j,k,l); else h.drawLine(i,j,k,l);
    }
    
//**************************************   
// =======>=======>      écouteurs et cycles graphiques  
//**************************************   
    static class MHandler extends MouseAdapter {
      private final transist_fonct applet; 

      /**
       * Each hit box is 12×20 px around a knob: from 6 px left of it and 3 px above the bar. When
       * the boxes overlap, the later test wins.
       */
      public void mousePressed(MouseEvent e) {
        applet.sX = e.getX(); applet.sY = e.getY();
// sélectionne le curseur situé sous la souris
        if (applet.select_X(applet.Xcur[0][0]+applet.Xcur[0][2]-6,applet.Xcur[0][1]-3,12,20))
          applet.choix = 1; 
        if (applet.select_X(applet.Xcur[1][0]+applet.Xcur[1][2]-6,applet.Xcur[1][1]-3,12,20))
          applet.choix = 2; 
        if (applet.select_X(applet.Xcur[2][0]+applet.Xcur[2][2]-6,applet.Xcur[2][1]-3,12,20)) 
          applet.choix = 3;
        applet.repaint();
      }

      public void mouseReleased(MouseEvent e) {
        // 10 means no slider is selected, so drags do nothing until the next press on a knob.
        applet.choix = 10;
        applet.repaint();
      }
      MHandler(transist_fonct applet) {
  	  this.applet = applet;
      }

    }
    
    static class MMHandler extends MouseMotionAdapter {
    	private final transist_fonct applet;
        
      /**
       * Clamps the knob offset to 0..100 and maps it: Vbb = offset/20 (0 to 5 V), Vcc = 5 +
       * offset/10 (5 to 15 V), Rc = 230 + 2·offset (230 to 430 Ω). For example, offset 50 gives
       * 2.5 V, 10 V or 330 Ω.
       */
      public void mouseDragged(MouseEvent e) {
        applet.sX = e.getX(); applet.sY = e.getY();
 // déplace le curseur validé vers la souris (si c'est possible )  
//curseur limité aux positions convenables 
        if (applet.choix==1 && applet.Xcur[0][2]>-6 && applet.Xcur[0][2]<106) {
          applet.Xcur[0][2] = applet.sX-applet.Xcur[0][0]; 
          if (applet.Xcur[0][2]<0) applet.Xcur[0][2] = 0; 
          if (applet.Xcur[0][2]>100) applet.Xcur[0][2] = 100;
          applet.Vbb = applet.Xcur[0][2]/20.0;
        } 
        if (applet.choix==2 && applet.Xcur[1][2]>-6 && applet.Xcur[1][2]<106) {
          applet.Xcur[1][2] = applet.sX-applet.Xcur[1][0]; 
          if (applet.Xcur[1][2]<0) applet.Xcur[1][2] = 0; 
          if (applet.Xcur[1][2]>100) applet.Xcur[1][2] = 100;
          applet.Vcc =  5.0+applet.Xcur[1][2]/10.0;
        } 
        if (applet.choix==3  && applet.Xcur[2][2]>-6 && applet.Xcur[2][2]<106) {
          applet.Xcur[2][2] = applet.sX-applet.Xcur[2][0]; 
          if (applet.Xcur[2][2]<0) applet.Xcur[2][2] = 0; 
          if (applet.Xcur[2][2]>100) applet.Xcur[2][2] = 100;
          applet.Rc =  230+applet.Xcur[2][2]*2;
        } 
        applet.repaint();
      }

    	MMHandler(transist_fonct applet) {
      	this.applet = applet;
    	}
    }

    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Order matters: fond clears the image first, and courbes0 computes the values that courbesP
     * reads. The image is copied to the screen only after the whole frame is drawn, which avoids
     * flicker.
     */
    public void update(Graphics g) {
        fond(); schemas(); courbes0(); courbes2();
        if (montreP) courbesP();
        g.drawImage(ima, 0, 0, this);
    }
    
    class BoxListener implements ItemListener {  
        public void itemStateChanged(ItemEvent e) {        
 			// Toggles rather than reading the checkbox state; this stays in step because montreP
 			// starts false and the box starts unchecked.
 			montreP = !montreP; 
            repaint();   
        }        
    }  
        
//**************************************   
// =======>=======>     VARIABLES DU PROGRAMME
//**************************************
    int width = 600;               // dimensions utiles
    int height = 350;   
    int Xo = 150;                   // position à l'origine du  graphe
    int Yo = 160; 
    int Xo1 = 395; 
    int Yo1 = 60;    // position à l'origine des schémas
    int Xop = 385;
    int Yop = 200;        // position à l'origine des courbes de puissance   
// circuit     
    boolean montreP = false;
    /**
     * Rb in kΩ, Rc in Ω, voltages in V; the currents are in mA.
     */
    double Rb = 10; double Rc = 250; double Vbb = 2.0; double Vcc = 15.0; 
    double Vbe=0.6; double Vce; double Ib; double Ibo; double Ic; double Ico; double beta=150.0; 
// outils souris
    int i; int sX; int sY; 
    /**
     * Per slider: bar x, bar y, knob offset 0..100.
     */
    int [][] Xcur={{365,239,40},{365,262,100},{365,285,10}};  
    /**
     * 1 to 3 selects the Vbb, Vcc or Rc slider; 10 means none.
     */
    int choix = 10;

    Color bleu = new Color(10, 73, 136);
    Color noir = new Color(39, 39, 39);
    Color gris = new Color(220, 220, 220);
    Color rouge = new Color(204, 0, 0);
    Color vert = new Color(0, 150, 68);
    Color violet = new Color(131, 87, 175);
	Color BG = new Color(241, 237, 230);                  // couleur fond 
	Color bleu2 = new Color(15, 141, 250);
	Color [] Xcr = {bleu,bleu,bleu};
	Color [] Xcr2 = {bleu2,bleu2,bleu2};
//outils image et texte
    Image ima; Image curseur; Image aide; 
	Font fSS0; Font fSS1; FontMetrics fm; 
    Graphics g; Graphics h; 
    Label val_vbe; Label val_ib; Label val_ic; Label val_vce; Label val_P; 
	Checkbox choixP;  
}
