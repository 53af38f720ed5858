package app.proto;

/**
 * Builder for Item, bound to its default instance.
 */
public final class ItemBuilder extends O1.j_2 {
    public ItemBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
