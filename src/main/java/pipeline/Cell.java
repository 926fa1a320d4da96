package pipeline;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;

/**
 * A context Element that is evaluated against a CoroutineContext and can be handed a result.
 */
public abstract class Cell implements Element {
    public abstract void setResult(Object result);

    public abstract Object evaluate(CoroutineContext context);
}
