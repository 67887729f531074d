import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;

/* The plot of f as shading over -1 <= x, y <= 1, with its gradient as arrows. */
public class Mod2Plot extends Panel
{
	private static final Color bgcolor = new Color(236, 236, 236);
	private static final Color lowColor = new Color(90, 140, 230);	// shade of the lowest f
	private static final Color highColor = new Color(255, 215, 120);	// shade of the highest f
	static final int GRID = 11;	// arrows on a GRID x GRID grid

	Mod2State state;
	int left, top, side;	// the plotting area, in pixels

	// Image for double buffering
	BufferedImage im;
	private Graphics buf;

	public Mod2Plot(Mod2State state)
	{
		setBackground(bgcolor);
		setLayout(null);
		this.state = state;
	}

	/* Lays out the plotting area and draws the first plot, before the panel is shown. */
	public void initialPlot()
	{
		// The area is square, with 25 pixels above and 55 below for the ticks and the x label at
		// top + side + 40. For a height of 480, side is 400.
		side = getSize().height - 80;
		left = (getSize().width - side) / 2;
		top = 25;
		// The image covers the whole panel, so this must run once the panel has its size, and
		// before any drawPlot, which draws into buf.
		im = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
		buf = im.getGraphics();
		drawPlot();
	}

	/* Redraws the plot for the current function and parameters. */
	public void drawPlot()
	{
		// Draws into the image only; paint then copies the image to the screen.
		drawCanvas(buf);
		repaint();
	}

	public void paint(Graphics g)
	{
		g.drawImage(im, 0, 0, null);
	}

	/* Don't erase the background before painting. */
	public void update(Graphics g)
	{
		paint(g);
	}

	private double f(double x, double y)
	{
		switch (state.currentFunction)
		{
			case 2: return state.aVal * Math.exp(state.mVal * x) + state.bVal * Math.exp(state.nVal * y);
			case 3: return state.aVal * Math.cos(state.mVal * x) + state.bVal * Math.sin(state.nVal * y);
			// Any value of currentFunction other than 2 or 3 gives the polynomial.
			default: return state.aVal * Math.pow(x, state.mVal) + state.bVal * Math.pow(y, state.nVal);
		}
	}

	/* The gradient, from the terms that Output shows; a term whose coefficient is 0 is 0. */
	private double[] gradient(double x, double y)
	{
		double gx = 0, gy = 0;
		switch (state.currentFunction)
		{
			case 2:
			// Each term is kept at 0 when its coefficient is 0. Otherwise 0 * Math.pow(0, -1)
			// would give 0 * Infinity, which is NaN.
			if (state.coeff1 != 0) gx = state.coeff1 * Math.exp(state.exp1 * x);
			if (state.coeff2 != 0) gy = state.coeff2 * Math.exp(state.exp2 * y);
			break;
			case 3:
			// For the sinusoidal f, coeff2 and coeff4 are the frequencies of x and y, and coeff3
			// is the y coefficient.
			if (state.coeff1 != 0) gx = state.coeff1 * Math.sin(state.coeff2 * x);
			if (state.coeff3 != 0) gy = state.coeff3 * Math.cos(state.coeff4 * y);
			break;
			default:
			if (state.coeff1 != 0) gx = state.coeff1 * Math.pow(x, state.exp1);
			if (state.coeff2 != 0) gy = state.coeff2 * Math.pow(y, state.exp2);
			break;
		}
		return new double[] {gx, gy};
	}

	private void drawCanvas(Graphics g)
	{
		g.setColor(bgcolor);
		g.fillRect(0, 0, getSize().width, getSize().height);

		// f as shading, from its lowest to its highest value
		double[][] values = new double[side][side];
		// The largest negative double, not Double.MIN_VALUE, which is positive.
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int i = 0; i < side; i++)
			for (int j = 0; j < side; j++)
			{
				// Column i runs from x = -1 to 1 and row j from y = 1 down to -1, both sampled at
				// pixel centres. For side 400, i = 0 gives x = -0.9975.
				values[i][j] = f(-1 + 2.0 * (i + 0.5) / side, 1 - 2.0 * (j + 0.5) / side);
				min = Math.min(min, values[i][j]);
				max = Math.max(max, values[i][j]);
			}
		for (int i = 0; i < side; i++)
			for (int j = 0; j < side; j++)
			{
				// A constant f gives one middle shade instead of dividing by zero.
				double t = max > min ? (values[i][j] - min) / (max - min) : 0.5;
				// Writes to im directly rather than through g, so g must draw into im as well.
				im.setRGB(left + i, top + j, new Color(
					(int) (lowColor.getRed() + t * (highColor.getRed() - lowColor.getRed())),
					(int) (lowColor.getGreen() + t * (highColor.getGreen() - lowColor.getGreen())),
					(int) (lowColor.getBlue() + t * (highColor.getBlue() - lowColor.getBlue()))).getRGB());
			}

		// the gradient as arrows at the centres of a grid, the longest one grid step
		double[][][] grads = new double[GRID][GRID][];
		double longest = 0;
		for (int i = 0; i < GRID; i++)
			for (int j = 0; j < GRID; j++)
			{
				// Centre i = 0 is at -1 + 1/11, about -0.909, and centre i = 5 is at 0.
				grads[i][j] = gradient(-1 + (i + 0.5) * 2 / GRID, 1 - (j + 0.5) * 2 / GRID);
				longest = Math.max(longest, Math.hypot(grads[i][j][0], grads[i][j][1]));
			}
		double step = (double) side / GRID;
		g.setColor(Color.black);
		// If all gradients are 0, no arrows are drawn. A NaN gradient makes longest NaN, which
		// also draws none.
		for (int i = 0; i < GRID && longest > 0; i++)
			for (int j = 0; j < GRID; j++)
				if (grads[i][j][0] != 0 || grads[i][j][1] != 0)
					drawArrow(g, left + (i + 0.5) * step, top + (j + 0.5) * step,
						0.9 * step * grads[i][j][0] / longest, -0.9 * step * grads[i][j][1] / longest);

		// axes with the ticks -1, 0, 1 and their names
		g.drawRect(left - 1, top - 1, side + 1, side + 1);
		// sanSerifFont must be set before the first plot.
		g.setFont(state.sanSerifFont.deriveFont(12f));
		String[] ticks = {"-1", "0", "1"};
		for (int k = 0; k < 3; k++)
		{
			// k = 0, 1, 2 gives -1, 0, 1 left to right along x and bottom to top along y. For side
			// 400, px is left, left + 200, left + 400.
			int px = left + k * side / 2, py = top + side - k * side / 2;
			g.drawLine(px, top + side, px, top + side + 5);
			g.drawString(ticks[k], px - g.getFontMetrics().stringWidth(ticks[k]) / 2, top + side + 19);
			g.drawLine(left - 6, py, left - 1, py);
			g.drawString(ticks[k], left - 10 - g.getFontMetrics().stringWidth(ticks[k]), py + 5);
		}
		// Set only once TheFonts.setOldFonts has run.
		g.setFont(TheFonts.bold14);
		g.drawString("x", left + side / 2 - 4, top + side + 40);
		g.drawString("y", left - 40, top + side / 2 + 5);
	}

	/* An arrow (dx, dy) centred on (cx, cy). */
	private void drawArrow(Graphics g, double cx, double cy, double dx, double dy)
	{
		// The tail is half the arrow behind the centre and the tip half the arrow ahead.
		int tipX = (int) Math.round(cx + dx / 2), tipY = (int) Math.round(cy + dy / 2);
		g.drawLine((int) Math.round(cx - dx / 2), (int) Math.round(cy - dy / 2), tipX, tipY);
		double length = Math.hypot(dx, dy);
		// A head of at most a third of the length keeps short arrows arrow-shaped.
		double head = Math.min(6, length / 3); // the head, at most 6 pixels long
		// length is never 0 here because zero gradients are skipped.
		double hx = head * dx / length, hy = head * dy / length;
		// Each wing goes back by head along the arrow and sideways by half of head.
		g.drawLine(tipX, tipY, (int) Math.round(tipX - hx + hy / 2), (int) Math.round(tipY - hy - hx / 2));
		g.drawLine(tipX, tipY, (int) Math.round(tipX - hx - hy / 2), (int) Math.round(tipY - hy + hx / 2));
	}
}
