/*
 * Builds an AWT input panel where the user picks one of three function families and sets the
 * coefficients A and B and the parameters M and N. Each value lives both on a slider and in a text
 * field. Slider moves go through updateParamA/B/M/N. Text edits go through adjustSliderA/B/M/N,
 * which parse, clamp and reposition the slider. Every change is written into the shared Mod2State
 * and then re-derives the gradient terms (coeff1–coeff4, exp1, exp2). The layout methods swap
 * which M/N slider pair is live, reset the M/N ranges and clamp the values, and paint draws the
 * fixed parts of the equation around the text fields.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.text.DecimalFormat;

import javax.swing.JSlider;

//
// Input panel: function selection plus sliders and text fields for the function parameters.
//
public class Mod2Input extends Panel {
   /**
    * Shared model: every slider move or text edit writes its value, and the derived gradient
    * terms, into this object.
    */
   private Mod2State state;
   private static final Color bgcolor = new Color(236, 236, 236);

   public Choice ch;	// drop-down menu for function selection

   public TextField textA;
   public TextField textB;
   public TextField textM;
   public TextField textN;

   private Label labA;
   private Label labB;
   private Label labM;
   private Label labN;

   public JSlider sliderA; // slider for changing the coefficient A
   public JSlider sliderB; // slider for changing the coefficient B
   public JSlider sliderM; // slider for changing the parameter M
   public JSlider sliderN; // slider for changing the parameter N

   public JSlider sliderM_other; // slider for changing the exponent M
   public JSlider sliderN_other; // slider for changing the exponent N
   public JSlider sliderM_sin; // slider for changing the sinusoidal parameter M
   public JSlider sliderN_sin; // slider for changing the sinusoidal parameter N

   /**
    * Slider value v maps linearly to aMin + (aMax−aMin)·v/ScrollMax, so with 200 a knob at 50 lies
    * a quarter of the way from aMin to aMax.
    */
   public int ScrollMax = 200;   // numerical resolution of slider knob positions
   public int ScrollMax_2 = 10;   // numerical resolution of slider knob positions
   public int ScrollMax_3 = 10;   // numerical resolution of slider knob positions
   /**
    * Set by each layout method; it is both the divisor in the M/N slider mapping and the knob
    * position at which M or N snaps to its maximum.
    */
   public int ScrollMax2; // which of ScrollMax_2 / ScrollMax_3 is currently used for the M and N sliders

   private String gradientString = "";
   private String nullString = "NULL";

   /**
    * Static, so each constructor call reassigns these fonts for every instance.
    */
   private static Font tinyfont;
   private static Font boldTinyfont;
   private static Font labfont;
   private static Font boldLabfont;
   private static Font boldfont;
   private static Font normalfont;

   /**
    * dec shows A and B with at most one decimal (2.46 shows as "2.5"); dec2 shows M and N as whole
    * numbers.
    */
   DecimalFormat dec  = new DecimalFormat("###.#");
   DecimalFormat dec2 = new DecimalFormat("##");

   /**
    * After the constructor, vPos is the y of the equation row: 107 plus three steps of 28 gives
    * 191, then a double step gives 247, just above the baseline 262 used in paint.
    */
   int vPos;
   int vHeight;

   public Mod2Input(Mod2State state) {
      super();
      setLayout(null);
      setBackground(bgcolor);

      this.state = state;

      tinyfont     = state.sanSerifFont.deriveFont((float) 10);
      boldTinyfont = state.sanSerifFont.deriveFont(Font.BOLD, (float) 10);

      labfont = state.sanSerifFont.deriveFont((float) 12);
      boldLabfont = state.sanSerifFont.deriveFont(Font.BOLD, (float) 12);

      normalfont = state.sanSerifFont.deriveFont((float) 14);
      boldfont = state.sanSerifFont.deriveFont(Font.BOLD, (float) 14);

      Label label1 = new Label("Select function: ", Label.LEFT);
      label1.setFont(boldLabfont);

      ch = new Choice();
      ch.setFont(boldfont);
      ch.addItem(" polynomial");
      ch.addItem(" exponential");
      ch.addItem(" sinusoidal");

      labA = new Label("x coefficent ", Label.RIGHT);
      labA.setFont(boldfont);
      labA.setForeground(state.color1);

      labB = new Label("y coefficent ", Label.RIGHT);
      labB.setFont(boldfont);
      labB.setForeground(state.color2);

      labM = new Label("x exponent ", Label.RIGHT);
      labM.setFont(boldfont);
      labM.setForeground(state.color3);

      labN = new Label("y exponent ", Label.RIGHT);
      labN.setFont(boldfont);
      labN.setForeground(state.color4);

      textA = new TextField(5);
      textA.setFont(boldLabfont);
      textA.setForeground(state.color1);

      textB = new TextField(5);
      textB.setFont(boldLabfont);
      textB.setForeground(state.color2);

      textM = new TextField(2);
      textM.setForeground(state.color3);

      textN = new TextField(2);
      textN.setForeground(state.color4);

      // The maximum is one past ScrollMax (201 here); updateParamA/B treat any reading at or above
      // ScrollMax as the range maximum and pull the knob back.
      sliderA = new JSlider(0, ScrollMax + 1);
      sliderB = new JSlider(0, ScrollMax + 1);
      sliderM_other = new JSlider(0, ScrollMax_2 + 1);
      sliderN_other = new JSlider(0, ScrollMax_2 + 1);
      sliderM_sin = new JSlider(0, ScrollMax_3 + 1);
      sliderN_sin = new JSlider(0, ScrollMax_3 + 1);

      // The sinusoidal sliders share bounds with the other M/N pair, so only visibility decides
      // which pair the user sees.
      sliderM_sin.setVisible(false);
      sliderN_sin.setVisible(false);

      add(label1); add(ch); 
      add(labA); add(labB); add(labM); add(labN); 
      add(textA); add(textB); add(textM); add(textN); 
      add(sliderA); add(sliderB); add(sliderM_other); add(sliderN_other); add(sliderM_sin); add(sliderN_sin); 

      label1.setBounds(20, 35, 120, 20);
      ch.setBounds(140, 35, 140, 20);

      // line up the remaining controls, spacing them according to the height (vHeight) and spacing (spaceV)
      int ypos  = 107;
      int spaceV = 8;
      vHeight   = 20;
      vPos = ypos;
      // Each row places the label and its slider at the same y, with the slider 2px lower, and
      // advances vPos by vHeight+spaceV = 28.
      labA.setBounds(20, vPos, 120, vHeight); sliderA.setBounds(142, vPos+2, 196, vHeight); vPos += vHeight+spaceV;
      labB.setBounds(20, vPos, 120, vHeight); sliderB.setBounds(142, vPos+2, 196, vHeight); vPos += vHeight+spaceV;
      labM.setBounds(20, vPos, 120, vHeight); sliderM_other.setBounds(142, vPos+2, 196, vHeight); sliderM_sin.setBounds(142, vPos+2, 196, vHeight); vPos += vHeight+spaceV;
      // The double step leaves an empty row between the sliders and the equation line.
      labN.setBounds(20, vPos, 120, vHeight); sliderN_other.setBounds(142, vPos+2, 196, vHeight); sliderN_sin.setBounds(142, vPos+2, 196, vHeight); vPos += 2*(vHeight+spaceV);

      // Must run after the sliders exist: it assigns sliderM and sliderN, which fixMandNValues
      // then sets, and until then both are null.
      layoutPolynomialEqn();

      textA.setText(""+dec.format(state.aVal));
      // Inverse of the slider mapping; the int cast truncates, so a value between two knob steps
      // rounds down to the lower step.
      sliderA.setValue((int) (ScrollMax * (state.aVal - state.aMin) / (state.aMax - state.aMin)));

      textB.setText(""+dec.format(state.bVal));
      sliderB.setValue((int) (ScrollMax * (state.bVal - state.bMin) / (state.bMax - state.bMin)));
   }



   public void layoutPolynomialEqn() {
      // M and N run from 0 to 10 over a 10-step slider, so each knob step is one whole unit.
      ScrollMax2    = ScrollMax_2;

      sliderM_sin.setVisible(false);
      sliderN_sin.setVisible(false);

      sliderM_other.setVisible(true);
      sliderN_other.setVisible(true);

      state.mMin = 0.0;
      state.mMax = 10.0;
      state.nMin = 0.0;
      state.nMax = 10.0;

      sliderM = sliderM_other; sliderN = sliderN_other;

      labA.setText("x coefficent ");
      labB.setText("y coefficent ");
      labM.setText("x exponent ");
      labN.setText("y exponent ");

      textM.setFont(boldTinyfont); textN.setFont(boldTinyfont);
      textA.setBounds(70, vPos, 40, vHeight);
      // textM and textN sit 10px above the row so the exponents read as superscripts beside the "x
      // " and "y " drawn in paint.
      textM.setBounds(125, vPos-10, 32, vHeight-5);
      textB.setBounds(177, vPos, 40, vHeight);
      textN.setBounds(232, vPos-10, 32, vHeight-5);

      // Runs after the ranges are reset so that values left over from another family are clamped
      // before the sliders are repositioned.
      fixMandNValues();

      recalcGradientStuffA();
      recalcGradientStuffB();
   }

   /**
    * Clamps M and N into the current ranges, then rewrites the text fields and the active sliders.
    * For example, mVal = −3 left from the sinusoidal family becomes 0 under range 0..10 and the
    * knob goes to 0; mVal = 8 moved into range −5..5 becomes 5, with the knob at 10·(5+5)/10 = 10.
    */
   private void fixMandNValues() {
      // make sure that current values are inside current ranges:
      if (state.mVal < state.mMin) {
         state.mVal = state.mMin;
      }
      else if (state.mVal > state.mMax) {
         state.mVal = state.mMax;
      }

      if (state.nVal < state.nMin) {
         state.nVal = state.nMin;
      }
      else if (state.nVal > state.nMax) {
         state.nVal = state.nMax;
      }

      textM.setText("" + dec2.format(state.mVal));
      // Writes to whichever slider the calling layout method just made active.
      sliderM.setValue((int) (ScrollMax2 * (state.mVal - state.mMin) / (state.mMax - state.mMin)));

      textN.setText("" + dec2.format(state.nVal));
      sliderN.setValue((int) (ScrollMax2 * (state.nVal - state.nMin) / (state.nMax - state.nMin)));
   }

   public void layoutExponentialEqn() {
      ScrollMax2    = ScrollMax_2;

      sliderM_sin.setVisible(false);
      sliderN_sin.setVisible(false);

      sliderM_other.setVisible(true);
      sliderN_other.setVisible(true);

      state.mMin = 0.0;
      state.mMax = 10.0;
      state.nMin = 0.0;
      state.nMax = 10.0;

      sliderM = sliderM_other; sliderN = sliderN_other;

      labA.setText("x coefficent ");
      labB.setText("y coefficent ");
      labM.setText("x exponent ");
      labN.setText("y exponent ");

      textM.setFont(boldTinyfont); textN.setFont(boldTinyfont);
      textA.setBounds(70, vPos, 40, vHeight);
      // The exponential layout lifts the exponent fields only 5px and shifts textB and textN
      // right, matching the wider "e" and "+ " text drawn in paint.
      textM.setBounds(125, vPos-5, 32, vHeight-5);
      textB.setBounds(186, vPos, 40, vHeight);
      textN.setBounds(240, vPos-5, 32, vHeight-5);

      fixMandNValues();

      recalcGradientStuffA();
      recalcGradientStuffB();
   }

   public void layoutSinusoidalEqn() {
      // Range −5..5 over 10 steps, so each step is one unit and knob position 5 means 0.
      ScrollMax2    = ScrollMax_3;

      sliderM_sin.setVisible(true);
      sliderN_sin.setVisible(true);

      sliderM_other.setVisible(false);
      sliderN_other.setVisible(false);

      state.mMin = -5.0;
      state.mMax =  5.0;
      state.nMin = -5.0;
      state.nMax =  5.0;

      sliderM = sliderM_sin; sliderN = sliderN_sin;

      labA.setText("cos coefficent ");
      labB.setText("sin coefficent ");
      labM.setText("cos parameter ");
      labN.setText("sin parameter ");

      // In the sinusoidal layout M and N sit on the main row at full size, inside the "cos(" …
      // "x)" and "sin(" … "y)" text drawn by paint.
      textM.setFont(boldLabfont); textN.setFont(boldLabfont);
      textA.setBounds(70, vPos, 40, vHeight);
      textM.setBounds(142, vPos, 40, vHeight);
      textB.setBounds(220, vPos, 40, vHeight);
      textN.setBounds(289, vPos, 40, vHeight);

      fixMandNValues();

      recalcGradientStuffA();
      recalcGradientStuffB();
   }




   /**
    * Any reading at or above ScrollMax, including the extra position ScrollMax+1, snaps aVal to
    * aMax and moves the knob back to ScrollMax. Lower readings map linearly; the text field and
    * the gradient terms follow.
    */
   public void updateParamA() {
      if (sliderA.getValue() >= ScrollMax) {
         state.aVal = state.aMax;
         sliderA.setValue((int) (ScrollMax * (state.aVal - state.aMin) / (state.aMax - state.aMin)));
      }
      else {
         state.aVal = state.aMin + (state.aMax - state.aMin) * sliderA.getValue() / ScrollMax;
      }

      textA.setText(""+dec.format(state.aVal));
      recalcGradientStuffA();
   }

   public void updateParamB() {
      if (sliderB.getValue() >= ScrollMax) {
         state.bVal = state.bMax;
         sliderB.setValue((int) (ScrollMax * (state.bVal - state.bMin) / (state.bMax - state.bMin)));
      }
      else {
         state.bVal = state.bMin + (state.bMax - state.bMin) * sliderB.getValue() / ScrollMax;
      }

      textB.setText(""+dec.format(state.bVal));
      recalcGradientStuffB();
   }

   /**
    * M belongs to the x term, so only the A-side gradient terms are recomputed. Sinusoidal
    * example: knob 7 gives −5 + 10·7/10 = 2.
    */
   public void updateParamM() {
      if (sliderM.getValue() >= ScrollMax2) {
         state.mVal = state.mMax;
         sliderM.setValue((int) (ScrollMax2 * (state.mVal - state.mMin) / (state.mMax - state.mMin)));
      }
      else {
         state.mVal = state.mMin + (state.mMax - state.mMin) * sliderM.getValue() / ScrollMax2;
      }

      textM.setText("" + dec2.format(state.mVal));
      recalcGradientStuffA();
   }

   /**
    * N belongs to the y term, so only the B-side gradient terms are recomputed.
    */
   public void updateParamN() {
      if (sliderN.getValue() >= ScrollMax2) {
         state.nVal = state.nMax;
         sliderN.setValue((int) (ScrollMax2 * (state.nVal - state.nMin) / (state.nMax - state.nMin)));
      }
      else {
         state.nVal = state.nMin + (state.nMax - state.nMin) * sliderN.getValue() / ScrollMax2;
      }

      textN.setText("" + dec2.format(state.nVal));
      recalcGradientStuffB();
   }

   /**
    * Text-entry path: the typed value is parsed, clamped and written to state before the gradient
    * terms are rebuilt.
    */
   public void adjustSliderA() {
      readTextUpdateSlider(textA, sliderA, state.aMin, state.aMax);
      recalcGradientStuffA();
   }

   public void adjustSliderB() {
      readTextUpdateSlider(textB, sliderB, state.bMin, state.bMax);
      recalcGradientStuffB();
   }

   public void adjustSliderM() {
      readTextUpdateSlider(textM, sliderM, state.mMin, state.mMax);
      recalcGradientStuffA();
   }

   public void adjustSliderN() {
      readTextUpdateSlider(textN, sliderN, state.nMin, state.nMax);
      recalcGradientStuffB();
   }


   /**
    * Derives the x-derivative of the term A·g(M,x): for a polynomial, A·x^M gives M·A·x^(M−1)
    * (A=2, M=3 gives coeff1=6, exp1=2). For an exponential, A·e^(M·x) gives M·A with exponent
    * factor M. For a sinusoid, A·cos(M·x) gives −M·A·sin(M·x). Any other currentFunction value
    * changes nothing.
    */
   private void recalcGradientStuffA() {
      switch (state.currentFunction) {
      case 1: // polynomial
         state.coeff1 = state.mVal * state.aVal; state.exp1 = state.mVal-1.0;
         break;
      case 2: // exponential
         state.coeff1 = state.mVal * state.aVal; state.exp1 = state.mVal;
         break;
      case 3: // sinusoidal
         // In the sinusoidal case coeff2 holds the x frequency, whereas in the other two families
         // it belongs to the y term.
         state.coeff1 = -1.0 * state.mVal * state.aVal; state.coeff2 = state.mVal;
         break;
      default:
         break;
      }
   }

   /**
    * Mirror of the A-side method for the y term. For the sinusoid, B·sin(N·y) differentiates to
    * N·B·cos(N·y), stored in coeff3 and coeff4.
    */
   private void recalcGradientStuffB() {
      switch (state.currentFunction) {
      case 1: // polynomial
         state.coeff2 = state.nVal * state.bVal; state.exp2 = state.nVal-1.0;
         break;
      case 2: // exponential
         state.coeff2 = state.nVal * state.bVal; state.exp2 = state.nVal;
         break;
      case 3: // sinusoidal
         state.coeff3 = state.nVal * state.bVal; state.coeff4 = state.nVal;
         break;
      default:
         break;
      }
   }


   /**
    * M and N are rounded to integers and use ScrollMax2; A and B keep decimals and use ScrollMax.
    * Text that does not parse leaves the value at 0, which is then clamped like any other input.
    * Example: "12" in textM under range 0..10 becomes 10 with the knob at ScrollMax2, and "abc" in
    * textA becomes 0.0 before the range check. Only the clamped value is written to state.
    */
   private void readTextUpdateSlider(TextField input, JSlider slider, double dleft, double dright) {
      double dval = 0.0;
      double maxVal   = ScrollMax;

      if (input == textM || input == textN) {
         int intVal = 0;
         maxVal = ScrollMax2;
         try {
            intVal = Math.round(Float.valueOf(input.getText()).floatValue());
         }
         catch (NumberFormatException e) {;}

         dval = intVal; // rounded value, stored to the state below

         if (dval <= dright && dval >= dleft) {
            // In-range input is reformatted, so "3.4" typed into textM is shown and stored as 3.
            input.setText(" " + dec2.format(intVal));
            slider.setValue((int) (maxVal * (dval - dleft) / (dright - dleft)));
         }
         else if (dval > dright) {
            dval = dright;
            input.setText(" " + dec2.format((int) dval));
            slider.setValue((int) maxVal);
         }
         else if (dval < dleft) {
            dval = dleft;
            input.setText("" + dec2.format((int) dval));
            slider.setValue(0);
         }
      }
      else {
         try {
            dval = Double.valueOf(input.getText()).doubleValue();
         }
         catch (NumberFormatException e) {;}

         if (dval <= dright && dval >= dleft) {
            input.setText(" " + dec.format(dval));
            slider.setValue((int) (maxVal * (dval - dleft) / (dright - dleft)));
         }
         else if (dval > dright) {
            dval = dright;
            input.setText("" + dec.format(dval));
            slider.setValue((int) maxVal);
         }
         else if (dval < dleft) {
            dval = dleft;
            input.setText("" + dec.format(dval));
            slider.setValue(0);
         }
      }

      setStateValue(input, dval);
   }

   /**
    * Chooses the state field by the identity of the text field that was edited; any other field is
    * ignored.
    */
   private void setStateValue(TextField input, double dval) {
      if (input == textA) state.aVal = dval;
      else if (input == textB) state.bVal = dval;
      else if (input == textM) state.mVal = dval;
      else if (input == textN) state.nVal = dval;
   }



   /**
    * Only schedules a repaint; the equation text itself is drawn in paint.
    */
   public void displayFunction() {
      repaint();
   }

   public void paint(Graphics g) { // Border around the control panel
      super.paint(g); // the sliders
      // A darker 2px strip along the bottom and right edges and a lighter one along the top and
      // left edges give the panel a raised border.
      g.setColor(bgcolor.darker());
      g.fillRect(0, getSize().height - 2, getSize().width, 2);
      g.fillRect(getSize().width - 2, 0, 2, getSize().height);

      g.setColor(bgcolor.brighter());
      g.fillRect(0, 0, 2, getSize().height - 1);
      g.fillRect(0, 0, getSize().width - 2, 2);

      g.setColor(Color.black);
      g.setFont(TheFonts.bold16);
      STR.displayString("Input", g, 10, 20);

      g.setFont(boldfont); g.setColor(Color.black);
      STR.displayString("f(x,y) = ", g, 18, 262);

      // The x positions interleave with each layout's text fields. In the polynomial layout, textA
      // spans 70–110, "x " is drawn at 112, textM sits at 125, "+ " at 159 and textB at 177.
      switch (state.currentFunction) {
      case 1: // polynomial
         STR.displayString("x ", g, 112, 262);
         STR.displayString("+ ", g, 159, 262);
         STR.displayString("y ", g, 219, 262);
         break;
      case 2: // exponential
         STR.displayString("e", g, 112, 262);
         STR.displayString("*superscript*x*end-superscript* + ", g, 161, 262);
         STR.displayString("e", g, 229, 262);
         STR.displayString("*superscript*y*end-superscript*", g, 277, 262);
         break;
      case 3: // sinusoidal
         STR.displayString("cos(", g, 112, 262);
         STR.displayString("x) + ", g, 184, 262);
         STR.displayString("sin(", g, 262, 262);
         STR.displayString("y)", g, 332, 262);
         break;
      default:
         break;
      }

      sliderA.requestFocusInWindow();
      sliderB.requestFocusInWindow();

      if (sliderM != null) sliderM.requestFocusInWindow();
      if (sliderN != null) sliderN.requestFocusInWindow();

      sliderM_other.requestFocusInWindow();
      sliderN_other.requestFocusInWindow();
      sliderM_sin.requestFocusInWindow();
      sliderN_sin.requestFocusInWindow();
   }	// paint()
}
