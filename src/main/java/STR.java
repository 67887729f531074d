import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/* Draws text marked up with *bold*, *Boldital*, *superscript*, *xhat* and *yhat*,
   each closed by its *end-...* mark. */
public class STR
{
	/* Draws s from x with its baseline at y, and returns the x where the text ends. */
	public static int displayString(String s, Graphics g, int x, int y)
	{
		Font font = g.getFont();
		boolean bold = false, boldital = false, superscript = false, hat = false;
		// The -1 keeps trailing empty parts, so odd indices are always marks. A leading mark gives
		// an empty text first.
		String[] parts = s.split("\\*", -1); // text and marks take turns
		for (int i = 0; i < parts.length; i++)
		{
			if (i % 2 == 1) // a mark
			{
				boolean on = !parts[i].startsWith("end-");
				// Unknown marks change nothing.
				String mark = on ? parts[i] : parts[i].substring(4);
				if (mark.equals("bold")) bold = on;
				else if (mark.equals("Boldital")) boldital = on;
				else if (mark.equals("superscript")) superscript = on;
				else if (mark.equals("xhat") || mark.equals("yhat")) hat = on;
				continue;
			}
			if (parts[i].length() == 0) continue;
			int style = font.getStyle();
			if (bold || hat) style |= Font.BOLD;
			if (boldital) style |= Font.BOLD | Font.ITALIC;
			// Each style is derived from the caller's font, so styles never build up. Superscripts
			// are 2/3 size, so 14 gives about 9.3.
			g.setFont(font.deriveFont(style, superscript ? font.getSize2D() * 2 / 3 : font.getSize2D()));
			FontMetrics fm = g.getFontMetrics();
			// Raised by a third of the full size, so 4 pixels for 14.
			int base = superscript ? y - font.getSize() / 3 : y;
			int width = fm.stringWidth(parts[i]);
			g.drawString(parts[i], x, base);
			if (hat) // the hat of a unit vector, above the letter
			{
				int top = base - fm.getAscent() / 2 - 5;
				g.drawLine(x + 1, top, x + width / 2, top - 3);
				g.drawLine(x + width / 2, top - 3, x + width - 1, top);
			}
			x += width;
		}
		// Gives the caller back the font it had.
		g.setFont(font);
		return x;
	}
}
