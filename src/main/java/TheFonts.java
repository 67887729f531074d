import java.awt.Font;

/* The fonts shared by the panels, and the platform that they are chosen for. */
public class TheFonts
{
	/**
	 * Stays null until setOldFonts is called. Mod2Plot uses bold14 for its axis names.
	 */
	public static Font bold14;
	public static Font bold16;

	private static boolean MAC_OS_X;
	private static boolean PC_OS;

	public static void setMAC_OS_X(boolean mac) { MAC_OS_X = mac; }

	public static void setPC_OS(boolean pc) { PC_OS = pc; }

	/* Java's logical SansSerif face, bold. */
	public static void setOldFonts()
	{
		bold14 = new Font("SansSerif", Font.BOLD, 14);
		bold16 = new Font("SansSerif", Font.BOLD, 16);
	}
}
