/*
 * Shows an "Output" title and an output canvas in a fixed-layout panel, and turns the current
 * function's coefficients into a marked-up gradient expression. displayGradient reads
 * currentFunction and the coeff and exp fields from the shared Mod2State. It builds the text with
 * inline tags such as *bold*, *superscript*, *xhat* and *yhat*, stores it in state.sOutput and
 * repaints the canvas, which holds the same state object. Nothing here watches the state, so
 * displayGradient must be called again after its values change. paint draws only a two-pixel
 * raised border around the panel.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.text.DecimalFormat;

public class Mod2Info extends Panel
{
	private static final Color bgcolor = new Color(236, 236, 236);
	Mod2State state;
	String s = null;
	int endingX;
	/**
	 * Prints at most one decimal place and drops a trailing .0, so 2.0 becomes 2 and 1.5 stays
	 * 1.5.
	 */
	DecimalFormat dec = new DecimalFormat("#.#");
	static double piOver180 = Math.PI / 180;

	private Label titlelabel;
	public NewOutputCanvas2 outInfo;

	public Mod2Info(Mod2State state)
	{
		setBackground(bgcolor);
		// With no layout manager, each child keeps exactly the setBounds rectangle given below, so
		// the canvas sits just under the 18-pixel-high title, at y 24.
		setLayout(null);
		this.state = state;

		titlelabel = new Label("Output", Label.CENTER);
		titlelabel.setFont(TheFonts.bold16);
		add(titlelabel);
		titlelabel.setBounds(15, 5, 70, 18);
		titlelabel.setBackground(bgcolor);
		// Passes this panel's state to the canvas, so the text that displayGradient writes to
		// state.sOutput is on the object the canvas holds.
		outInfo = new NewOutputCanvas2(state);
		add(outInfo);
		outInfo.setBounds(4, 24, 400, 100);
	}
	/**
	 * Builds the expression in the field s term by term: a first term from the first coefficient,
	 * then a signed second term, and a zero coefficient leaves its term out. A function number
	 * other than 1 to 3 leaves s empty.
	 */
	public void displayGradient()
	{
		// false when the first term is empty, so the second term's sign gets no trailing space
		boolean spaceNeeded = true;
		state.sOutput = "  ";
		s = "";
		switch (state.currentFunction)
		{
			// Power terms give the coefficient, the variable and the exponent as a superscript,
			// and exponent 0 shows only the coefficient beside the unit vector. For coeff1 3 and
			// exp1 2 this gives *bold*3x*end-bold**superscript*2*end-superscript*
			// *xhat*x*end-xhat*.
			case 1:
			if (state.coeff1==0) // 0x + by
			{
			spaceNeeded = false;
			s = "";
			}
			else if (Math.abs(state.coeff1)==1) // +x or -x
			{
			if (state.coeff1==-1) s = "*bold*-*end-bold*"; // sign only
			if (state.exp1==0) s += "*xhat*x*end-xhat*";
			else
			{
			s += "*bold*x*end-bold*";
			if (state.exp1==1) s += " *xhat*x*end-xhat*";
			else s += "*superscript*"+dec.format(state.exp1)+"*end-superscript*"+" "+"*xhat*"+"x"+"*end-xhat*";
			}
			}
			else if (state.exp1==0) // coefficient (exp 0)
			s = "*bold*"+dec.format(state.coeff1)+"*end-bold*"+" "+"*xhat*"+"x"+"*end-xhat*";
			else  // coefficient (x)
			{
			s = "*bold*"+dec.format(state.coeff1)+"x"+"*end-bold*";
			if (state.exp1==1) s += " *xhat*x*end-xhat*";
			else s += "*superscript*"+dec.format(state.exp1)+"*end-superscript*"+" "+"*xhat*"+"x"+"*end-xhat*";
			}

				// This if has no braces, so the else further down pairs with the inner abs test
				// and the whole second term is skipped when coeff2 is 0.
				if (state.coeff2!=0)
				if (Math.abs(state.coeff2)==1)
				{
					if (state.coeff2==-1) 
					s += "*bold* -*end-bold*";
					else s += "*bold* +*end-bold*";
					// For coeff1 0, coeff2 -1 and exp2 0 this gives *bold*
					// -*end-bold**yhat*y*end-yhat*, with no space after the sign.
					if (spaceNeeded) s += " ";
					if (state.exp2==0) s += "*yhat*y*end-yhat*";
					else
					{
					s += "*bold*y*end-bold*";
					if (state.exp2==1) s += " *yhat*y*end-yhat*";
					else s += "*superscript*"+dec.format(state.exp2)+"*end-superscript*"+" "+"*yhat*"+"y"+"*end-yhat*";
					}
				}
				else
				{
				if (state.exp2==0) // 2nd term is coefficient
				{
				// The sign goes in its own bold tag and the magnitude is printed with Math.abs, so
				// a negative coefficient never shows two minus signs.
				if (state.coeff2<0) s += "*bold* -*end-bold*";
				else s += "*bold* +*end-bold*";
				if (spaceNeeded) s += " ";
				s += "*bold*"+dec.format(Math.abs(state.coeff2))+"*end-bold*"+
				"*yhat*"+"y"+"*end-yhat*";
				}
				else // 2 term is y
				{
				if (state.coeff2<0) s += "*bold* -*end-bold*";
				else s += "*bold* +*end-bold*";
				if (spaceNeeded) s += " ";
				s += "*bold*"+dec.format(Math.abs(state.coeff2))
				+"y" // c0 y
				+"*end-bold*";
				if (state.exp2==1) s += " *yhat*y*end-yhat*";
				else s += "*superscript*"+dec.format(state.exp2)+"*end-superscript*"+" "+"*yhat*"+"y"+"*end-yhat*";
				}
				}

			break;
			// Exponential terms put the exponent times the variable as a superscript after a bold
			// e: exp1 1 gives superscript x, and exp1 2 gives superscript 2x.
			case 2:
			if (state.coeff1==0) // 0 + b e^y
			{
			spaceNeeded = false;
			s = "";
			}
			else if (Math.abs(state.coeff1)==1) // +x or -x
			{
			if (state.coeff1==-1) s = "*bold*-*end-bold*"; // sign only
			if (state.exp1==0) s += "*xhat*x*end-xhat*";
			else 
			{ 
			s += "*bold*e*end-bold*";
			if (state.exp1==1) s += "*superscript*x*end-superscript**xhat*x*end-xhat*";
			else s += "*superscript*"+dec.format(state.exp1)+"x"+"*end-superscript*"+"*xhat*"+"x"+"*end-xhat*";
			}
			}
			else if (state.exp1==0) // coefficient (exp 0)
			s = "*bold*"+dec.format(state.coeff1)+"*end-bold*"+"*xhat*"+"x"+"*end-xhat*";
			else  // e^x
			{
			s = "*bold*"+dec.format(state.coeff1)+"e"+"*end-bold*";
			if (state.exp1==1) s += "*superscript*x*end-superscript**xhat*x*end-xhat*";
			else s += "*superscript*"+dec.format(state.exp1)+"x"+"*end-superscript*"+"*xhat*"+"x"+"*end-xhat*";
			}

			if (state.coeff2!=0)
			{
				if (Math.abs(state.coeff2)==1) // +y or -y
				{
				if (state.coeff2==-1) 
				s += "*bold* -*end-bold*";
				else
				s += "*bold* +*end-bold*";
				if (spaceNeeded) s += " ";
				if (state.exp2==0) s += "*yhat*y*end-yhat*";
				else 
				{ 
				s += "*bold*e*end-bold*";
				if (state.exp2==1) s += "*superscript*y*end-superscript**yhat*y*end-yhat*";
				else s += "*superscript*"+dec.format(state.exp2)+"y"+"*end-superscript*"+"*yhat*"+"y"+"*end-yhat*";
				}
				}
			else if (state.exp2==0) // 2nd term is coefficient
			{
			if (state.coeff2<0) s += "*bold* -*end-bold*";
			else s += "*bold* +*end-bold*";
			if (spaceNeeded) s += " ";
			s += "*bold*"+dec.format(Math.abs(state.coeff2))+"*end-bold*"+
			"*yhat*"+"y"+"*end-yhat*";
			}
			else // 2 term is e^y
			{
			if (state.coeff2<0) s += "*bold* -*end-bold*";
			else s += "*bold* +*end-bold*";
			if (spaceNeeded) s += " ";
			s += "*bold*"+dec.format(Math.abs(state.coeff2))
			+"e" // c0 e
			+"*end-bold*";
			if (state.exp2==1) s += "*superscript*y*end-superscript**yhat*y*end-yhat*";
			else s += "*superscript*"+dec.format(state.exp2)+"y"+"*end-superscript*"+"*yhat*"+"y"+"*end-yhat*";
			}
			}

			break;
			// Trig terms: coeff1 scales sin and coeff2 is the factor inside it, while coeff3
			// scales cos and coeff4 is the factor inside it.
			case 3:
			if (state.coeff1==0) // 0 + b cos(cy)
			{
			spaceNeeded = false;
			s = "";
			}
			else if (Math.abs(state.coeff1)==1) // +sin(ax) or -sin(ax)
			{
			if (state.coeff2==0) s = ""; // sin(0) is 0
			else 
			{
			if (state.coeff1==-1) s = "*bold*-*end-bold*"; // sign only
			s += "*bold*sin(*end-bold*";
			if (state.coeff2==1) s += "*bold*x)*end-bold**xhat*x*end-xhat*";
			else s += "*bold*"+dec.format(state.coeff2)+"x)"+"*end-bold*"+"*xhat*"+"x"+"*end-xhat*";
			}
			}
			else // b sin(ax)
			{
			if (state.coeff2==0) s = ""; // sin(0) is 0
			else
			{
			s = "*bold*"+dec.format(state.coeff1);
			if (state.coeff2==1) s += "sin(x)*end-bold**xhat*x*end-xhat*"; // term 1 is sin(x)
			else s += "sin("+dec.format(state.coeff2)+"x)"+"*end-bold*"+"*xhat*"+"x"+"*end-xhat*"; // term 1 is sin(ax)
			}
			}

			if (state.coeff3!=0)
			if (Math.abs(state.coeff3)==1) // +cos or -cos
			{
			if (state.coeff3==-1) 
			s += "*bold* -*end-bold*";
			else
			s += "*bold* +*end-bold*";
			if (spaceNeeded) s += " ";
			// When coeff4 is 0, the term shrinks to the bare y unit vector, carrying the sign from
			// coeff3.
			if (state.coeff4==0) s += "*yhat*y*end-yhat*";
			else
			{
			s += "*bold*cos(";
			if (state.coeff4==1) s += "y)*end-bold**yhat*y*end-yhat*";
			else s += dec.format(state.coeff4)+"y)"+"*end-bold*"+"*yhat*"+"y"+"*end-yhat*";
			}
			}
			else
			{
			if (state.coeff3<0) s += "*bold* -*end-bold*";
			else s += "*bold* +*end-bold*";
			if (spaceNeeded) s += " ";
			if (state.coeff4==0) // 2nd term is coefficient
			{
			s += "*bold*"+dec.format(Math.abs(state.coeff3))+"*end-bold*"+"*yhat*"+"y"+"*end-yhat*";
			}
			else // 2 term is b cos(cy)
			{
			s += "*bold*"+dec.format(Math.abs(state.coeff3));
			if (state.coeff4==1) s += "cos(y)*end-bold**yhat*y*end-yhat*";
			else 
			s += "cos("+dec.format(state.coeff4)+"y)"+"*end-bold*"+"*yhat*"+"y"+"*end-yhat*";
			}
			}

			break;
			default:
			break;
		}
		// If every coefficient is zero or the function number is unknown, s is empty, so a bold 0
		// is shown instead of a blank expression.
		if (s.length()==0)
		s = "*bold*0*end-bold*";
		// Replaces the placeholder set at the start of the method, then asks the canvas to
		// repaint.
		state.sOutput = "*Boldital*f*end-Boldital* = " + s; 
		outInfo.repaint();
	}

	/**
	 * Paints a raised two-pixel frame, with darker strips along the bottom and right edges and
	 * brighter strips along the left and top.
	 */
	public void paint(Graphics g)
	{
		g.setColor(bgcolor.darker());
		g.fillRect(0, getSize().height - 2, getSize().width, 2);
		g.fillRect(getSize().width - 2, 0, 2, getSize().height);
		g.setColor(bgcolor.brighter());
		g.fillRect(0, 0, 2, getSize().height - 1);
		g.fillRect(0, 0, getSize().width - 2, 2);
	}

}
