/*
 * Builder for Item, created from Item.DEFAULT_INSTANCE in its NEW_BUILDER case.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ItemBuilder extends GeneratedMessageLite.Builder<Item, ItemBuilder> {
    public ItemBuilder(Item defaultInstance) {
        super(defaultInstance);
    }
}
