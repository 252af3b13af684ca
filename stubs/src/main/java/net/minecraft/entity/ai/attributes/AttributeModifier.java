package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft 1.12.2's AttributeModifier. */
public class AttributeModifier {

    private final double amount;
    private final int operation;

    public AttributeModifier(String name, double amount, int operation) {
        this.amount = amount;
        // The game rejects other operations.
        this.operation = operation;
    }

    /** The operation: 0 adds, 1 and 2 multiply. */
    public int func_111169_c() {
        return operation;
    }

    /** The amount. */
    public double func_111164_d() {
        return amount;
    }
}
