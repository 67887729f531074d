/*
 * Drives the window that Mod2.main opens as a user would. Each test starts a fresh window and
 * disposes it afterwards, changes values through the choice, sliders and text fields, then checks
 * the shared state, the gradient text and the pixels of the plot's buffer image. The helpers fire
 * AWT events themselves, so no real clicks or focus changes are needed.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* What a user does in Module 3.2, through the window that Mod2.main opens (needs a display). */
class Mod2Test
{
	Mod2 w;

	@BeforeEach
	void start()
	{
		Mod2.main(new String[0]);
		// Windows from earlier tests were disposed by close and are no longer displayable, so the
		// loop keeps the one this start opened.
		for (Frame frame : Frame.getFrames())
			if (frame.isDisplayable()) w = (Mod2) frame;
	}

	@AfterEach
	void close()
	{
		w.dispose();
	}

	/* Output's text without its marks: the unit vectors as x̂ and ŷ, a superscript after ^. */
	String output()
	{
		// Order matters, because the last regex strips every remaining *...* mark:
		// *superscript*2*end-superscript* first becomes ^2*end-superscript*, then ^2.
		return w.state.sOutput.replace("*xhat*x*end-xhat*", "x̂").replace("*yhat*y*end-yhat*", "ŷ")
			.replace("*superscript*", "^").replaceAll("\\*[^*]*\\*", "");
	}

	void choose(String function)
	{
		w.inputPanel.ch.select(function);
		// Choice.select alone notifies no item listeners, so the selection event is dispatched by
		// hand.
		w.inputPanel.ch.dispatchEvent(new ItemEvent(w.inputPanel.ch, ItemEvent.ITEM_STATE_CHANGED, function, ItemEvent.SELECTED));
	}

	void enter(TextField field, String text)
	{
		field.setText(text);
		field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
	}

	void leave(TextField field, String text)
	{
		field.setText(text);
		// Calls each focus listener directly, so the field need not own focus.
		for (FocusListener listener : field.getFocusListeners())
			listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	/* The dark (arrow) pixels of the plot in a rectangle. */
	int dark(int x0, int x1, int y0, int y1)
	{
		int count = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
			{
				Color c = new Color(w.plotPanel.im.getRGB(x, y));
				// Every shade of the plot has a channel sum of at least 460, so a sum under 150
				// counts only black arrow or axis pixels.
				if (c.getRed() + c.getGreen() + c.getBlue() < 150) count++;
			}
		return count;
	}

	/* The centre of grid cell (i, j) of the plot, and half a grid step. */
	int[] cell(int i, int j)
	{
		Mod2Plot p = w.plotPanel;
		double step = (double) p.side / Mod2Plot.GRID;
		// Mirrors the arrow centres in Mod2Plot.drawCanvas. With side 440 the step is 40, so cell
		// (0, 0) is centred at left + 20, top + 20, and the half step is 20.
		return new int[] {(int) (p.left + (i + 0.5) * step), (int) (p.top + (j + 0.5) * step), (int) (step / 2)};
	}

	@Test
	void startsWithTheWholeWindowForXSquaredPlusYSquared()
	{
		assertTrue(w.titlePanel.isShowing() && w.inputPanel.isShowing() && w.plotPanel.isShowing() && w.infoPanel.isShowing());
		assertEquals(1, w.state.currentFunction);
		assertEquals("1", w.inputPanel.textA.getText());
		assertEquals("2", w.inputPanel.textM.getText());
		assertEquals("f = 2x x̂ + 2y ŷ", output());
		w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		assertFalse(w.isDisplayable());
	}

	@Test
	void choosingAFunctionSwapsTheSlidersAndClampsMAndN()
	{
		w.inputPanel.sliderM.setValue(8);
		choose(" sinusoidal");
		assertEquals(3, w.state.currentFunction);
		assertSame(w.inputPanel.sliderM_sin, w.inputPanel.sliderM);
		assertTrue(w.inputPanel.sliderM_sin.isVisible() && !w.inputPanel.sliderM_other.isVisible());
		// m was 8; the sinusoidal range of -5 to 5 clamps it to 5, so the x term -a m sin(m x)
		// becomes -5 sin(5x).
		assertArrayEquals(new double[] {-5, 5, 5}, new double[] {w.state.mMin, w.state.mMax, w.state.mVal});
		assertEquals("f = -5sin(5x)x̂ + 2cos(2y)ŷ", output());

		w.inputPanel.sliderM.setValue(2); // m = -3
		choose(" exponential");
		assertEquals(2, w.state.currentFunction);
		// The exponential range of 0 to 10 clamps m = -3 to 0, so the x term vanishes and only the
		// y term is written.
		assertArrayEquals(new double[] {0, 10, 0}, new double[] {w.state.mMin, w.state.mMax, w.state.mVal});
		assertEquals("f =  +2e^2yŷ", output());

		w.inputPanel.sliderM.setValue(3);
		choose(" polynomial");
		assertEquals(1, w.state.currentFunction);
		assertEquals("f = 3x^2 x̂ + 2y ŷ", output());
	}

	@Test
	void aSliderSetsItsParameter()
	{
		w.inputPanel.sliderA.setValue(150);
		// The a slider maps a value v to (v - 100) / 10: 150 gives 5, and 200 and 0 give the
		// bounds 10 and -10.
		assertEquals(5, w.state.aVal);
		assertEquals("5", w.inputPanel.textA.getText());
		w.inputPanel.sliderN.setValue(3);
		assertEquals("3", w.inputPanel.textN.getText());
		assertEquals("f = 10x x̂ + 3y^2 ŷ", output());
		BufferedImage im = new BufferedImage(w.inputPanel.getWidth(), w.inputPanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		w.inputPanel.paint(im.getGraphics());
		Rectangle r = w.inputPanel.sliderA.getBounds();
		// A fresh image is all black, so a non-black pixel inside the slider's bounds shows that
		// paint drew it.
		assertTrue(im.getRGB(r.x + 1, r.y + 1) != Color.black.getRGB());	// the slider is drawn
	}

	@Test
	void aTypedValueIsClampedAndAnUnreadableOneCountsAsZero()
	{
		enter(w.inputPanel.textA, "12");
		assertEquals(10, w.state.aVal);
		assertEquals(200, w.inputPanel.sliderA.getValue());
		// Unreadable text counts as 0, and with m = 0 the x term of the gradient drops out.
		leave(w.inputPanel.textM, "abc");
		assertEquals(0, w.state.mVal);
		assertEquals(0, w.inputPanel.sliderM.getValue());
		assertEquals("f =  +2y ŷ", output());

		for (FocusListener listener : w.inputPanel.textB.getFocusListeners())
			listener.focusGained(new FocusEvent(w.inputPanel.textB, FocusEvent.FOCUS_GAINED));
		assertEquals(w.inputPanel.textB.getText(), w.inputPanel.textB.getSelectedText());
	}

	@Test
	void typedMAndNAreRoundedAndLowValuesClamped()
	{
		leave(w.inputPanel.textN, "2.6");
		assertEquals(3, w.state.nVal);
		assertEquals(3, w.inputPanel.sliderN.getValue());
		enter(w.inputPanel.textB, "-20");
		assertEquals(-10, w.state.bVal);
		assertEquals(0, w.inputPanel.sliderB.getValue());
		choose(" sinusoidal");
		enter(w.inputPanel.textM, "-7");
		assertEquals(-5, w.state.mVal);
	}

	@Test
	void outputShowsTheGradient()
	{
		choose(" sinusoidal");
		enter(w.inputPanel.textA, "3");
		enter(w.inputPanel.textM, "2");
		enter(w.inputPanel.textN, "5");
		// a = 3 and m = 2 give -a m sin(m x) = -6 sin(2x); b = 1 and n = 5 give b n cos(n y) = 5
		// cos(5y).
		assertEquals("f = -6sin(2x)x̂ + 5cos(5y)ŷ", output());
	}

	@Test
	void outputWritesCoefficientsOfOneExponentsOfZeroAndZeroTerms()
	{
		enter(w.inputPanel.textA, "0.5");
		enter(w.inputPanel.textB, "-0.5");
		// With m = n = 2, the coefficients a m = 1 and b n = -1 are written as a bare sign.
		assertEquals("f = x x̂ - y ŷ", output());
		enter(w.inputPanel.textA, "2");
		enter(w.inputPanel.textM, "1");
		// m = 1 makes the exponent of x zero, so only the coefficient 2 is written.
		assertEquals("f = 2 x̂ - y ŷ", output());
		enter(w.inputPanel.textA, "0");
		assertEquals("f =  -y ŷ", output());
		enter(w.inputPanel.textB, "0");
		assertEquals("f = 0", output());
	}

	@Test
	void markupIsNotDrawnAndLeavesTheFont()
	{
		Graphics g = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB).getGraphics();
		Font font = new Font("SansSerif", Font.PLAIN, 14);
		g.setFont(font);
		int end = STR.displayString("*bold*ab*end-bold*c*superscript*2*end-superscript**xhat*x*end-xhat*", g, 5, 20);
		int width = g.getFontMetrics(font.deriveFont(Font.BOLD)).stringWidth("ab") + g.getFontMetrics().stringWidth("c")
			+ g.getFontMetrics(font.deriveFont(font.getSize2D() * 2 / 3)).stringWidth("2")
			+ g.getFontMetrics(font.deriveFont(Font.BOLD)).stringWidth("x");
		// Marks take no width: the end is the start plus the widths of a bold ab, a plain c, a
		// two-thirds-size 2 and a bold hatted x.
		assertEquals(5 + width, end);
		assertSame(font, g.getFont());
	}

	@Test
	void aSuperscriptStandsAboveTheBaseline()
	{
		// STR raises a 14-point superscript by 14 / 3 = 4 pixels, so its lowest ink must sit more
		// than 2 rows higher.
		assertTrue(lowestInk("*superscript*x*end-superscript*") < lowestInk("x") - 2);
	}

	int lowestInk(String s)
	{
		BufferedImage im = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setFont(new Font("SansSerif", Font.PLAIN, 14));
		STR.displayString(s, g, 5, 30);
		int lowest = -1;
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 40; x++)
				if (im.getRGB(x, y) != Color.black.getRGB()) lowest = y;
		// The downward scan keeps overwriting, so this is the lowest row with any non-black pixel,
		// or -1 if there is none.
		return lowest;
	}

	@Test
	void thePlotFollowsTheStateAndItsArrowsTheGradient()
	{
		BufferedImage im = w.plotPanel.im;
		int[] before = im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
		enter(w.inputPanel.textM, "1"); // f = x + y^2
		assertFalse(Arrays.equals(before, im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth())));

		enter(w.inputPanel.textN, "1"); // f = x + y
		int[] d = cell(5, 5);
		// The gradient (1, 1) is drawn with y flipped, pointing up and to the right, so the centre
		// cell has more ink in its upper-right quarter than in its lower-left one.
		assertTrue(dark(d[0], d[0] + d[2], d[1] - d[2], d[1]) > dark(d[0] - d[2], d[0], d[1], d[1] + d[2]));

		enter(w.inputPanel.textB, "0"); // f = x
		for (int i = 0; i < Mod2Plot.GRID; i += 5)
		{
			int[] c = cell(i, i);
			// For f = x the gradient (1, 0) points right; each line is centred, but the head sits
			// at the tip, so the right half of cells (0, 0), (5, 5) and (10, 10) is darker.
			assertTrue(dark(c[0], c[0] + c[2], c[1] - c[2], c[1] + c[2]) > dark(c[0] - c[2], c[0], c[1] - c[2], c[1] + c[2]));
		}
	}

	@Test
	void aConstantFGetsOneShadeAndMZeroDrawsNoNaN()
	{
		enter(w.inputPanel.textM, "0"); // f = 1 + y^2: 0 x^-1 at x = 0 is 0
		int[] c = cell(5, 0);
		// A NaN gradient would make longest NaN, and longest > 0 would then stop every arrow, so
		// ink in the top-middle cell shows that arrows were drawn.
		assertTrue(dark(c[0] - c[2], c[0] + c[2], c[1] - c[2], c[1] + c[2]) > 0);

		enter(w.inputPanel.textA, "0");
		enter(w.inputPanel.textB, "0"); // f = 0
		Mod2Plot p = w.plotPanel;
		int[] area = p.im.getRGB(p.left, p.top, p.side, p.side, null, 0, p.side);
		// When max equals min, every pixel takes the middle shade, and a zero gradient draws no
		// arrows.
		assertTrue(Arrays.stream(area).allMatch(rgb -> rgb == area[0]));
		assertFalse(area[0] == Color.black.getRGB());
	}
}
