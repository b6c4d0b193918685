// Stand-in for Minecraft's ItemStack: a count of one item; empty at count 0.
package net.minecraft.world.item;

public class ItemStack {
    public final Items item;
    public int count;

    public ItemStack(Items item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Items item) { return count > 0 && this.item == item; }
    public void shrink(int amount) { count -= amount; }
}
