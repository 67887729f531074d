import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/* Class used to display the current output state of the network. */
class NewOutputCanvas2 extends Canvas
{
	// fonts
	static private Font normalfont;
	static private Font subfont;
	static private Font boldfont; // for the output text

	Mod2State state; // the network state this is part of
	private int endingX;

	// Image for double buffering
	private Image im;
	private Graphics buf;

	private BufferedImage nabla;

	public NewOutputCanvas2(Mod2State state) {
		this.state = state;
		// The fonts are static, so each new canvas replaces them for every instance with fonts
		// derived from its own state.
		normalfont = state.sanSerifFont.deriveFont((float)12);
		subfont = state.sanSerifFont.deriveFont((float)10);
		boldfont = TheFonts.bold14;
		getImages();
	}

	private void getImages() {
		try {
			nabla = ImageIO.read(getClass().getResource("nabla.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* the painting function */
	public void paint(Graphics g)
	{
		if (im == null)	{
			// The buffer is made on first paint, once the canvas is displayable and sized, and
			// keeps that size afterwards.
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();
			drawCanvas(buf);
		} else { // redraw onto the existing buffer
			drawCanvas(buf);
		}
		g.drawImage(im, 0, 0, null);
	}

	/* Don't erase the background before painting. */
	public void update(Graphics g)
	{
		paint(g);
	}

	/* Repaint the frame. */
	public void clear() {
		getGraphics().clearRect(0,0,getSize().width,getSize().height);
		repaint();
	}
	
	/* Draws the background and, if there is an output, the nabla image followed by the output string. */
	public void drawCanvas(Graphics g)
	{
		((Graphics2D)g).setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(236,236,236)); // background
		// The fill stops 6 pixels short of the right and bottom edges, leaving that strip as last
		// drawn.
		g.fillRect(0, 0, getSize().width-6, getSize().height-6);
		g.setColor(Color.black);
		if (state.sOutput!= null) {
			g.setFont(boldfont);
			g.drawImage(nabla, 16, 27, this);
			// Text starts at x 31, after the nabla image placed at x 16.
			endingX = STR.displayString(state.sOutput, g, 31, 40);
		}
	}
}
