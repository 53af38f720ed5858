package app.proto;

/**
 * Builder for Record, bound to its default instance.
 */
public final class RecordBuilder extends O1.j_2 {
    public RecordBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
