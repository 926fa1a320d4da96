/*
 * Holds a source context and two parallel fixed-size arrays, values and cells, with count as the
 * next free slot.
 */
package pipeline;

import kotlin.coroutines.CoroutineContext;

public final class ChainState {
    public final CoroutineContext source;
    public final Object[] values;
    public final Cell[] cells;
    public int count;

    public ChainState(CoroutineContext source, int size) {
        this.source = source;
        this.values = new Object[size];
        this.cells = new Cell[size];
    }
}
