package app.proto;

/**
 * Builder for Label, bound to its default instance.
 */
public final class LabelBuilder extends O1.j_2 {
    public LabelBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
