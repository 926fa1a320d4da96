package pipeline;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;

/**
 * A Node that is evaluated against a Context2 and can be handed a result.
 */
public abstract class Cell implements Element {
    public abstract void setResult(Object result);

    public abstract Object evaluate(CoroutineContext context);
}
