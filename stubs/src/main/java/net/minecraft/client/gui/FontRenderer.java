package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.12.2's FontRenderer: widths as the default font has them (a space 4,
 * other characters 6, formatting codes 0); drawing prints what it would draw.
 */
public class FontRenderer {

    public int getStringWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += getCharWidth(text.charAt(i));
            }
        }
        return width;
    }

    public int getCharWidth(char character) {
        // Unlike the game, all non-spaces are 6 wide.
        return character == ' ' ? 4 : 6;
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        System.out.println("[renderer] text \"" + text + "\" at " + (int) x + "," + (int) y);
        return (int) x + getStringWidth(text) + 1;
    }
}
