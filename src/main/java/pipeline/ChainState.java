package pipeline;

import H2.Context2;

/**
 * values[i] holds the result of cells[i]; count is the next free index in both.
 */
public final class ChainState {
    public final Context2 source;
    public final Object[] values;
    public final Cell[] cells;
    public int count;

    public ChainState(Context2 source, int size) {
        this.source = source;
        this.values = new Object[size];
        this.cells = new Cell[size];
    }
}
