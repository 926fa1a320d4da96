package pipeline;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Combines a running value with a node; kind 0 counts Cell nodes, 1 keeps a node only if it is a
 * Cell, and any other kind records Cells into a ChainState.
 */
public final class StepOp extends Lambda implements Function2 {
    public static final StepOp COUNT_OP = new StepOp(2, 0);
    public static final StepOp FILTER_OP = new StepOp(2, 1);
    public static final StepOp COLLECT_OP = new StepOp(2, 2);
    public final int kind;

    public StepOp(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object accumulator, Object element) {
        Element node = (Element) element;
        switch (kind) {
            case 0:
                // Count: a running count of 0 is replaced by the node itself
                if (node instanceof Cell) {
                    // An accumulator that is not an Integer counts as 1, so a Cell then returns 2; an
                    // Integer 3 returns 4.
                    Integer n = accumulator instanceof Integer ? (Integer) accumulator : null;
                    int c = n != null ? n : 1;
                    return c == 0 ? node : c + 1;
                }
                return accumulator;
            case 1:
                if (node instanceof Cell) {
                    return node;
                }
                return null;
            default:
                // Collect: accumulator = ChainState, element = node
                ChainState state = (ChainState) accumulator;
                if (node instanceof Cell) {
                    Cell cell = (Cell) node;
                    Object value = cell.evaluate(state.source);
                    // count must stay below the size given to ChainState, because each Cell fills
                    // one slot in both arrays.
                    state.values[state.count] = value;
                    state.cells[state.count++] = cell;
                }
                return state;
        }
    }
}
