/*
 * Builds an AWT window that places a title, a function-choice strip, an input panel, a plot panel
 * and an info panel at fixed pixel positions, all sharing one Mod2State object. The frame
 * registers itself as the listener on the input panel's sliders, text fields and choice control.
 * Each handler first updates the shared state through the input panel, then asks the plot panel to
 * redraw and the info panel to show the gradient. Choosing a different function also resets the
 * allowed ranges of two parameters in the shared state before anything is redrawn.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Mod2 extends Frame implements ChangeListener, ActionListener, 
                                           ItemListener, FocusListener {
 
  TitlePanel titlePanel;
  Panel choicePanel;

  Mod2Input inputPanel;
  Mod2State state;
  Mod2Plot plotPanel;
  Mod2Info infoPanel;
    
  Font ttfFont, phiFont, italicFont;

  /**
   * Formats with at most one decimal place and drops trailing zeros, so 3.14 becomes "3.1" and 2.0
   * becomes "2".
   */
  DecimalFormat dec = new DecimalFormat("###.#");
  /**
   * Formats as a whole number, so 2.0 becomes "2" and -3.0 becomes "-3".
   */
  DecimalFormat dec2 = new DecimalFormat("##");

  /**
   * Empty lifecycle methods that are never called from the code shown.
   */
  public void start(){};
  public void stop() {};
  public void destroy() {};

  /**
   * The frame is 1083 by 661 pixels, which is 1063+20 by 620+41. The outermost black panel ends at
   * x=10+1061=1071 and y=34+609=643, so it fits inside the frame.
   */
  public static void main(String args[]) {
    Mod2 frame = new Mod2();
    frame.setSize(1063 + 20, 620 + 41);
    frame.setVisible(true);
    frame.setLayout(null);
    // Closing disposes only this window and does not call System.exit.
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { e.getWindow().dispose(); }
    });
  }

  public Mod2() {

    // don't use a layout manager, use absolute positions
    setLayout(null);


    // The OS name is lowercased so the prefix checks below match whatever its case.
    String theOS = System.getProperty("os.name").toLowerCase();
      
    // set the font faces to the standards:
    String serifFontFace = "Serif";
    String sanSerifFontFace = "SansSerif";
    String symbolFontFace = "Symbol";

    boolean MAC_OS_X = theOS.startsWith("mac os x");
    boolean PC_OS = theOS.startsWith("windows");
    TheFonts.setMAC_OS_X(MAC_OS_X);
    TheFonts.setPC_OS(PC_OS);

    // The state must exist before the panels below, since each panel constructor receives it and
    // reads its fonts and values.
    state = new Mod2State();

    // Here we choose the font to use:
    state.ttfFont = new Font(sanSerifFontFace, Font.PLAIN, 12);
    state.sanSerifFont = new Font(sanSerifFontFace, Font.PLAIN, 12);
    state.serifFont = new Font(serifFontFace, Font.PLAIN, 12);
    state.symbolFont = new Font(symbolFontFace, Font.PLAIN, 12);
    state.italicFont = new Font(serifFontFace, Font.ITALIC, 12);

    // The flag is fixed at true, so setOldFonts always runs.
    boolean useOldFonts = true;
    if (useOldFonts) TheFonts.setOldFonts();
      
    // Every bound below is shifted by these offsets; the title, for example, lands at (20, 44).
    int offsetX = 10;
    int offsetY = 34;

    Panel panel = new Panel();
    panel.add(new Button());
    panel.setVisible(true);


    titlePanel = new TitlePanel(state.ttfFont.deriveFont(Font.BOLD,15f), "Module 3.2", "Gradient");
    titlePanel.setBounds(offsetX+10, offsetY+10, 578, 40);


    choicePanel = new Panel();  
    choicePanel.setBounds(offsetX+596, offsetY+12, 452, 36);
    choicePanel.setBackground(Color.lightGray);
    

    // create the input panel
    inputPanel = new Mod2Input(state);
    inputPanel.setVisible(true);
    inputPanel.setBounds(offsetX+597, offsetY+58, 450, 401);


    // create the plot panel
    plotPanel = new Mod2Plot(state);
    plotPanel.setVisible(true);
    plotPanel.setBounds(offsetX+11, offsetY+57, 576, 541);
    
    // create the info panel
    infoPanel = new Mod2Info(state);
    infoPanel.setVisible(true);
    infoPanel.setBounds(offsetX+597, offsetY+469, 450, 128);
   
    // create some small black/white pieces to put around each component
    Panel choicePanelBordTop = new Panel();
    choicePanelBordTop.setBackground(Color.black);
    choicePanelBordTop.setBounds(offsetX+596, offsetY+12, 452, 37);
    
    Panel inputPanelBord = new Panel();
    inputPanelBord.setBackground(Color.white);
    inputPanelBord.setBounds(offsetX+596, offsetY+57, 452, 403);
    
    Panel inputPanelBordBord = new Panel();
    inputPanelBordBord.setBackground(Color.black);
    inputPanelBordBord.setBounds(offsetX+595, offsetY+56, 454, 405);

    Panel plotPanelBordBord = new Panel();
    plotPanelBordBord.setBackground(Color.black);
    plotPanelBordBord.setBounds(offsetX+10, offsetY+56, 578, 543);

    Panel sampleInfoPanelB = new Panel();
    sampleInfoPanelB.setBackground(Color.white);
    sampleInfoPanelB.setBounds(offsetX+596, offsetY+468, 452, 130);
    
    Panel sampleInfoPanelBB = new Panel();
    sampleInfoPanelBB.setBackground(Color.black);
    sampleInfoPanelBB.setBounds(offsetX+595, offsetY+467, 454, 132);
    
    Panel bkgndPanel = new Panel();
    bkgndPanel.setBackground(Color.cyan);
    bkgndPanel.setBounds(offsetX+3, offsetY+3, 1055, 603);
    
    Panel bkgndPanelSuper = new Panel();
    bkgndPanelSuper.setBackground(Color.black);
    bkgndPanelSuper.setBounds(offsetX, offsetY, 1061, 609);

    // With a null layout, AWT paints earlier-added children on top of later ones. The content
    // panels are added before their borders, so only the border edges show around them.
    add(panel);

    add(choicePanel);

    add(titlePanel);
    
    add(inputPanel);
    add(plotPanel);
    add(infoPanel);
    add(choicePanelBordTop);
    add(inputPanelBord);
    add(inputPanelBordBord);
    add(plotPanelBordBord);
    add(sampleInfoPanelB);
    add(sampleInfoPanelBB);
    
    
    // The first plot and gradient are drawn from the initial state before any listener is
    // attached.
    plotPanel.initialPlot();
    infoPanel.displayGradient();

    // The background panels are added last, so they sit beneath every other component.
    add(bkgndPanel);
    add(bkgndPanelSuper);

    // add listeners for the input panel
    inputPanel.sliderA.addChangeListener(this);
    inputPanel.sliderB.addChangeListener(this);
    inputPanel.sliderM_other.addChangeListener(this);
    inputPanel.sliderN_other.addChangeListener(this);
    inputPanel.sliderM_sin.addChangeListener(this);
    inputPanel.sliderN_sin.addChangeListener(this);
    

    // Pressing Enter in a text field sends an ActionEvent to actionPerformed. The focus listeners
    // below handle entering and leaving the same fields.
    inputPanel.textA.addActionListener(this);
    inputPanel.textB.addActionListener(this);
    inputPanel.textM.addActionListener(this);
    inputPanel.textN.addActionListener(this);
    
    inputPanel.textA.addFocusListener(this);
    inputPanel.textB.addFocusListener(this);
    inputPanel.textM.addFocusListener(this);
    inputPanel.textN.addFocusListener(this);

    // Changes in the function choice go to itemStateChanged.
    inputPanel.ch.addItemListener(this);
  }


  /**
   * Fills a 626 by 585 white area from the frame origin; antialiasing is switched on only after
   * that fill.
   */
  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;

    g.setColor(Color.white);
    g.fillRect(0, 0, 626, 585);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
  }

  /**
   * Each branch keeps the same order: write the parameter into state, redraw the plot, then
   * refresh the gradient text. The plot and info panels read the state, so the update must come
   * first.
   */
  public void stateChanged(ChangeEvent e) {
    if (e.getSource() == inputPanel.sliderA) {
      inputPanel.updateParamA();
      plotPanel.drawPlot();
      infoPanel.displayGradient();
    } else if (e.getSource() == inputPanel.sliderB) {
      inputPanel.updateParamB();
      plotPanel.drawPlot();
      infoPanel.displayGradient();      
    } else if (e.getSource() == inputPanel.sliderM) {
      inputPanel.updateParamM();
      plotPanel.drawPlot();
      infoPanel.displayGradient();      
    } else if (e.getSource() == inputPanel.sliderN) {
      inputPanel.updateParamN();
      plotPanel.drawPlot();
      infoPanel.displayGradient();      
    }
  }

  public void itemStateChanged(ItemEvent e) {
    // if function choice changed
    if (e.getSource() == inputPanel.ch) {
      // The labels compared below carry a leading space, so they must match the choice items
      // exactly, space included.
      ItemSelectable itemSelected = e.getItemSelectable();
      if (itemSelected.getSelectedObjects()[0] == " polynomial") {
        // there are 3 functions to choose from:
        // 1 polynomial, 2 exponential, 3 sinusoidal
        // the current function is specified by currentFunction
        state.currentFunction = 1;

        // change exponent box range
        state.mMin = -3;
        state.mMax = 3;

        // change sum box range
        state.nMin = -3;
        state.nMax = 3;
        
        inputPanel.layoutPolynomialEqn();

      } else if (itemSelected.getSelectedObjects()[0] == " exponential") {
        // there are 3 functions to choose from:
        // 1 polynomial, 2 exponential, 3 sinusoidal
        // the current function is specified by currentFunction
        state.currentFunction = 2;

        // change exponent box range
        state.mMin = -3;
        state.mMax = 3;

        // change sum box range
        state.nMin = -3;
        state.nMax = 3;

        inputPanel.layoutExponentialEqn();

      } else if (itemSelected.getSelectedObjects()[0] == " sinusoidal") {
        // there are 3 functions to choose from:
        // 1 polynomial, 2 exponential, 3 sinusoidal
        // the current function is specified by currentFunction
        state.currentFunction = 3;

        // change exponent box range
        state.mMin = -10;
        state.mMax = 10;

        // change sum box range
        state.nMin = -10;
        state.nMax = 10;
        
        inputPanel.layoutSinusoidalEqn();

      }
      // Whichever function was chosen, the equation is redisplayed first, then the gradient and
      // plot are refreshed from the updated state.
      inputPanel.displayFunction();
      infoPanel.displayGradient();
      plotPanel.drawPlot();
    }
  }


  /**
   * Typing a value and pressing Enter moves the matching slider to it, then the plot and gradient
   * are redrawn in the same order as for slider changes.
   */
  public void actionPerformed(ActionEvent e) {
    // a parameter value was entered in one of the text fields

    if (e.getSource() == inputPanel.textA) {
      inputPanel.adjustSliderA();
      plotPanel.drawPlot();
      infoPanel.displayGradient();
    } else if (e.getSource() == inputPanel.textB) {
      inputPanel.adjustSliderB();
      plotPanel.drawPlot();
      infoPanel.displayGradient();
    } else if (e.getSource() == inputPanel.textM) {
      inputPanel.adjustSliderM();
      plotPanel.drawPlot();
      infoPanel.displayGradient();
    } else if (e.getSource() == inputPanel.textN) {
      inputPanel.adjustSliderN();
      plotPanel.drawPlot();
      infoPanel.displayGradient();
    }
  }

  public void focusGained(FocusEvent e) {

    if (e.getSource() == inputPanel.textA) {
      // Selecting all text on focus means typing replaces the old value instead of appending to
      // it.
      inputPanel.textA.selectAll();
    } else if (e.getSource() == inputPanel.textB) {
      inputPanel.textB.selectAll();
    } else if (e.getSource() == inputPanel.textM) {
      inputPanel.textM.selectAll();
    } else if (e.getSource() == inputPanel.textN) {
      inputPanel.textN.selectAll();
    }
  }

  /**
   * Each branch is guarded by a comparison of the trimmed field text with the state value,
   * formatted with dec for A and B and with dec2 for M and N. With aVal at 3.14, for example, the
   * comparison uses "3.1".
   */
  public void focusLost(FocusEvent e) {
    if (e.getSource() == inputPanel.textA) {
      if (inputPanel.textA.getText().trim() != dec.format(state.aVal)) {
        inputPanel.adjustSliderA();
        plotPanel.drawPlot();
        infoPanel.displayGradient();
      }
    } else if (e.getSource() == inputPanel.textB) {
      if (inputPanel.textB.getText().trim() != dec.format(state.bVal)) {
        inputPanel.adjustSliderB();
        plotPanel.drawPlot();
        infoPanel.displayGradient();
      }
    } else if (e.getSource() == inputPanel.textM) {
      if (inputPanel.textM.getText().trim() != dec2.format(state.mVal)) {
        inputPanel.adjustSliderM();
        plotPanel.drawPlot();
        infoPanel.displayGradient();
      }
    } else if (e.getSource() == inputPanel.textN) {
      if (inputPanel.textN.getText().trim() != dec2.format(state.nVal)) {
        inputPanel.adjustSliderN();
        plotPanel.drawPlot();
        infoPanel.displayGradient();
      }
    }
  }

}
