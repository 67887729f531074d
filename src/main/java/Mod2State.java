import java.awt.Color;
import java.awt.Font;

/* The state of Module 3.2 that every panel shares. */
public class Mod2State
{
	// fonts, set by Mod2
	public Font ttfFont, sanSerifFont, serifFont, symbolFont, italicFont;

	// colours of the a, b, m and n labels and fields
	public Color color1 = new Color(153, 0, 0);
	public Color color2 = new Color(0, 102, 0);
	public Color color3 = new Color(0, 0, 170);
	public Color color4 = new Color(119, 0, 119);

	// 1 polynomial, 2 exponential, 3 sinusoidal
	public int currentFunction = 1;

	// the parameters of f and their ranges
	public double aVal = 1.0, bVal = 1.0, mVal = 2.0, nVal = 2.0;
	/**
	 * The sliders map these ranges. a and b keep theirs.
	 */
	public double aMin = -10.0, aMax = 10.0, bMin = -10.0, bMax = 10.0;
	/**
	 * These are the ranges for the starting function. Choosing the sinusoidal one makes m run from
	 * -5 to 5.
	 */
	public double mMin = 0.0, mMax = 10.0, nMin = 0.0, nMax = 10.0;

	// the terms of the gradient, computed by Mod2Input
	public double coeff1, coeff2, coeff3, coeff4, exp1, exp2;

	// the gradient as marked-up text, written by Mod2Info
	public String sOutput;
}
