package pipeline;

import H2.Context2;
import H2.Node;

/**
 * A Node that is evaluated against a Context2 and can be handed a result.
 */
public abstract class Cell implements Node {
    public abstract void setResult(Object result);

    public abstract Object evaluate(Context2 context);
}
