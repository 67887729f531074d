/*
 * Paints a raised 3D rectangle over the whole panel in the background grey, then the number 15
 * pixels from the left and the name centred across the width, both on a baseline 26 pixels down.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

/* The title bar: the module's number and its name. */
public class TitlePanel extends Panel
{
	private static final Color bgcolor = new Color(236, 236, 236);
	private Font font;
	private String number, name;

	public TitlePanel(Font font, String number, String name)
	{
		setBackground(bgcolor);
		this.font = font;
		this.number = number;
		this.name = name;
	}

	public void paint(Graphics g)
	{
		g.setColor(bgcolor);
		g.fill3DRect(0, 0, getSize().width, getSize().height, true);
		g.setColor(Color.black);
		g.setFont(font);
		g.drawString(number, 15, 26);
		g.drawString(name, (getSize().width - g.getFontMetrics().stringWidth(name)) / 2, 26);
	}
}
