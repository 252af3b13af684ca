package net.minecraft.util.text;

/** Stand-in for Minecraft 1.12.2's TextFormatting: the one colour the mod uses, and code stripping. */
public enum TextFormatting {
    GRAY('7');

    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    /** The text with every "§x" formatting code removed; null stays null. */
    public static String getTextWithoutFormattingCodes(String text) {
        // Game strips only valid codes.
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return code;
    }
}
